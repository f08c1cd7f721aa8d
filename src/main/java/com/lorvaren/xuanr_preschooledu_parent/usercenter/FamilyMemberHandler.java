/*
 * Runs list updates for the family-member screen on the handler's thread. Message 1001 pushes the
 * fetched members into the adapter. Message 1002, sent after a delete, empties the list, installs
 * a fresh adapter and requests the list again.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class FamilyMemberHandler extends Handler {
	final FamilyMemberManagerActivity activity;

	FamilyMemberHandler(FamilyMemberManagerActivity familymembermanageractivity) {
		super();
		activity = familymembermanageractivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1001:
			Log.i("INFO", "listViewRes.size():" + activity.members.size());
			activity.adapter.setItems(activity.members);
			break;
		case 1002:
			// Clearing first keeps the deleted row off screen until the reload answers.
			activity.members.clear();
			activity.adapter = new FamilyMemberAdapter(activity);
			activity.adapter.setItems(activity.members);
			activity.listView.setAdapter(activity.adapter);
			activity.serverDao.getParentSubInfo(activity.mainId, activity.session, activity.requestListener);
			break;
		}
	}
}
