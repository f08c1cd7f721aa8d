/*
 * Runs the course fragment's result messages. 1001 pushes listData into the adapter and then stops
 * the list's refresh and load-more indicators. 1002 only stops them. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

class BabyCourseHandler extends Handler {

	final Babykecheng_huabangFragment fragment;

	BabyCourseHandler(Babykecheng_huabangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.adapter.setData(fragment.listData);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1002:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}
	
}
