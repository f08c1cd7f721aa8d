/*
 * Relays messages to CentreNoticeDetailActivity on the handler's thread: what 1002 makes the
 * activity fill in the notice, and every other what, such as 1003, is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

/** 
 * @function 通知详情页面的Handler
 * 
 */
class NoticeDetailHandler extends Handler {
	
	final CentreNoticeDetailActivity activity;

	NoticeDetailHandler(CentreNoticeDetailActivity _activity) {
		this.activity = _activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			activity.fillNotice();
		}
	}
	
}
