/*
 * Handles the praise reply for ClassExchangeActivity: success sends 1006 and failure sends 1004,
 * and ExchangeHandler ends the list's refresh state for both.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class PraiseListener implements ServerDao.RequestListener {
	
	final ClassExchangeActivity activity;
	
	PraiseListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {

		if (map != null && map.get("ERRORCODE").equals("0000")) {

			// On success the "赞 +1" toast appears only when the reply carries an ERRORDESTRIPTION
			// value; on failure that same value is the text shown.
			String errorMsgString = (String) map.get("ERRORDESTRIPTION");

			activity.handler.sendEmptyMessage(1006);
			// 成功
			if (errorMsgString != null) {
				ToastUtil.show(activity, "赞 +1");
			}
		} else {
			String errorMsgString = map == null ? null : (String) map.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1004);

			// 失败
			if (errorMsgString != null) {
				ToastUtil.show(activity, errorMsgString);
			}
		}
	}

}
