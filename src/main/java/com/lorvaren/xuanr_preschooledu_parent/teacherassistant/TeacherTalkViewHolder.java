/*
 * Holds the avatar, title and content views of one list row, found once when the row is inflated,
 * plus the owning screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.widget.ImageView;
import android.widget.TextView;

final class TeacherTalkViewHolder
{
	final Teachertalk owner;
	public ImageView avatarView;
	public TextView titleView;
	public TextView contentView;
	TeacherTalkViewHolder(Teachertalk context) {
    	owner=context;
    }
}
