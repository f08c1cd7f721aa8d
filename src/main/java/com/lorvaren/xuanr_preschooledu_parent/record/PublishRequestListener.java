/*
 * Handles the response to publishing a reply. Success sends 1005, so ExchangeHandler inserts the
 * reply locally without reloading; failure sends 1004. In both cases any ERRORDESTRIPTION text
 * from the server is shown as a toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class PublishRequestListener implements ServerDao.RequestListener {
	final ClassExchangeActivity activity;

	PublishRequestListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			String errorMessage = (String) map
					.get("ERRORDESTRIPTION");
			activity.handler
					.sendEmptyMessage(1005);
			if (errorMessage != null) {
				ToastUtil.show(activity, errorMessage);
			}
		} else {
			String errorMessage = map == null ? null : (String) map
					.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1004);
			if (errorMessage != null) {
				ToastUtil.show(activity, errorMessage);
			}
		}
	}
}
