/*
 * Holds the views of one circle_for_item row, found once in ClassExchangeAdapter.getView and then
 * used by the praise listener and passed to the activity's show and hide calls for playback
 * controls.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

final class ClassItemViewHolder {
	ImageView picture;
	TextView nameText;
	TextView timeText;
	TextView tagText;
	TextView contentText;
	LinearLayout commentLayout;
	LinearLayout transmitLayout;
	LinearLayout shareLayout;
	LinearLayout replyLayout;
	NoScrollListView askList;
	/**
	 * Bound to class_circle_nice_iv, the praise icon.
	 */
	ImageView voiceIcon;
	TextView goodNumText;
	ImageView firstIcon;
	ImageView secondIcon;
	TextView commentCountText;
	NoScrollGridView picGrid;
	ImageView badge;
	
	final ClassExchangeActivity activity;
	
	ClassItemViewHolder(ClassExchangeActivity activity){
		this.activity = activity;
	}
}
