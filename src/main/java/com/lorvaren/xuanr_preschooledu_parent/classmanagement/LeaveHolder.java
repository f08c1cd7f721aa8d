package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps one leave record row's views so a recycled row skips findViewById.
 */
final class LeaveHolder {
	final Babykecheng_qingjiaFragment fragment;

	LeaveHolder(Babykecheng_qingjiaFragment babykecheng_qingjiaFragment) {
		this.fragment = babykecheng_qingjiaFragment;
	}

	public TextView buildTimeView;
	public TextView typeView;
	public TextView contentView;
	public TextView statusView;
	public TextView beginTimeView;
	public TextView endTimeView;
	public TextView answerView;
	public LinearLayout answerLayout;
}
