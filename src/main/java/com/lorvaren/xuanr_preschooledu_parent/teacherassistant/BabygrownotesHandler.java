/*
 * Handles message 1001 by ending both the refresh and the load-more states of the fragment's list
 * view. Any other message code is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Handler;
import android.os.Message;

class BabygrownotesHandler extends Handler {
	
	// 当前Fragment对象引用
	final BabygrownotesFragment fragment;
	
	BabygrownotesHandler(BabygrownotesFragment fragment) {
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
		}
	}
}
