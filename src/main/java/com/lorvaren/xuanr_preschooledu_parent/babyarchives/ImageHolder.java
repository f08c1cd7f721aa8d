/*
 * A per-row view cache for ImageAdapter: it keeps the row's ImageView so a recycled row skips
 * findViewById.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.ImageView;

final class ImageHolder {
	public ImageView imageView;

	final BabyRecordDetailActivity activity;

	ImageHolder(BabyRecordDetailActivity activity) {
		this.activity = activity;
	}
	
}
