/*
 * Handles the reply to the conversion record query. On "0000" it stores PARENT_CONVERT_RECORD in
 * activity.records and posts 1001, and TongBiHandler passes those records to
 * RecordAdapter.updateData. RecordAdapter reads each inner list as amount then time. Other codes
 * show ERRORDESTRIPTION in a long toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class ConvertRecordListener implements RequestListener {
	final MyTongBiActivity activity;
	ConvertRecordListener(MyTongBiActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void requestListener(Map results) {
		String errorCode = (String) results.get("ERRORCODE");
		String errorDescription = null;	
		if(errorCode.equals("0000")){
			/**
			 * 当服务接口访问成功，则执行本段代码
			 */
			activity.records = (ArrayList<ArrayList<String>>)results.get("PARENT_CONVERT_RECORD");
			activity.handler.sendEmptyMessage(1001);

		}else{
			errorDescription = (String)results.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, errorDescription, Toast.LENGTH_LONG);
		}
	}
}
