/*
 * Closes the preview without writing anything back, so deletions made on this screen are dropped.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 返回发表页，不改动已选图片 */
class PhotoPreviewListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoPreviewListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
