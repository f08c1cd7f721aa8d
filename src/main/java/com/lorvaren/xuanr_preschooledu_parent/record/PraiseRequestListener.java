/*
 * Handles the response to a praise request. Success sends 1006 to stop the list spinners and shows
 * a "+1 like" toast; failure sends 1004 and shows the server's error text.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class PraiseRequestListener implements ServerDao.RequestListener {
	final ClassExchangeActivity activity;

	PraiseRequestListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			String errorMessage = (String) map
					.get("ERRORDESTRIPTION");
			activity.handler
					.sendEmptyMessage(1006);
			// The fixed toast appears only when the response also carries an ERRORDESTRIPTION
			// value, and that value's text is not shown.
			if (errorMessage != null) {
				ToastUtil.show(activity, "赞 +1");
			}
		} else {
			String errorMessage = map == null ? null : (String) map
					.get("ERRORDESTRIPTION");
			activity.handler
					.sendEmptyMessage(1004);
			if (errorMessage != null) {
				ToastUtil.show(activity, errorMessage);
			}
		}
	}
}
