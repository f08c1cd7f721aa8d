package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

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
		if(results != null){
			errorCode = (String) results.get("ERRORCODE");
			// Only "0000" posts 1005.
			if(errorCode.equals("0000")){
					activity.refreshHandler.sendEmptyMessage(1005);
			}
		}
		errorDescription = (String)results.get("ERRORDESTRIPTION");
		// A toast is shown only when a description came back, whether on success or failure.
		if(errorDescription != null){
			Looper.prepare();
			Toast.makeText(activity, errorDescription, Toast.LENGTH_SHORT).show();
			Looper.loop();
		}
	}

}
