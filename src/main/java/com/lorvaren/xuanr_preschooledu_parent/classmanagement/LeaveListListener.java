package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class LeaveListListener implements RequestListener {
	final Babykecheng_qingjiaFragment fragment;

	LeaveListListener(Babykecheng_qingjiaFragment babykecheng_qingjiaFragment) {
		this.fragment = babykecheng_qingjiaFragment;
	}

	@Override
	public void requestListener(Map map) {
		String str;
		if (map.get("ERRORCODE").equals("0000")) {
			// Replaces the records wholesale, then posts 1001 so the adapter redraws on the
			// handler's thread.
			fragment.leaveRecords = (List) map.get("SUCCESSFULINFO");
			fragment.handler.sendEmptyMessage(1001);
		} else {
			// Any other code shows ERRORDESTRIPTION; loop() does not return until the looper
			// quits.
			str = (String) map.get("ERRORDESTRIPTION");
			Looper.prepare();
			Toast.makeText(fragment.getActivity(), str,
					Toast.LENGTH_LONG).show();
			Looper.loop();
		}

	}
}
