/*
 * Applies results to TeacherEvaluateFragment on the handler's thread: code 1001 only stops the
 * list's refresh and load-more indicators, and code 1003 first gives dataList to the adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Handler;
import android.os.Message;

 class TeacherEvaluateHandler extends Handler {
	final TeacherEvaluateFragment fragment;

	TeacherEvaluateHandler(TeacherEvaluateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1003:
			// The request listener posts its append Runnable before sending 1003 to this same
			// handler, so dataList already holds the new page here.
			fragment.evaluateAdapter.setData(fragment.dataList);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		default:
			break;
		}
	}
}
