package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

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
			// The refresh is posted before Looper.loop(), which blocks this thread.
			activity.refreshHandler.sendEmptyMessage(1002);
			// On success the toast shows SUCCESSFULINFO only when flagNo is "1", and otherwise
			// ERRORDESTRIPTION.
			String errorDescription = "1".equals(activity.flagNo)?(String)results.get("SUCCESSFULINFO"):(String)results.get("ERRORDESTRIPTION");
		    Looper.prepare();
			Toast.makeText(activity, errorDescription, Toast.LENGTH_LONG).show();
			Looper.loop();
		} else {
			String errorDescription = (String)results.get("ERRORDESTRIPTION");
			Looper.prepare();
			Toast.makeText(activity, errorDescription, Toast.LENGTH_LONG).show();
			Looper.loop();
		}
	}
}
