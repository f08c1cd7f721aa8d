/*
 * Turns a list request's reply into handler messages for ClassQuanFragment.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ClassQuanRequestListener implements RequestListener {
	final ClassQuanFragment fragment;

	ClassQuanRequestListener(ClassQuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map jsonMapList) {
		if (jsonMapList != null && jsonMapList.get("ERRORCODE").equals("0000")) {
			ArrayList<List<String>> jList = (ArrayList<List<String>>) jsonMapList
					.get("PARENTCICLELISTINFO");
			// The append is posted before message 1003 is sent to the same handler, so it runs
			// first and setItems sees the new rows; rows are appended, so repeated loads add up.
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.cacheList.addAll(jList);
				}
			});
			fragment.handler.sendEmptyMessage(1003);
		} else {
			// A null reply or any code other than "0000" sends 1004, with a toast only when
			// ERRORDESTRIPTION is present.
			String errorMsg = jsonMapList == null ? null : (String) jsonMapList.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1004);
			if (errorMsg != null) {
				ToastUtil.show(fragment.getActivity(), errorMsg);
			}
		}
	}
}
