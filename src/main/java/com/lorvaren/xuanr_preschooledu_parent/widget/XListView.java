/*
 * Turns vertical drags into pull-to-refresh and pull-up-to-load gestures, tracking the finger's
 * raw Y in onTouchEvent. Pulling down at the top grows a header text by half the drag, and pulling
 * up at the last row adds up pullUp. On release, a header taller than 60 dp starts a refresh, and
 * a pullUp beyond 60 dp starts a load. The refreshing and loading flags block repeats until
 * stopRefresh and stopLoadMore clear them.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。
 * 列表顶部固定有一个头部（下拉提示），所以条目点击的 position 要减 1。
 * 刷新、加载完成后调用 stopRefresh()、stopLoadMore()。
 */
public class XListView extends ListView {

	/** 拉过这个距离（dp）松手即刷新或加载 */
	private static final int PULL_DP = 60;

	private XListViewListener listener;
	private final TextView headerText;
	private final TextView footerText;
	private final int pullDistance;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;
	private boolean footerAdded;
	/**
	 * -1 means no gesture is in progress; release and cancel reset it.
	 */
	private float lastY = -1;
	private float pullUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 60 dp to pixels; for example, 180 at density 3.0.
		pullDistance = (int) (PULL_DP * getResources().getDisplayMetrics().density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉刷新");
		LinearLayout header = new LinearLayout(context);
		// The header text starts at height 0, so it stays hidden until a pull raises it.
		header.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, pullDistance / 4, 0, pullDistance / 4);
		footerText.setText("查看更多");
		footerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部行在第一次设置适配器前加入
		if (!footerAdded) {
			footerAdded = true;
			LinearLayout footer = new LinearLayout(getContext());
			footer.addView(footerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("查看更多");
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading) {
			loading = true;
			footerText.setText("正在加载...");
			if (listener != null) {
				listener.onLoadMore();
			}
		}
	}

	private int headerHeight() {
		return headerText.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerText.getLayoutParams();
		// Negative heights are clamped to 0, so dragging back up past the top closes the header
		// rather than failing.
		lp.height = Math.max(height, 0);
		headerText.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the header is open, a non-zero height alone passes this test, so the header
			// keeps following the finger even when the drag turns upward.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				// 在顶部下拉：拉出头部
				setHeaderHeight(headerHeight() + (int) (dy / 2));
				// Only half the drag is applied: at density 3.0, 360 px of finger travel opens the
				// header to 180 px, the refresh threshold.
				headerText.setText(headerHeight() > pullDistance ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
				// Returning here keeps ListView from scrolling on this move.
				return true;
			} else if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && (pullUp > 0 || dy < 0)) {
				// 在底部上拉
				pullUp = Math.max(pullUp - dy, 0);
				footerText.setText(pullUp > pullDistance ? "松开载入更多" : "查看更多");
			}
			break;
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && headerHeight() > pullDistance) {
				refreshing = true;
				// The header stays open at the threshold height until stopRefresh closes it.
				setHeaderHeight(pullDistance);
				headerText.setText("正在刷新...");
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			// startLoadMore still checks pullLoadEnable and whether a load is already running.
			if (pullUp > pullDistance) {
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
