/*
 * Builds a ShareItem from the activity's picture URL and SMS text, with a fixed title and an empty
 * image URL, and passes it to the activity's share method.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_parent.share.ShareItem;

class ShareClickListener implements android.view.View.OnClickListener {
	final AddFamilyMemberActivity activity;

	ShareClickListener(AddFamilyMemberActivity addfamilymemberactivity) {
		activity = addfamilymemberactivity;
	}

	@Override
	public void onClick(View v) {
		ShareItem item = new ShareItem();
		item.setSource(activity.pictureUrl);
		item.setContent(activity.smsText);
		item.setTitle("乐学苑");
		item.setImageUrl("");
		activity.share(item);
	}
}
