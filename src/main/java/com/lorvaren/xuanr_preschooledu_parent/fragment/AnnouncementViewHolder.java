/*
 * Caches a row's title and state views so getView looks them up only when the row is first
 * inflated.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class AnnouncementViewHolder {
	public TextView titleText;
	public ImageView stateIcon;
	final AnnouncementFragment fragment;

	AnnouncementViewHolder(AnnouncementFragment fragment) {
		this.fragment = fragment;
	}

}
