/*
 * Cache for a grid cell's ImageView, stored as the view's tag by ImageGridAdapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.widget.ImageView;

final class ImageHolder {
	public ImageView image;
	final ClassExchangeActivity activity;
	 
	ImageHolder(ClassExchangeActivity activity) {
		this.activity = activity;
	}
}
