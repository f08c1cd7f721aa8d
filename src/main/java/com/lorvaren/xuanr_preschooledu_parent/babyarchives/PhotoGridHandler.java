package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

class PhotoGridHandler extends Handler {

	final PhotoGridAdapter adapter;

	PhotoGridHandler(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1: a photo was loaded
		if (msg.what == 1) {
			adapter.notifyDataSetChanged();
		}
	}
}
