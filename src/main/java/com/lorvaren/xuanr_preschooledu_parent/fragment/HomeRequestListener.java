package com.lorvaren.xuanr_preschooledu_parent.fragment;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps the centre's adverts and activities (rows of [picture URL, id, title]) and has the banner
 * filled on the main thread.
 */
class HomeRequestListener implements ServerDao.RequestListener {

	final HomeFragment fragment;

	HomeRequestListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map result) {
		if ("0000".equals(result.get("ERRORCODE"))) {
			fragment.noticeList = (ArrayList) result.get("ADACTLISTINFO");
			fragment.uiHandler.sendEmptyMessage(1001);
		}
	}
}
