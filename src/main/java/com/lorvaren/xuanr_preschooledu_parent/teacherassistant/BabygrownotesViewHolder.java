/*
 * Holds the views of one growth-note row. They are found once when the row is inflated and kept in
 * the row's tag, so rebinding needs no further lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BabygrownotesViewHolder {
	
	// 当前Fragment对象引用
	final BabygrownotesFragment fragment;
	
	BabygrownotesViewHolder(BabygrownotesFragment fragment) {
		this.fragment = fragment;
	}

	ImageView avatar;
	
	TextView number;
	
	TextView name;
	
	TextView time;
	
	TextView detailOne;
	
	TextView detailTwo;
	
	TextView subtitle;

	View topBar;
	
	View dividerOne;
	
	View dividerTwo;
	
	View dividerThree;
	
	View dividerFour;
	
	View dividerFive;
	
	LinearLayout timeline;
}
