/*
 * Handles the feedback-submit response. On ERRORCODE "0000" it posts 1001 so the handler empties
 * the text box. In every case it toasts the server's ERRORDESTRIPTION, using the fragment's
 * activity as context.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class FeedbackRequestListener implements RequestListener {
	final FeedbackFragment fragment;

	FeedbackRequestListener(FeedbackFragment feedbackfragment) {
		fragment = feedbackfragment;
	}

	@Override
	public void requestListener(Map map) {
		if (map.get("ERRORCODE").equals("0000")) {
			fragment.handler.sendEmptyMessage(1001);
		}
		String message = (String) map.get("ERRORDESTRIPTION");
		ToastUtil.show(fragment.getActivity(), message, Toast.LENGTH_LONG);
	}
}
