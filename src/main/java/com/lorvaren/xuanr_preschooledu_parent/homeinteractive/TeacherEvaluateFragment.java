/*
 * Lists teachers in an XListView with load-more and no pull-to-refresh, and a tap toggles a row's
 * selected flag. onCreate reads main_id, SESSION and flagno, and onActivityCreated builds the
 * lists and adapter and requests page 1, size 10. TeacherEvaluateRequestListener queues code on
 * updateHandler that appends each page to dataList plus one false flag per new row, then sends
 * 1003 so TeacherEvaluateHandler passes dataList to the adapter. On failure it sends 1001, steps
 * pageIndex back and may show a toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师评价的Fragment
 * 
 */
public class TeacherEvaluateFragment extends Fragment implements
		AdapterView.OnItemClickListener, XListViewListener {

	private String sessionId;
	private View rootView;
	EvaluateAdapter evaluateAdapter;
	EvaluateItemAdapter itemAdapter;
	XListView listView;
	List dataList;
	List cachedList;
	private ServerDao serverDao;
	private boolean isLoading = false;
	int pageIndex;
	String flagNo;
	private String mainId;
	private Map accessInfo;
	/**
	 * One entry per row of dataList, in the same order; the request listener appends false for
	 * each new row.
	 */
	ArrayList<Boolean> selectedFlags;

	private void initListView() {
		listView.setAdapter(evaluateAdapter);
		listView.setOnItemClickListener(this);
	}

	Handler updateHandler = new TeacherEvaluateHandler(this);

	private void initData() {
		dataList = new ArrayList();
		cachedList = new ArrayList();
		evaluateAdapter = new EvaluateAdapter(this);
		accessInfo = new HashMap();
		selectedFlags = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_pull_update, null, false);
		listView = (XListView) rootView.findViewById(R.id.xListView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		return rootView;
	}

	@Override
	public void onRefresh() {
		// Makes no request: code 1001 after 3 seconds only stops the list's refresh and load-more
		// indicators.
		updateHandler.sendEmptyMessageDelayed(1001, 3000);
	}

	private ServerDao.RequestListener loadListener = new TeacherEvaluateRequestListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accessInfo = AccessTokenKeeper.readAccessToken(this.getActivity());
		mainId = (String) accessInfo.get("main_id");
		sessionId = (String) accessInfo.get("SESSION");
		flagNo = (String) accessInfo.get("flagno");
	}

	public void showLoadingFooter(EvaluateViewHolder holder) {
		holder.summaryView.setVisibility(View.GONE);
		holder.detailView.setVisibility(View.VISIBLE);
		holder.actionView.setVisibility(View.VISIBLE);
	}

	public void hideLoadingFooter(EvaluateViewHolder holder) {
		holder.summaryView.setVisibility(View.VISIBLE);
		holder.detailView.setVisibility(View.GONE);
		holder.actionView.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initListView();
		serverDao = new ServerDao(this.getActivity(), false);
		pageIndex = 1;
		serverDao.getClassAndTeacherList(pageIndex + "", "10", mainId,
				sessionId, loadListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带有头部视图，所以位置要减一
		Boolean selected = (Boolean) selectedFlags.get(position - 1);
		if (selected) {
			selectedFlags.set(position - 1, false);
		} else {
			selectedFlags.set(position - 1, true);
		}
		// Redraws the list so the adapter shows the changed flag.
		evaluateAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; on failure the listener decrements it, so, for example,
		// a failed page 3 leaves pageIndex at 2 and the next load-more asks for 3 again.
		pageIndex++;
		serverDao.getClassAndTeacherList(pageIndex + "", "10", mainId,
				sessionId, loadListener);
	}

}
