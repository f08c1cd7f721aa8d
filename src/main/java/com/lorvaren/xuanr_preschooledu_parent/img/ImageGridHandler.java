/*
 * Shows the 9-picture limit toast for any message it receives; ImageGridAdapter2.toggle sends one
 * when another pick would go over the limit.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** 选图超出上限的提示 */
class ImageGridHandler extends Handler {
	final ImageGridActivity activity;

	ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(activity, "最多选择9张图片", Toast.LENGTH_SHORT).show();
	}
}
