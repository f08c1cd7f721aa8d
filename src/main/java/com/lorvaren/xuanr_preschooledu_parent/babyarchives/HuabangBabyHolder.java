/*
 * Holds the view references of one row built by HuabangBabyAdapter, so a recycled row can be
 * rebound without calling findViewById again; the owning activity is kept alongside them.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HuabangBabyHolder {
    public LinearLayout contentLayout;
    public ImageView headIcon;
    public TextView nameView;
    public TextView numsView;
    public ImageView picView;
    
    final Babykecheng_lokkhostory_huabang activity;
    
    HuabangBabyHolder(final Babykecheng_lokkhostory_huabang activity) {
        super();
        this.activity = activity;
    }
}
