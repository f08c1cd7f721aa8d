/*
 * Handles the server reply for CentreActionBMInfoActivity's detail list, choosing a branch by the
 * ERRORCODE string in the reply map.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class CentreActionBMInfoRequestListener implements RequestListener {
	/**外部class**/
	final CentreActionBMInfoActivity activity;
	
	CentreActionBMInfoRequestListener(CentreActionBMInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void requestListener(Map boo) {
		if(boo != null && boo.get("ERRORCODE").equals("0000")){
			// On 0000, ACTDETAILINFO is stored in infoList before message 1002 is sent, so the
			// code that handles 1002 can already read the new list.
			activity.infoList = (List) boo.get("ACTDETAILINFO");
			activity.handler.sendEmptyMessage(1002);
		}else if(boo != null && boo.get("ERRORCODE").equals("0001")){
			// Codes 0001 and 0002 are treated the same way: message 1003, then a toast of
			// ERRORDESTRIPTION when it is present. Any other code, or a null map, does nothing.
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
