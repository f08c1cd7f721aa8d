/*
 * Runs on behalf of MyPostFragment: message code 1001 ends both the refresh and the load-more
 * states of the fragment's list view; any other code is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class MyPostHandler extends Handler {

	final MyPostFragment fragment;

	MyPostHandler(MyPostFragment fragment) {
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
		default:
			break;
		}
	}
}
