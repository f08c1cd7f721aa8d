/*
 * Closes the family-member manager screen when the back control is clicked, by finishing the
 * activity it holds.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class FamilyManagerBackListener implements android.view.View.OnClickListener {

	final FamilyMemberManagerActivity activity;

	FamilyManagerBackListener(FamilyMemberManagerActivity familymembermanageractivity) {
		activity = familymembermanageractivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
