/*
 * Reloads announcement data on the looper it was created on. Code 1001 ends the list's refresh and
 * load-more state. Code 1002 rereads messages of types "5" and "6", reports how many are in state
 * "0" and redraws the adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

class AnnouncementHandler extends Handler {

	final AnnouncementFragment fragment;

	AnnouncementHandler(AnnouncementFragment fragment) {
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

			fragment.announcements = MessageDao.getInstance(fragment.getActivity()).getMessagesOfTypes("5", "6");
			fragment.listener.setAnnouncementCount(MessageDao.getInstance(fragment.getActivity()).getMessagesOfTypesInState("5", "6", "0").length());
			// Runs after the array swap so the adapter's getCount and getView read the new data.
			fragment.adapter.notifyDataSetChanged();

			break;

		}

	}

}
