/*
 * Main-thread message loop for the class exchange screen. The request listeners and the broadcast
 * receiver send it numeric codes, and it updates the activity's shared comment list, adapter and
 * pull-to-refresh list. Codes 1001, 1004 and 1006 only end the refresh and load-more spinners.
 * 1002 reloads from page "1", 1003 shows the loaded comments, 1005 inserts a just-published reply
 * and 1007 appends stored image URLs.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExchangeHandler extends Handler {
	final ClassExchangeActivity activity;

	ExchangeHandler(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		List<Map<String, Object>> innerList;
		switch (msg.what) {
		case 1001:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;

		case 1004:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;

		case 1002:
			activity.comments.clear();
			// Clearing first makes the listener's addAll rebuild the list rather than append to
			// old entries.
			activity.serverDao.getParentCircleInfo(activity.circleId, "1",
					activity.mainId, activity.session,
					activity.parentCircleListener);
			break;

		case 1003:
			activity.commentAdapter.setItems(activity.comments);
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;

		case 1005:
			if (activity.faceParser != null) {
				activity.faceParser.reset();
			}
			// totalCount selects the kind of reply. 1 dismisses the popup and stores contenttype
			// "1". 2 dismisses the keyboard panel, adds an "id" entry and stores contenttype "2".
			// Any other value leaves the list untouched.
			if (activity.totalCount == 1) {
				activity.popupHelper.dismiss();

				// The timestamp is the current local time as 14 digits, year through second, with
				// no separators.
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String date = sDateFormat.format(new java.util.Date());

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("pic", activity.pictureUrl);
				map.put("name", activity.nickName);
				map.put("content", activity.pendingImageData);
				map.put("contenttype", "1");
				map.put("time", date);

				// The reply goes to the front of the "asks" list of the comment at
				// pendingPosition, so it shows first. That entry must already hold a mutable list.
				innerList = (List<Map<String, Object>>) activity.comments.get(
						activity.pendingPosition).get("asks");
				innerList.add(0, map);
				// 更新评论数
				int nums = Integer.valueOf(
						(String) activity.comments.get(activity.pendingPosition)
								.get("innums")).intValue() + 1;
				// innums is stored as a string, so it is parsed, incremented and written back; for
				// example "4" becomes "5".
				activity.comments.get(activity.pendingPosition).put("innums",
						nums + "");
				activity.commentAdapter.setItems(activity.comments);
				// The +1 mirrors the position - 1 that ItemClickListener uses for the list header
				// row.
				activity.listView.setSelection(activity.pendingPosition + 1);
			} else if (activity.totalCount == 2) {
				activity.keyboardHelper.dismiss();

				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String date = sDateFormat.format(new java.util.Date());

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", activity.pendingImageName);
				map.put("pic", activity.pictureUrl);
				map.put("name", activity.nickName);
				map.put("contenttype", "2");
				map.put("content", activity.pendingImageData);
				map.put("time", date);

				innerList = (List<Map<String, Object>>) activity.comments.get(
						activity.pendingPosition).get("asks");
				innerList.add(0, map);
				// 更新评论数
				int nums = Integer.valueOf(
						(String) activity.comments.get(activity.pendingPosition)
								.get("innums")).intValue() + 1;
				activity.comments.get(activity.pendingPosition).put("innums",
						nums + "");
				activity.commentAdapter.setItems(activity.comments);
				activity.listView.setSelection(activity.pendingPosition + 1);
			}
			break;

		case 1006:
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
			break;

		case 1007:
			try {
				// Each stored message of type "9" contributes its "imgurl" to itemList. A
				// JSONException ends the loop but keeps the URLs already added.
				JSONArray messagesOfType = MessageDao.getInstance(activity)
						.getMessagesOfType("9");
				if (messagesOfType.length() > 0) {
					for (int i = 0; i < messagesOfType.length(); i++) {
						JSONObject jb = (JSONObject) messagesOfType.get(i);
						activity.itemList.add(jb.getString("imgurl"));
					}
				}
				activity.commentAdapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
