/*
 * Serves the preview ViewPager from a list of ready-made views. Each page's key object is its own
 * view, which is added to the container when shown and removed when dropped.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** 预览页：每张已选图片一页 */
class PhotoPagerAdapter extends PagerAdapter {
	private ArrayList views;

	PhotoPagerAdapter(PhotoActivity activity, ArrayList views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a removed
		// view disappears at once.
		return POSITION_NONE;
	}
}
