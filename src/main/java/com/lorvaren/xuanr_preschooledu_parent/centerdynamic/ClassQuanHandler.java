/*
 * Receives status codes for ClassQuanFragment and updates its list on the handler's thread. Codes
 * 1001, 1002 and 1004 only end the pull-refresh and load-more indicators; 1003 also hands
 * cacheList to the adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClassQuanHandler extends Handler {
	final ClassQuanFragment fragment;

	ClassQuanHandler(ClassQuanFragment fragment) {
		this.fragment = fragment;
	}

	// Handler处理异步数据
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
			fragment.adapter.setItems(fragment.cacheList);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1004:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1005:
			try {
				// Every stored type "9" message adds its "comefrom" value to visibleItems, which
				// is not cleared first, so entries add up over repeated 1005 messages; a
				// JSONException skips the adapter refresh.
				JSONArray muList = MessageDao.getInstance(fragment.getActivity()).getMessagesOfType("9");
				if(muList.length() > 0){
					for(int i = 0; i <muList.length(); i++){
						JSONObject muJson = (JSONObject) muList.get(i);
						fragment.visibleItems.add(muJson.getString("comefrom"));
					}
				}
				fragment.adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
