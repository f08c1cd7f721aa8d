/*
 * View holder for one photo cell of ImageGridAdapter, caching the cell's ImageView in its tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.widget.ImageView;

final class ImageHolder {
    public ImageView image;
    final ClassExchangeActivity activity;

    ImageHolder(ClassExchangeActivity classExchangeActivity) {
        this.activity = classExchangeActivity;
    }
}
