/*
 * Turns a tap on the share grid into shareByIndex(position) on the popup, then dismisses
 * dismissTarget, which SharePopupWindow sets to itself.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final SharePopupWindow popup;

	private PopupWindow dismissTarget;

	public ShareItemClickListener(SharePopupWindow popup,
			PopupWindow dismissTarget) {
		this.popup = popup;
		this.dismissTarget = dismissTarget;
	}

	public void onItemClick(AdapterView parent, View view,
							int position, long id) {
		this.popup.shareByIndex(position);
		this.dismissTarget.dismiss();
	}
}
