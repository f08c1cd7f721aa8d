/*
 * Shows the count of pictures selected in the current grid on the confirm button, for example
 * 完成(3).
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

/** 选中数量变化时更新完成按钮 */
class ImageSelectionListener {
	final ImageGridActivity activity;

	ImageSelectionListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	void onSelectionChanged(int count) {
		activity.confirmButton.setText("完成(" + count + ")");
	}
}
