/*
 * Holds the view references for an expandable course row, tied to a Babykecheng_huabangFragment
 * instead of the activity. These are the title, subtitle, picture, state icons, nested baby list
 * and detail area.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

final class HuabangFragmentHolder {
	public TextView titleView;
	public TextView subtitleView;
    public ImageView picView;
    public ImageView collapseIcon;
    public ImageView expandIcon;
    public NoScrollListView babyListView;
    public LinearLayout detailLayout;
    
    final Babykecheng_huabangFragment fragment;
    
    HuabangFragmentHolder(final Babykecheng_huabangFragment arg2) {
        super();
        this.fragment = arg2;
    }
}
