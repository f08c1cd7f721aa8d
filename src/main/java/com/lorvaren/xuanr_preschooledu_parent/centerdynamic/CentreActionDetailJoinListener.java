/*
 * Handles the reply to CentreActionDetailActivity's participant list request, choosing a branch by
 * the ERRORCODE string.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 接口回调
 * 
 */
class CentreActionDetailJoinListener implements RequestListener {
	/**外部class**/
	final CentreActionDetailActivity activity;
	
	CentreActionDetailJoinListener(CentreActionDetailActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map boo) {
		if(boo != null && boo.get("ERRORCODE").equals("0000")){
			// ACTJOINLISTINFO must be an ArrayList. It is stored in joinList, and message 1004
			// then makes CentreActionDetailHandler pass it to the grid adapter and call
			// initGridView. If the key is absent, joinList becomes null, which setItems ignores.
			activity.joinList = (ArrayList) boo.get("ACTJOINLISTINFO");
			activity.handler.sendEmptyMessage(1004);
		}else if(boo != null && boo.get("ERRORCODE").equals("0001")){
			// Both error codes send 1003 and toast ERRORDESTRIPTION only when it is non-null.
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			if (info1 != null){
				ToastUtil.show(activity, info1);
			}
		}else if(boo != null && boo.get("ERRORCODE").equals("0002")){
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			if (info1 != null){
				ToastUtil.show(activity, info1);
			}
		}

	}
}
