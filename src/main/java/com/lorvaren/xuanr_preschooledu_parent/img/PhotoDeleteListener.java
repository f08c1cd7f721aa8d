/*
 * Deletes the preview page now shown by removing the same index from the activity's bitmaps, paths
 * and page views, which must stay aligned. Once none remain, PhotoSendListener writes the empty
 * lists back and closes.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 从本页的列表中删去当前图片；删完即返回 */
class PhotoDeleteListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int page = activity.viewPager.getCurrentItem();
		if (activity.pageViews == null || page >= activity.pageViews.size()) {
			return;
		}
		activity.bitmaps.remove(page);
		activity.paths.remove(page);
		activity.pageViews.remove(page);
		activity.pagerAdapter.notifyDataSetChanged();
		if (activity.pageViews.isEmpty()) {
			new PhotoSendListener(activity).onClick(v);
		}
	}
}
