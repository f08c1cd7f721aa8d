package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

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
		// When the map is not null, it must contain ERRORCODE. On "0000", message 1001 is sent
		// before the toast, because Looper.loop() does not return while its looper runs.
		if (boo != null && boo.get("ERRORCODE").equals("0000")) {
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1001);
			if (info1 != null) {
				// Looper.prepare gives this thread the Looper that Toast needs. It throws if the
				// thread already has one.
				Looper.prepare();
				Toast.makeText(activity, info1, Toast.LENGTH_SHORT)
						.show();
				Looper.loop();
			}
		} else {
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			System.out.println("~~~~~~~~~~~~" + info1
					+ "~~~~~~~~~~~~~~~~~~");
			if (info1 != null) {
				Looper.prepare();
				Toast.makeText(activity, info1, Toast.LENGTH_SHORT)
						.show();
				Looper.loop();
			}

		}

	}
}
