/*
 * Handles the server's reply to a leave request sent from Babykecheng_lookhostory_qingjia. Code
 * "0000" shows the success text and sends message 1001, so the screen's handler clears the form
 * and closes. Any other code shows the error description.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class LeaveRequestListener implements RequestListener {
	final Babykecheng_lookhostory_qingjia activity;

	LeaveRequestListener(Babykecheng_lookhostory_qingjia babykecheng_lookhostory_qingjia) {
		super();
		this.activity = babykecheng_lookhostory_qingjia;
	}

	@Override
	public void requestListener(Map map) {
		String str;
		// The reply must contain ERRORCODE, or this call throws NullPointerException.
		if (map.get("ERRORCODE").equals("0000")) {
			str = (String) map.get("SUCCESSFULINFO");
			activity.handler.sendEmptyMessage(1001);
			ToastUtil.show(activity, str, Toast.LENGTH_LONG);
		} else {
			str = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, str, Toast.LENGTH_LONG);
		}

	}
}
