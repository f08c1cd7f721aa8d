/*
 * On message 1002, passes the accumulated cache to the adapter, which copies it and redraws. Other
 * codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Handler;
import android.os.Message;

class EducatebkHandler extends Handler {

	// 当前Activity对象引用
	final Educatebk owner;

	EducatebkHandler(Educatebk owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			owner.adapter.setList(owner.cache);
			break;
		}
	}
}
