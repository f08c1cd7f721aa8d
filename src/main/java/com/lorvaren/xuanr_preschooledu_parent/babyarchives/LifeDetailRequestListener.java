/*
 * Receives the home-life detail reply for HomeLifeDetailActivity. On "0000" it stores the
 * PARENT_HOME_LIFEINFO list as lifeDetails and the SCHOOL_RECORDPIC list as images, then sends
 * 1001 so the handler calls refreshViews(). On "0001" or "0002" it sends 1002 and toasts
 * ERRORDESTRIPTION when present.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 家庭生活详细信息请求监听器
 */
class LifeDetailRequestListener implements RequestListener {
	
	final HomeLifeDetailActivity activity;
    
    LifeDetailRequestListener(final HomeLifeDetailActivity activity) {
    	super();
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void requestListener(Map map) {
        // A null map or an unknown code changes nothing.
        if(map != null && map.get("ERRORCODE").equals("0000")) {
        	//成功返回详细信息和图片
        	activity.lifeDetails = ((ArrayList)map.get("PARENT_HOME_LIFEINFO"));
        	activity.images = ((ArrayList)map.get("SCHOOL_RECORDPIC"));
        	activity.handler.sendEmptyMessage(1001);
        }
        else if(map != null && map.get("ERRORCODE").equals("0001")) {
            String aStr = (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1002);
            if(aStr != null) {
            	ToastUtil.show(activity, aStr);
            }
        }
        else if(map != null && map.get("ERRORCODE").equals("0002")) {
            String aStr = (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1002);
            if(aStr != null) {
            	ToastUtil.show(activity, aStr);
            }
        }
    }
}
