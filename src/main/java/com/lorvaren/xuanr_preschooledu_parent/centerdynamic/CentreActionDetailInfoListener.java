/*
 * Handles the reply to CentreActionDetailActivity's detail request, choosing a branch by the
 * ERRORCODE string.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class CentreActionDetailInfoListener implements RequestListener {
	/**外部class**/
	final CentreActionDetailActivity activity;
	
	CentreActionDetailInfoListener(CentreActionDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void requestListener(Map boo) {
		if(boo != null && boo.get("ERRORCODE").equals("0000")){
			// On 0000, ACTDETAILINFO goes into topInfoList first. Message 1002 then makes
			// CentreActionDetailHandler call fillTopInfo, which therefore works with the new list.
			activity.topInfoList = (List) boo.get("ACTDETAILINFO");
			activity.handler.sendEmptyMessage(1002);
		}else if(boo != null && boo.get("ERRORCODE").equals("0001")){
			// For 0001 and 0002, this sends message 1003 and toasts the description when one is
			// given. Other codes are ignored.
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
