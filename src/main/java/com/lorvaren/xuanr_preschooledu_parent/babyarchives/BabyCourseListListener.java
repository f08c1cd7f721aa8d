/*
 * Receives the course-list response and hands it to the fragment's handler. On "0000" it posts a
 * task that appends the "SUCCESSFULINFO" entries to listData, adding one false expanded flag per
 * entry, and then sends 1001. On "0001" it sends 1002, steps pageNo back and shows the error
 * description as a long toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class BabyCourseListListener implements RequestListener {

	final Babykecheng_huabangFragment fragment;

	BabyCourseListListener(Babykecheng_huabangFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			ArrayList list = (ArrayList) map.get("SUCCESSFULINFO");
			// The task is queued before message 1001 on the same handler, so the append runs first
			// and setData copies the grown list.
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.listData.addAll(list);
					// One flag per new entry keeps expandedStates the same length as listData,
					// which BabyCourseAdapter indexes by position.
					for(int i = 0; i < list.size(); i++) {
						fragment.expandedStates.add(false);
					}
				}
			});
			fragment.handler.sendEmptyMessage(1001);
		}
		if (map.get("ERRORCODE").equals("0001")) {
			fragment.handler.sendEmptyMessage(1002);
			// The page that failed is asked for again by the next load-more.
			fragment.pageNo--;
			String str = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(fragment.getActivity(), str, Toast.LENGTH_LONG);
		}
	}

}
