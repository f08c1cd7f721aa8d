/*
 * A list page that MyNotesActivity places as its second tab. onCreate inflates
 * fragment_layout_mine_list, finds the XListView and attaches a ThreadAdapter, with
 * pull-to-refresh and load-more disabled. onCreateView flags the view as built, calls loadData and
 * returns that prebuilt view, without using the inflater it is given. Both refresh and load-more
 * post message 1001 to ThreadFragmentHandler three seconds later.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.fragment.LazyFragment;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;

public class MyThreadFragment extends LazyFragment implements
		AdapterView.OnItemClickListener, XListViewListener {
	/**
	 * 视图
	 */
	private View rootView;
	/**
	 * Turned on in onCreateView and never turned off in this class.
	 */
	private boolean isViewCreated;
	/**
	 * 我发表帖子数据列表
	 */
	ArrayList items;
	/**
	 * 我发表的帖子列表Adapter
	 */
	private ThreadAdapter adapter;
	/**
	 * 下拉刷新列表
	 */
	XListView listView;
	/**
	 * 句柄
	 */
	private Handler handler =new ThreadFragmentHandler(this);

	/**
	 * 通过findViewById()查找控件
	 */
	private void initView() {
		// Inflated in onCreate(). onCreateView returns this view, so it is null if onCreate() has not run.
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_layout_mine_list, null, false);
		listView = (XListView) rootView.findViewById(R.id.data_list);
		// The adapter receives this fragment rather than its activity.
		adapter = new ThreadAdapter(this);
	}

	/**
	 * 设置控件参数和属性
	 */
	private void setupListView() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/*
	 * 生命周期方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Flagged before loadData runs, so its guard sees the view as existing.
		isViewCreated = true;
		loadData();
		return rootView;
	}

	@Override
	public void onRefresh() {
		// The 3000 ms delayed message uses code 1001, the same code onLoadMore sends, so the
		// handler cannot tell the two triggers apart by the message code.
		handler.sendEmptyMessageDelayed(1001, 3000);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setupListView, which needs the listView and adapter set here.
		initView();
		setupListView();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	protected void loadData() {
		if (!isViewCreated || visibleToUser) {
			return;
		}
	}
}
