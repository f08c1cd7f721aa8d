/*
 * View holder for one photo cell of InfoImageAdapter, caching the cell's ImageView in its tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.widget.ImageView;

final class InfoImageHolder {
    public ImageView image;
    final ClassExchangeInfoActivity activity;

    InfoImageHolder(ClassExchangeInfoActivity classExchangeInfoActivity) {
        this.activity = classExchangeInfoActivity;
    }
}
