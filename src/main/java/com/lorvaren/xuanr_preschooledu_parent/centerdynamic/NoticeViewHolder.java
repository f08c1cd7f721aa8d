/*
 * Holds the avatar, picture, title, date and content views of one notice row for
 * CentreNoticeFragment.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

final class NoticeViewHolder
{
	final CentreNoticeFragment fragment;
	
	ImageView avatarImage;
	ImageView pictureImage;
	TextView titleText;
	TextView dateText;
	TextView contentText;

	NoticeViewHolder(CentreNoticeFragment slistfragment)
	{
		super();
		fragment = slistfragment;
	}
}
