/*
 * Handles the server's child-money reply. On ERRORCODE "0000" it stores PARENT_MY_CHILDMONEY on
 * the fragment and posts 1003, and the handler then shows the balance dialog from item 1 of that
 * list.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class ChildMoneyListener implements ServerDao.RequestListener {

	final UserCenterFragment fragment;

	ChildMoneyListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map map) {
		// The reply map must contain ERRORCODE, since equals is called on its value.
		if (map.get("ERRORCODE").equals("0000")) {

			// The list is stored before posting so the handler finds it when it handles 1003.
			fragment.childMoneyList = (List) map.get("PARENT_MY_CHILDMONEY");
			fragment.messageHandler.sendEmptyMessage(1003);

		} else {

			// Any other code toasts ERRORDESTRIPTION.
			String msg = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(fragment.getActivity(), msg, Toast.LENGTH_LONG);
		}
	}

}
