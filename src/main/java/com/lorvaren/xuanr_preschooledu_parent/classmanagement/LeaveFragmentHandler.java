/*
 * Runs the leave fragment's two updates on the handler's thread. Message 1001 swaps in a new list
 * of records and redraws it, and 1002 requests the records again, with the reply going to the
 * fragment's listListener.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class LeaveFragmentHandler extends Handler {
	final Babykecheng_qingjiaFragment fragment;

	LeaveFragmentHandler(Babykecheng_qingjiaFragment babykecheng_qingjiaFragment) {
		this.fragment = babykecheng_qingjiaFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// The list is replaced as a whole, not merged, so only the latest reply is shown.
			fragment.leaveRecords = (List) msg.obj;
			fragment.adapter.notifyDataSetChanged();
			break;
		case 1002:
			fragment.serverDao.earlyedusubjects(fragment.mainId,
					fragment.sessionId, fragment.listListener);
			break;
		default:
			break;
		}
	}
}
