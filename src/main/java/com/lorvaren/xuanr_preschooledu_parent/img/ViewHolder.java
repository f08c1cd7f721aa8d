/*
 * Caches a grid cell's thumbnail ImageView in the view tag, so ImageGridAdapter.getView skips
 * findViewById on recycled cells.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.widget.ImageView;

/**
 * GridView条目的视图缓存
 */
public class ViewHolder {
    final ImageGridAdapter adapter;

    public ViewHolder(ImageGridAdapter imageGridAdapter) {
        adapter = imageGridAdapter;
    }

    public ImageView thumbnail;
}
