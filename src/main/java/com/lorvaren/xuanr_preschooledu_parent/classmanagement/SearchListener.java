/*
 * Handles the server's reply to a class search. Code "0000" hands the PARENT_SUBJECT_SEARCH rows
 * to the fragment's handler as message 1001. Code "0001" sends message 1002 and shows the error
 * description, and any other code is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class SearchListener implements RequestListener {
	final Babykecheng_keshisearchFragment fragment;

	SearchListener(Babykecheng_keshisearchFragment babykecheng_keshisearchFragment) {
		this.fragment = babykecheng_keshisearchFragment;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			ArrayList temp = (ArrayList) map.get("PARENT_SUBJECT_SEARCH");
			// The rows go to the handler, which adds them on the thread the list view reads them on.
			fragment.handler.obtainMessage(1001, temp).sendToTarget();
		}
		// This test is separate from the first one, not an else-if, but the two codes cannot both
		// match, so at most one branch runs.
		if (map.get("ERRORCODE").equals("0001")) {
			fragment.handler.sendEmptyMessage(1002);
			String str = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(fragment.getActivity(), str, Toast.LENGTH_LONG);
		}

	}
}
