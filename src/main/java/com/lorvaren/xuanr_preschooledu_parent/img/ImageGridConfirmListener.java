/*
 * Appends the grid adapter's selected paths to ImageStore.imagePaths in selection order, then
 * closes the grid; toggle has already enforced the limit.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 完成：选中的图片加入待发表的图片 */
class ImageGridConfirmListener implements View.OnClickListener {
	final ImageGridActivity activity;

	ImageGridConfirmListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageStore.imagePaths.addAll(activity.adapter.selected);
		activity.finish();
	}
}
