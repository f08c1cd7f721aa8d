/*
 * Handles the reply to the child money query. On code "0000" it stores the PARENT_MY_CHILDMONEY
 * list in the activity and posts 1002, which makes TongBiHandler parse that list's second entry as
 * the balance. On any other code it shows the ERRORDESTRIPTION text in a long toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class ChildMoneyListener implements RequestListener {
	final MyTongBiActivity activity;
	ChildMoneyListener(MyTongBiActivity activity)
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
			activity.moneyList = (List<String>)results.get("PARENT_MY_CHILDMONEY");
			activity.handler.sendEmptyMessage(1002);
		}else{
			errorDescription = (String)results.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, errorDescription, Toast.LENGTH_LONG);
		}
	}

}
