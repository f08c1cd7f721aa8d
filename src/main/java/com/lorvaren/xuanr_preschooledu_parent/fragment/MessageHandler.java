package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

/**
 * 1001 ends refresh and load-more. 1002 reloads message types "0" and "1", reports those in state
 * "0" as unread, and redraws the list.
 */
class MessageHandler extends Handler {

	final MessageFragment fragment;

	MessageHandler(MessageFragment fragment) {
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
			fragment.messages = MessageDao.getInstance(fragment.getActivity()).getMessagesOfTypes("0", "1");
			fragment.numListener.onCountChanged(MessageDao.getInstance(fragment.getActivity()).getMessagesOfTypesInState("0", "1", "0").length());
			fragment.adapter.notifyDataSetChanged();
			break;
		}
	}

}
