/*
 * Turns the server's reply for a notice detail into activity state. On code "0000" it stores the
 * NOTMOREINFO list in the activity and posts 1002 so the handler fills the page. On "0001" or
 * "0002" it posts 1003 and, when the reply carries a description, shows it as a toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * @function 处理请求结果的监听器
 * 
 */
class NoticeDetailRequestListener implements RequestListener {
	
	final CentreNoticeDetailActivity activity;
	
	NoticeDetailRequestListener(CentreNoticeDetailActivity _activity){
		this.activity = _activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map returnVal) {
		// A null map, or any code other than these three, does nothing.
		if (returnVal != null && returnVal.get("ERRORCODE").equals("0000")) {
			// infoList is assigned before 1002 is posted, so fillNotice sees the new data.
			activity.infoList = (List<List<String>>) returnVal.get("NOTMOREINFO");
			activity.handler.sendEmptyMessage(1002);
		} else if (returnVal != null && returnVal.get("ERRORCODE").equals("0001")) {
			String tips = (String) returnVal.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			if (tips != null) {
				ToastUtil.show(activity, tips);
			}
		} else if (returnVal != null && returnVal.get("ERRORCODE").equals("0002")) {
			String tips = (String) returnVal.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			if (tips != null) {
				ToastUtil.show(activity, tips);
			}
		}
	}

}
