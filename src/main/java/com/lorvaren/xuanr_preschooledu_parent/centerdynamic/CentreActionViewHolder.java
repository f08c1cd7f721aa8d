/*
 * Holds the child views of one action row so that getView finds them once per inflated row and
 * reuses them through the view's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @function 行为动态的ViewHolder
 * 
 */
final class CentreActionViewHolder {
	
	final CentreActionFragment fragment;
    
	ImageView pictureView;
	
	// 未读标记
	ImageView flagView;

	TextView titleView;

	TextView timeView;

	TextView contentView;

	TextView countView;

	TextView extraView;

	ImageView statusIcon;
	
	CentreActionViewHolder(CentreActionFragment _fragment) {
		this.fragment = _fragment;
	}
	
}
