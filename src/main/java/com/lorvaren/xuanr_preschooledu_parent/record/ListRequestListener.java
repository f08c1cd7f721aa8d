/*
 * Handles the comment-list response. On ERRORCODE "0000" it hands SUCCESSFULINFO to the UI thread
 * to extend comments and both flag lists, then asks for a redraw. Otherwise it stops the spinners
 * and shows the server's description as a toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class ListRequestListener implements ServerDao.RequestListener {
	final ClassExchangeActivity activity;

	ListRequestListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			List<Map<String, Object>> detailedList = (List<Map<String, Object>>) map
					.get("SUCCESSFULINFO");
			// The append runs as a Runnable queued ahead of message 1003, so the comments are in
			// place before the adapter receives them.
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.comments.addAll(detailedList);
					for (int i = 0; i < activity.comments.size(); i++) {
						activity.selectedList.add(false);
					}

					for (int i = 0; i < activity.comments.size(); i++) {
						activity.pendingList.add(false);
					}
				}
			});
			activity.handler.sendEmptyMessage(1003);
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
