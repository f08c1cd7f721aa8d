/*
 * Receives the server's reply map for CentreActionDetailActivity's more-information request and
 * passes the outcome to the activity's handler as a message code.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 接口回调
 * 
 */
class CentreActionDetailMoreListener implements RequestListener {
	/**外部class**/
	final CentreActionDetailActivity activity;
	
	CentreActionDetailMoreListener(CentreActionDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void requestListener(Map boo) {
		// 0000 stores ACTMOREINFO in contentList and sends 1005. 0001 and 0002 send 1003 and toast
		// the description. Anything else is ignored.
		if(boo != null && boo.get("ERRORCODE").equals("0000")){
			// contentList is set before 1005 is queued, so fillMidInfo, which
			// CentreActionDetailHandler calls for 1005, reads the new list.
			activity.contentList = (List) boo.get("ACTMOREINFO");
			activity.handler.sendEmptyMessage(1005);
		}else if(boo != null && boo.get("ERRORCODE").equals("0001")){
			// The toast is skipped when the reply has no ERRORDESTRIPTION, but 1003 is sent either
			// way.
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
