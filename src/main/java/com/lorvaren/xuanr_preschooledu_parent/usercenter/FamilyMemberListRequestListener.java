/*
 * Handles the member-list response. On ERRORCODE "0000" the PARENT_GETSUBINFO list replaces the
 * activity's members, and message 1001 asks the handler to show it. Otherwise the server's error
 * description is toasted and the old list stays.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class FamilyMemberListRequestListener implements RequestListener {
	final FamilyMemberManagerActivity activity;

	FamilyMemberListRequestListener(FamilyMemberManagerActivity familymembermanageractivity) {
		activity = familymembermanageractivity;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			activity.members = (ArrayList) map.get("PARENT_GETSUBINFO");
			activity.handler.sendEmptyMessage(1001);
		} else {
			String message = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, message, Toast.LENGTH_LONG);
		}
	}
}
