package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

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
			// Posts 1001 with the records; the handler replaces them wholesale and redraws on its
			// thread.
			fragment.handler.obtainMessage(1001, map.get("SUCCESSFULINFO")).sendToTarget();
		} else {
			// Any other code shows ERRORDESTRIPTION.
			str = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(fragment.getActivity(), str, Toast.LENGTH_LONG);
		}

	}
}
