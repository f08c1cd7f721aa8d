/*
 * XListView calls these when a refresh or a load starts; each must be ended with stopRefresh or
 * stopLoadMore.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

/**
 * XListView 的下拉刷新、上拉加载更多回调。
 */
public interface XListViewListener {

	void onRefresh();

	void onLoadMore();
}
