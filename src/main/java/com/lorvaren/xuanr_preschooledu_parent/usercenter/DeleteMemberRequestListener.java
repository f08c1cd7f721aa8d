/*
 * Handles the delete-member response. On ERRORCODE "0000" it posts message 1002, which makes the
 * activity's handler clear and reload the member list. It toasts ERRORDESTRIPTION whether or not
 * the delete succeeded.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class DeleteMemberRequestListener implements RequestListener {
	final DeleteMemberClickListener listener;

	DeleteMemberRequestListener(DeleteMemberClickListener deletememberclicklistener) {
		listener = deletememberclicklistener;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			listener.adapter.activity.handler.sendEmptyMessage(1002);
		}
		String message = (String) map.get("ERRORDESTRIPTION");
		ToastUtil.show(listener.adapter.activity, message, Toast.LENGTH_LONG);
	}
}
