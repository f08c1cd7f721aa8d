package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles the join list response for CentreActionBMInfoActivity.
 */
class JoinListRequestListener implements RequestListener {
	final CentreActionBMInfoActivity activity;

	JoinListRequestListener(CentreActionBMInfoActivity act) {
		this.activity = act;
	}

	@Override
	public void requestListener(Map jsonMapList) {
		// On "0000" the entries are appended to listItems, not swapped in, so repeated loads add
		// up. The total count is stored and 1001 is sent.
		if (jsonMapList != null && jsonMapList.get("ERRORCODE").equals("0000")) {
			ArrayList<Map<String, String>> jList = (ArrayList<Map<String, String>>) jsonMapList.get("ACTJOINLISTINFO");
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.listItems.addAll(jList);
				}
			});
			activity.joinNumber = (String) jsonMapList.get("ACTIVITYJOINNUMS");
			activity.handler.sendEmptyMessage(1001);

		} else if (jsonMapList != null && jsonMapList.get("ERRORCODE").equals("0001")) {
			String errorMsg = (String) jsonMapList.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			// The page that failed is asked for again by the next load-more.
			activity.pageIndex--;
			if (errorMsg != null) {
				ToastUtil.show(activity, errorMsg);
			}

		} else if (jsonMapList != null && jsonMapList.get("ERRORCODE").equals("0002")) {

			String errorMsg = (String) jsonMapList.get("ERRORDESTRIPTION");
			activity.handler.sendEmptyMessage(1003);
			// The page that failed is asked for again by the next load-more.
			activity.pageIndex--;
			if (errorMsg != null) {
				ToastUtil.show(activity, errorMsg);
			}
		}

	}

}
