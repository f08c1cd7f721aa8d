/*
 * Handles the red-flower reply. On ERRORCODE "0000" it stores PARENT_MY_REDFLOWER on the fragment
 * and posts 1002, and the handler then opens the info dialog from items 2 and 1 of that list.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class RedFlowerListener implements ServerDao.RequestListener {

	final UserCenterFragment fragment;

	RedFlowerListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			// The list is set before posting so the handler finds it when it handles 1002.
			fragment.redFlowerList = (List) map.get("PARENT_MY_REDFLOWER");
			fragment.messageHandler.sendEmptyMessage(1002);

		} else {

			// Any other code toasts ERRORDESTRIPTION.
			String msg = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(fragment.getActivity(), msg, Toast.LENGTH_LONG);
		}
	}

}
