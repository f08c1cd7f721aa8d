package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.Map;

class ConvertResultListener implements RequestListener {
	
	final ConvertClickListener clickListener;
	ConvertResultListener(ConvertClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	@Override
	public void requestListener(Map results) {
		String errorCode = null;		
		if(results != null){
			errorCode = (String) results.get("ERRORCODE");
			// Only "0000" posts 1003. The description is toasted whether or not the conversion
			// succeeded.
			if(errorCode.equals("0000")){
				/**
				 * 如果访问成功则执行本段代码
				 */
				clickListener.dialog.activity.handler.sendEmptyMessage(1003);
			}
		}
		String errorDescription = (String)results.get("ERRORDESTRIPTION");
		// Gives this thread the Looper that Toast needs. loop() then blocks the thread.
		Looper.prepare();
		Toast.makeText(clickListener.dialog.activity, errorDescription, Toast.LENGTH_LONG).show();
		Looper.loop();
	}

}
