/*
 * Reloads recommendations on the looper it was created on. Code 1001 ends the list's refresh and
 * load-more state. Code 1002 rereads type "2" messages, reports how many are in state "0" and
 * redraws the adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

class RecommendHandler extends Handler {

	final RecommendFragment fragment;

	RecommendHandler(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1002:

			fragment.recommends = MessageDao.getInstance(fragment.getActivity()).getMessagesOfType("2");
			fragment.numListener.setUnreadCount(MessageDao.getInstance(fragment.getActivity()).getMessagesOfTypeInState("2", "0").length());
			// Comes after the array swap so the adapter reads the new array.
			fragment.adapter.notifyDataSetChanged();

			break;

		}
	}

}
