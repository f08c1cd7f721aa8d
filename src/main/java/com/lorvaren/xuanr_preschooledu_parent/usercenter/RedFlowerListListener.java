/*
 * Handles the red flower query reply. On "0000" it stores PARENT_MY_REDFLOWER in convertList and
 * posts 1004. TongBiHandler then parses the list's third entry into convertCount and makes
 * rechargeView clickable. Other codes show ERRORDESTRIPTION in a long toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class RedFlowerListListener implements RequestListener {
	final MyTongBiActivity activity;
	RedFlowerListListener(MyTongBiActivity activity)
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
			activity.convertList = (List<String>)results.get("PARENT_MY_REDFLOWER");
			activity.handler.sendEmptyMessage(1004);

		}else{
			errorDescription = (String)results.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, errorDescription, Toast.LENGTH_LONG);
		}
	}

}
