/*
 * Receives the class-circle list reply for ClassExchangeActivity and moves the result onto its
 * handler. On ERRORCODE "0000" it queues a runnable that swaps in the new items and resets one
 * false loaded flag per item, then sends 1003 so the adapter refreshes; otherwise it sends 1004
 * and shows the server's description when there is one.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class ClassInfoListener implements RequestListener {
	final ClassExchangeActivity activity;
	
	ClassInfoListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {

			// 成功
			List list = (List) map
					.get("SUCCESSFULINFO");
			// The runnable and message 1003 go to the same handler queue, so the item swap runs
			// before 1003 passes the list to the adapter.
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.items = list;
					activity.loadedItems.clear();
					if (activity.items != null) {
						for (int i = 0; i < activity.items.size(); i++) {
							activity.loadedItems.add(false);
						}
					}
				}
			});
			
			// 通知更新
			activity.handler.sendEmptyMessage(1003);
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
