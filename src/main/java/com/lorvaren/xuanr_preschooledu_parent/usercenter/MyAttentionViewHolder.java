/*
 * Caches the title, icon and follow-toggle views of one attention row, plus the owning fragment,
 * so a recycled row avoids repeated view lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

final class MyAttentionViewHolder{

	public TextView titleView;
	public ImageView iconView;
	public ToggleButton followToggle;
	final MyAttentionFragment fragment;

	MyAttentionViewHolder(MyAttentionFragment fragment){
		this.fragment = fragment;
	}
}
