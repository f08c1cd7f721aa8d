/*
 * Receives the ServerDao reply to a plan-detail request and branches on its ERRORCODE value. On
 * "0000" it stores the TEACHERPLANMOREINFO list in the activity and posts 1001 to the activity's
 * handler, which then builds the views; any code other than "0000", "0001" and "0002" is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class TeachingPlanDetailListener implements ServerDao.RequestListener {
	final TeachingProgramDetialActivity activity;
	TeachingPlanDetailListener(TeachingProgramDetialActivity program) {
		super();
		this.activity=program;
	}
	
	@Override
	public void requestListener(Map map) {
		// ERRORCODE must be present in the map, since equals is called on the value it returns.
		if (map.get("ERRORCODE").equals("0000")) {

			activity.teacherPlanInfo = (ArrayList) map.get("TEACHERPLANMOREINFO");
			// The list is assigned before the message is sent, so showPlanInfo finds it set when
			// 1001 is handled.
			activity.handler.sendEmptyMessage(1001);

		} else if (map.get("ERRORCODE").equals("0001")) {
			String msg = (String) map.get("ERRORDESTRIPTION");
			// "0001" and "0002" show ERRORDESTRIPTION as a toast.
			ToastUtil.show(activity, msg, Toast.LENGTH_LONG);

		} else if (map.get("ERRORCODE").equals("0002")) {
			String msg = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, msg, Toast.LENGTH_LONG);
		}
	}
}
