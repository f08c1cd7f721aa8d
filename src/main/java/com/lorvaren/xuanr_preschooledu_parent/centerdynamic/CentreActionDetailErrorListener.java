/*
 * Handles a server reply for CentreActionDetailActivity without storing any data. For codes 0000,
 * 0001 and 0002, it sends message 1003 to the activity's handler and toasts ERRORDESTRIPTION when
 * it is present.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

/**
 * 接口回调
 * 
 */
class CentreActionDetailErrorListener implements RequestListener {
		final CentreActionDetailActivity activity;
		
		CentreActionDetailErrorListener(CentreActionDetailActivity activity){
			this.activity = activity ;
		}
		
		@Override
		public void requestListener(Map boo) {
			// Here 0000 takes the same path as the two error codes. Any other code, or a null map,
			// does nothing.
			if(boo != null && boo.get("ERRORCODE").equals("0000")){
				String info1 = (String) boo.get("ERRORDESTRIPTION");
				activity.handler.sendEmptyMessage(1003);
				if (info1 != null){
					ToastUtil.show(activity, info1);
				}
			}else if(boo != null && boo.get("ERRORCODE").equals("0001")){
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
