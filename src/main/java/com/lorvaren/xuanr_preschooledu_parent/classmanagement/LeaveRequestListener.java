package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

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
		// 1001 is posted before the toast because loop() below does not return until the looper
		// quits.
		if (map.get("ERRORCODE").equals("0000")) {
			str = (String) map.get("SUCCESSFULINFO");
			activity.handler.sendEmptyMessage(1001);
			Looper.prepare();
			Toast.makeText(activity, str, Toast.LENGTH_LONG)
					.show();
			Looper.loop();
		} else {
			// Any code other than "0000" is handled as an error and its ERRORDESTRIPTION shown.
			str = (String) map.get("ERRORDESTRIPTION");
			Looper.prepare();
			Toast.makeText(activity, str, Toast.LENGTH_LONG)
					.show();
			Looper.loop();
		}

	}
}
