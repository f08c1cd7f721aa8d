/*
 * Handles the reply to a conversion request. A "0000" code posts 1003, so TongBiHandler closes the
 * loading dialog, adjusts both counts and reloads the records.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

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
			if(errorCode.equals("0000")){
				/**
				 * 如果访问成功则执行本段代码
				 */
				clickListener.dialog.activity.handler.sendEmptyMessage(1003);
			}
		}
		// The ERRORDESTRIPTION toast follows the branch, so it appears after a success as well as
		// after a failure.
		String errorDescription = (String)results.get("ERRORDESTRIPTION");
		ToastUtil.show(clickListener.dialog.activity, errorDescription, Toast.LENGTH_LONG);
	}

}
