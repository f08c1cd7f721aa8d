package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps one lesson row's views so a recycled row skips findViewById.
 */
final class SearchHolder {
	final Babykecheng_keshisearchFragment fragment;

	SearchHolder(Babykecheng_keshisearchFragment babykecheng_keshisearchFragment) {
		this.fragment = babykecheng_keshisearchFragment;
	}

	public ImageView avatarView;
	public ImageView checkView;
	public TextView titleView;
	public TextView startTimeView;
	public TextView endTimeView;
	public TextView subjectView;
	public TextView levelView;
	public TextView nameView;
	public TextView remarkView;
	public LinearLayout expandLayout;
	public View divider;
}
