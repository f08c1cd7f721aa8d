/*
 * Handles the server's teaching plan reply. Code "0000" stores the TEACHERPLANLISTINFO list in
 * planList and sends message 1001 to the fragment's handler. Code "0001" sends 1002, "0002" shows
 * the error description, and other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class TeachingPlanListener implements RequestListener {
	final TeachingProgramFragment fragment;

	TeachingPlanListener(TeachingProgramFragment teachingProgramFragment) {
		this.fragment = teachingProgramFragment;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			// planList is set before 1001 is sent, so it is already in place when the handler
			// runs.
			fragment.planList = (ArrayList) map.get("TEACHERPLANLISTINFO");
			fragment.handler.sendEmptyMessage(1001);

		} else if (map.get("ERRORCODE").equals("0001")) {
			fragment.handler.sendEmptyMessage(1002);
		} else if (map.get("ERRORCODE").equals("0002")) {
			String str = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(fragment.getActivity(), str, Toast.LENGTH_LONG);
		}

	}

}
