/*
 * Handles message 1001, which LeaveRequestListener sends once the server accepts a leave request.
 * It clears the form fields, broadcasts "qingjiaaction" so the leave list reloads, and closes the
 * screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

class LeaveHandler extends Handler {
	final Babykecheng_lookhostory_qingjia activity;

	LeaveHandler(Babykecheng_lookhostory_qingjia babykecheng_lookhostory_qingjia) {
		super();
		this.activity = babykecheng_lookhostory_qingjia;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			((EditText) activity.startDateTitleView).setText("");
			((EditText) activity.reasonView).setText("");
			Intent intent = new Intent("qingjiaaction");
			activity.sendBroadcast(intent);
			activity.finish();
			break;

		default:
			break;
		}
	}

}
