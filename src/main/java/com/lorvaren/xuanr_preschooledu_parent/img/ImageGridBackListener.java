/*
 * Closes the picture grid without touching ImageStore, so nothing picked on this screen is kept.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 返回，不选图 */
class ImageGridBackListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridBackListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
