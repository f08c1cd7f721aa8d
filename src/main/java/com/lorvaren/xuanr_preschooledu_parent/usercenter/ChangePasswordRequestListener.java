/*
 * Handles the change-password response. The screen is finished only when ERRORCODE is "0000", and
 * the server's ERRORDESTRIPTION text is toasted in every case, success included.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class ChangePasswordRequestListener implements RequestListener {

	final Changepassword activity;

	ChangePasswordRequestListener(Changepassword changepassword) {
		activity = changepassword;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			activity.finish();
		}
		String message = (String) map.get("ERRORDESTRIPTION");
		ToastUtil.show(activity, message, Toast.LENGTH_LONG);
	}
}
