/*
 * Replaces ImageStore's thumbnails and paths with the preview's remaining ones and sets loadIndex
 * to the new path count (for example 3 after keeping 3 pictures), then closes.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 确定：把删减后的图片写回共享的已选图片 */
class PhotoSendListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoSendListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageStore.thumbnails.clear();
		ImageStore.thumbnails.addAll(activity.bitmaps);
		ImageStore.imagePaths.clear();
		ImageStore.imagePaths.addAll(activity.paths);
		ImageStore.loadIndex = ImageStore.imagePaths.size();
		activity.finish();
	}
}
