/*
 * Receives the home-life list reply for HomeLifeFragment. On "0000" it appends the
 * PARENT_HOME_LIST records and sends 1003 so the handler rebinds the adapter. On "0001" or "0002"
 * it sends 1004 to stop the indicators and toasts ERRORDESTRIPTION when present.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 获取家庭生活列表请求监听器
 */
class HomeLifeRequestListener implements RequestListener {
	
    final HomeLifeFragment fragment;
    
    HomeLifeRequestListener(final HomeLifeFragment fragment) {
    	super();
        this.fragment = fragment;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void requestListener(Map map) {
        // A null map or an unlisted code is ignored, and the refresh indicators stay as they were.
        if(map != null && map.get("ERRORCODE").equals("0000")) {        	
        	List records = (List)map.get("PARENT_HOME_LIST");
        	// Appending lets load-more pages accumulate, so a reload has to clear records first,
        	// as HomeLifeReceiver does.
        	fragment.records.addAll(records);
        	fragment.handler.sendEmptyMessage(1003);
        }
        else if(map != null && map.get("ERRORCODE").equals("0001")) {
        	String aStr = (String)map.get("ERRORDESTRIPTION");
        	fragment.handler.sendEmptyMessage(1004);
        	if(aStr != null) {
        		ToastUtil.show(fragment.getActivity(), aStr);
        	}
        }
        else if(map != null && map.get("ERRORCODE").equals("0002")) {
        	String aStr = (String)map.get("ERRORDESTRIPTION");
        	fragment.handler.sendEmptyMessage(1004);
        	if(aStr != null) {
        		ToastUtil.show(fragment.getActivity(), aStr);
        	}
        }
    }
}
