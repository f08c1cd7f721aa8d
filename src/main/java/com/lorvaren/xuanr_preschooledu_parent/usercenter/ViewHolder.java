/*
 * Caches one family-member row's text views and its clickable row view, so a reused list row is
 * refilled without repeating the view lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;
import android.widget.TextView;

final class ViewHolder {

	public TextView birthdayText;
	public TextView nameText;
	public TextView relationText;
	public TextView contactText;
	public TextView passwordText;
	public View rowView;
	final FamilyMemberManagerActivity activity;

	ViewHolder(FamilyMemberManagerActivity familymembermanageractivity) {
		activity = familymembermanageractivity;
	}
}
