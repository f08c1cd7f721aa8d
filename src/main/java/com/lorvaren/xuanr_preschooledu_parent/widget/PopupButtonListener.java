/*
 * Calls the caller's listener twice per tap, first with the clicked view and then with the twin,
 * so a handler keyed on either id fires.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.view.View;

/**
 * 评论栏按钮的点击：以按钮本身及其另一套 id 的同名视图各通知一次调用方的监听器，
 * 调用方只处理它认得的那个 id。
 */
class PopupButtonListener implements View.OnClickListener {

	private final View.OnClickListener listener;
	private final View twin;

	PopupButtonListener(View.OnClickListener listener, View twin) {
		this.listener = listener;
		this.twin = twin;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
		listener.onClick(twin);
	}
}
