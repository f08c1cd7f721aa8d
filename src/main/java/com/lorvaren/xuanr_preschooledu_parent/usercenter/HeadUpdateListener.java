/*
 * Handles the avatar upload reply. On "0000" it posts 1005, so ProfileHandler saves the head URL
 * and base64 image and shows headDrawable.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class HeadUpdateListener implements RequestListener {
	final PersonalProfileActivity activity;
	HeadUpdateListener(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void requestListener(Map results) {
		String errorCode = null;
		String errorDescription = null;
		// A null reply skips both the update and the toast.
		if(results != null){
			errorCode = (String) results.get("ERRORCODE");
			if(errorCode.equals("0000")){
					activity.refreshHandler.sendEmptyMessage(1005);
			}
		}
		// The toast appears only when the reply carries a description, whatever the code.
		errorDescription = results == null ? null : (String)results.get("ERRORDESTRIPTION");
		if(errorDescription != null){
			ToastUtil.show(activity, errorDescription);
		}
	}

}
