/*
 * Forwards a tap on a grid cell to the adapter's toggle, using the tapped position as the index
 * into the album's path list.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;
import android.widget.AdapterView;

/** 点击图片切换选中 */
class ImageGridItemListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;

	ImageGridItemListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.toggle(position);
	}
}
