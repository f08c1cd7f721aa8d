/*
 * Caches the views of one ranked-baby row for HuabangListAdapter, so recycled rows skip
 * findViewById. It also keeps an arrow icon, which HuabangBabyHolder lacks.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HuabangItemHolder {
    public ImageView arrowIcon;
    public LinearLayout contentLayout;
    public ImageView headIcon;
    public TextView nameView;
    public TextView numsView;
    public ImageView picView;
    
    final Babykecheng_huabangFragment fragment;
    
    HuabangItemHolder(final Babykecheng_huabangFragment arg2) {
        super();
        this.fragment = arg2;
    }
}
