/*
 * BannerItemClickListener passes it the index of the tapped page.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

/**
 * 点击广告栏某一页时回调，position 为页序。
 */
public interface BannerEventListener {

	void onItemClick(int position);
}
