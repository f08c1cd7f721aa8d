/*
 * Handles the ranking-list reply for Babykecheng_lokkhostory_huabang. On "0000" it queues a task
 * that appends the new entries to listData and adds a false expanded flag for each one. It then
 * sends 1001 so the handler copies listData into the adapter. On "0001" it sends 1002, steps
 * pageNo back and shows the error text.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 请求排行榜数据监听器
 */
class HuabangRequestListener implements RequestListener {
	
    final Babykecheng_lokkhostory_huabang activity;
    
    HuabangRequestListener(final Babykecheng_lokkhostory_huabang activity) {
    	super();
        this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void requestListener(Map map) {
        if(map.get("ERRORCODE").equals("0000")) {
            ArrayList aList = ((ArrayList)map.get("SUCCESSFULINFO"));
            // post and sendEmptyMessage both go to the same handler queue with no delay. This task
            // therefore runs before 1001 is handled, and both lists have grown by the time the
            // adapter copies listData.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.listData.addAll(aList);
            
                    for(int i = 0; i < aList.size(); i++) {
                    	activity.expandedStates.add(false);
                    }
                }
            });
            activity.handler.sendEmptyMessage(1001);
        }
        
        if(map.get("ERRORCODE").equals("0001")) {
        	activity.handler.sendEmptyMessage(1002);
        	// The page that failed is asked for again by the next load-more.
        	activity.pageNo--;
        	String aStr = (String)map.get("ERRORDESTRIPTION");
    		ToastUtil.show(this.activity, aStr, Toast.LENGTH_LONG);
        }
    }
}
