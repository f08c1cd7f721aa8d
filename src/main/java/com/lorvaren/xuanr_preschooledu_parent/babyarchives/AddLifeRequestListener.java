/*
 * Turns the server's reply to a home-life submission into a handler message and a toast on the
 * owning AddHomeLifeActivity. Code "0000" sends 1001 and shows SUCCESSFULINFO, and code "0001"
 * sends 1002 and shows ERRORDESTRIPTION.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

/**
 * 提交添加家庭生活信息请求监听器
 */
class AddLifeRequestListener implements RequestListener {
    
	final AddHomeLifeActivity activity;
	
    AddLifeRequestListener(AddHomeLifeActivity activity) {
        super();
        this.activity = activity;
    }  
    
	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map map) {
		// A null map, or any other ERRORCODE, sends no message and shows no toast.
		if(map != null && map.get("ERRORCODE").equals("0000")) {
            //提交成功
			String aStr = (String)map.get("SUCCESSFULINFO");
            activity.handler.sendEmptyMessage(1001);
            // The message goes out even when no text came back; only the toast is skipped when the
            // string is null.
            if(aStr != null) {
            	ToastUtil.show(activity, aStr);
            }
        }
        else if(map != null && map.get("ERRORCODE").equals("0001")) {
            //提交失败
            String aStr = (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1002);
            if(aStr != null) {
            	ToastUtil.show(activity, aStr);
            }
        }
	}

}
