/*
 * Dispatches the record fragment's messages. 1001 and 1004 stop the refresh and load-more
 * indicators, and 1003 also pushes itemList into the adapter. 1002 advances pageIndex and requests
 * that page with recordListener. 1005 reads stored messages of type "11", appends each one's
 * "imgurl" to records and redraws the rows so their markers update.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BabyRecordHandler extends Handler {

	final BabyRecordFregment fragment;

	BabyRecordHandler(BabyRecordFregment fragment) {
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
			// The index grows before the request, so a load-more from index 0 asks for page 1.
			fragment.pageIndex++;
			fragment.serverDao.getBabyRecordList(fragment.pageIndex + "", fragment.userId, fragment.session, fragment.recordListener);
			break;
		case 1003:
			fragment.adapter.setData(fragment.itemList);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1004:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1005:
			MessageDao messageDao = MessageDao.getInstance(fragment.getActivity());
			try {
				JSONArray records = messageDao.getMessagesOfType("11");
				if (records.length() > 0) {
					for(int idx = 0; idx < records.length(); idx++) {
						JSONObject record = (JSONObject)records.get(idx);
						// Values are appended to whatever records already holds; this handler
						// never clears the list.
						fragment.records.add(record.getString("imgurl"));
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
