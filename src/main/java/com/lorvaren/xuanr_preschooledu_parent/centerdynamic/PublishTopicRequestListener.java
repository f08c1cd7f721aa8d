/*
 * Handles the reply to a topic publish for PublishTopicActivity and branches on success versus
 * everything else.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

/**
 * 接口回调
 * 
 */
class PublishTopicRequestListener implements RequestListener {
	/**外部class**/
	final PublishTopicActivity activity;

	PublishTopicRequestListener(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map boo) {
		// When the map is not null, it must contain ERRORCODE.
		if (boo != null && boo.get("ERRORCODE").equals("0000")) {
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			// On success, sends 1001, whose handler clears the text, broadcasts and finishes the
			// activity. It also toasts the server's description when there is one.
			activity.handler.sendEmptyMessage(1001);
			if (info1 != null) {
				ToastUtil.show(activity, info1);
			}
		} else {
			// Any other code, or a null map, keeps the screen open. The description is printed to
			// standard output and toasted when present.
			String info1 = boo == null ? null : (String) boo.get("ERRORDESTRIPTION");
			System.out.println("~~~~~~~~~~~~" + info1
					+ "~~~~~~~~~~~~~~~~~~");
			if (info1 != null) {
				ToastUtil.show(activity, info1);
			}

		}

	}
}
