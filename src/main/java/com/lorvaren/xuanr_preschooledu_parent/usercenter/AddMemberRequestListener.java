/*
 * Handles the add-member server response. On ERRORCODE "0000" it keeps the whole response map as
 * the activity's userMap and posts message 1001 to the activity handler. Otherwise it toasts the
 * server's ERRORDESTRIPTION.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class AddMemberRequestListener implements RequestListener {
	final AddFamilyMemberActivity activity;

	AddMemberRequestListener(AddFamilyMemberActivity addfamilymemberactivity) {
		activity = addfamilymemberactivity;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			activity.userMap = map;
			activity.handler.sendEmptyMessage(1001);
			// Submit is made clickable again on both branches.
			activity.submitButton.setClickable(true);
		} else {
			activity.submitButton.setClickable(true);
			String message = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, message, Toast.LENGTH_LONG);
		}
	}
}
