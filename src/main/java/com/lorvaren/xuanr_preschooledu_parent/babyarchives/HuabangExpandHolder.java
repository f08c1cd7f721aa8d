/*
 * Caches the view references of one course row for HuabangExpandAdapter: title, subtitle, picture,
 * the two state icons, the nested baby list, and the detail area that opens and closes. The holder
 * is stored as the row view's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

final class HuabangExpandHolder {
	public TextView titleView;
	public TextView subtitleView;
    public ImageView picView;
    public ImageView collapseIcon;
    public ImageView expandIcon;
    public NoScrollListView babyListView;
    public LinearLayout detailLayout;
    
    final Babykecheng_lokkhostory_huabang activity;
    
    HuabangExpandHolder(final Babykecheng_lokkhostory_huabang activity) {
    	super();
        this.activity = activity;
    }
}
