/*
 * Keeps the single ImageView of one photo row for LifePhotoAdapter, together with the owning
 * activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.ImageView;

final class LifePhotoHolder {
    public ImageView picView;
    
    final HomeLifeDetailActivity activity;
    
    LifePhotoHolder(final HomeLifeDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
