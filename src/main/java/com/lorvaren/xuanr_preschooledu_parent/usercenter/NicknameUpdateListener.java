/*
 * Handles the nickname update reply. On "0000" it posts 1002, so ProfileHandler shows and persists
 * nickName. It then toasts SUCCESSFULINFO when activity.flagNo is "1", and ERRORDESTRIPTION
 * otherwise. Any other code shows ERRORDESTRIPTION.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class NicknameUpdateListener implements RequestListener {
	final PersonalProfileActivity activity;
	NicknameUpdateListener(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void requestListener(Map results) {
		String errorCode = (String) results.get("ERRORCODE");
		if(errorCode.equals("0000")){
			activity.refreshHandler.sendEmptyMessage(1002);
			// "1".equals(...) also covers a null flagNo, which picks ERRORDESTRIPTION.
			String errorDescription = "1".equals(activity.flagNo)?(String)results.get("SUCCESSFULINFO"):(String)results.get("ERRORDESTRIPTION");
		    ToastUtil.show(activity, errorDescription, Toast.LENGTH_LONG);
		} else {
			String errorDescription = (String)results.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, errorDescription, Toast.LENGTH_LONG);
		}
	}
}
