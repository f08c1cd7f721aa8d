package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.Map;

/**
 * Handles the praise result for ClassExchangeActivity: 1006 on success, 1004 on failure.
 */
class PraiseListener implements ServerDao.RequestListener {
	
	final ClassExchangeActivity activity;
	
	PraiseListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {

		if (map != null && map.get("ERRORCODE").equals("0000")) {

			String errorMsgString = (String) map.get("ERRORDESTRIPTION");

			activity.handler.sendEmptyMessage(1006);
			// 成功
			if (errorMsgString != null) {
				Looper.prepare();
				Toast.makeText(activity, "赞 +1", Toast.LENGTH_SHORT)
						.show();
				Looper.loop();
			}
		} else {
			String errorMsgString = (String) map.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1004);

			// 失败
			if (errorMsgString != null) {
				// prepare gives this callback thread a looper so the toast can be made here.
				Looper.prepare();
				Toast.makeText(activity, errorMsgString, Toast.LENGTH_SHORT)
						.show();
				Looper.loop();
			}
		}
	}

}
