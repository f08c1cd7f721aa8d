/*
 * Applies ClassExchangeActivity's UI updates on the handler's thread, chosen by message code. 1003
 * hands the freshly loaded items to the adapter; 1001, 1003, 1004 and 1006 all end the list's
 * load-more and refresh states; 1007 rebuilds the set of read ids from stored type "9" messages
 * and redraws the list; other codes do nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExchangeHandler extends Handler {

	final ClassExchangeActivity activity;
	
	ExchangeHandler(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
			break;
		case 1003:
			activity.adapter.setList(activity.items);
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
			break;
		case 1004:
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
			break;
		case 1006:
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
			break;
		case 1007:
			// Cleared first so ids no longer stored drop out; an entry that fails to parse is
			// skipped and the rest still load.
			activity.readIds.clear();
			MessageDao messageDao = MessageDao.getInstance(activity);
			JSONArray array = messageDao.getMessagesOfType("9");
			JSONObject json;
			for (int i = 0; i < array.length(); i++) {
				try {
					json = array.getJSONObject(i);
					activity.readIds.add(json.getString("imgurl"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

}
