/*
 * Drives the circle list on the looper it was created on. Codes 1001, 1002 and 1004 only end the
 * list's refresh and load-more state. Code 1003 registers push tags built from the cached list,
 * then hands that list to the adapter. Code 1005 reports the count of type "9" messages, appends
 * each sender name to visibleItems and redraws the adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

class CircleHandler extends Handler {
	final CircleFragment fragment;

	CircleHandler(CircleFragment fragment) {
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
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1003:

			// 推送标签：单位 id、单位 id_parent 以及每个条目的第 6 项
			Set<String> tagSet = new HashSet<String>();
			// For a unitId of "12" the set starts as "12" and "12_parent", before the per-entry
			// tags are added.
			tagSet.add(fragment.unitId);
			tagSet.add(fragment.unitId + "_parent");
			// Each cacheList entry is a list whose index 5 becomes a tag, so an entry with fewer
			// than six items throws. The set drops repeated tags.
			for (int k = 0; k < fragment.cacheList.size(); k++)
				tagSet.add((String) ((List) fragment.cacheList.get(k)).get(5));

			// The registration result arrives later in CircleAliasCallback, separately from the
			// list update below.
			JPushInterface.setAliasAndTags(fragment.getActivity(), fragment.mainId, tagSet,
					new CircleAliasCallback(this));
			fragment.adapter.setItems(fragment.cacheList);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1004:

			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;

		case 1005:
			JSONArray messages = MessageDao.getInstance(fragment.getActivity())
					.getMessagesOfType("9");

			// The count covers every type "9" message, including any whose comefrom read fails
			// below.
			fragment.listener.setMessageCount(messages.length());

			for (int k = 0; k < messages.length(); k++) {
				try {
					JSONObject message = messages.getJSONObject(k);
					// Names are appended; this handler never clears visibleItems.
					fragment.visibleItems.add(message.getString("comefrom"));
				} catch (JSONException e) {
					// A message without comefrom is skipped, and the loop goes on to the next one.
					e.printStackTrace();
				}
			}
			fragment.adapter.notifyDataSetChanged();

			break;

		}
	}

}
