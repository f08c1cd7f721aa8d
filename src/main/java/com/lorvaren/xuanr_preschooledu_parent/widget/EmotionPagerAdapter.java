/*
 * ViewListPagerAdapter typed for face pages, one view per page in list order.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.view.View;

import com.lorvaren.xuanr_preschooledu_parent.util.ViewListPagerAdapter;

import java.util.List;

/**
 * 表情分页，每页一个表情格子视图。
 */
public class EmotionPagerAdapter extends ViewListPagerAdapter {

	public EmotionPagerAdapter(List<View> pages) {
		super(pages);
	}
}
