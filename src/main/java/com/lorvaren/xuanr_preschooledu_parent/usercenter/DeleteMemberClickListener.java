/*
 * Sends a delete request for one family member when its row is clicked, using the activity's main
 * id and session.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

import java.util.ArrayList;

class DeleteMemberClickListener implements android.view.View.OnClickListener {
	final FamilyMemberAdapter adapter;
	private final ArrayList member;

	DeleteMemberClickListener(FamilyMemberAdapter familymemberadapter, ArrayList arraylist) {
		adapter = familymemberadapter;
		member = arraylist;
	}

	@Override
	public void onClick(View v) {
		// Element 0 of the row is the value passed to identify the member.
		adapter.activity.serverDao.DelectParentSubInfo(adapter.activity.mainId, adapter.activity.session,
				(String) member.get(0), new DeleteMemberRequestListener(this));
	}
}
