/*
 * Serves a fixed list of views as pager pages: instantiateItem adds the view at a position to the
 * container and returns it as the page key, destroyItem removes it, and isViewFromObject matches
 * views by identity.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以一组 View 为页面的 PagerAdapter。
 */
@SuppressWarnings("rawtypes")
public class ViewListPagerAdapter extends PagerAdapter {

	private List views;

	public ViewListPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
