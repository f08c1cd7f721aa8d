/*
 * Lists home-life records in an XListView, with load-more on and pull-refresh off.
 * onActivityCreated builds the lists and adapter, registers one receiver for "add_homelife" and
 * "baby-record-name", reads main_id and SESSION, and requests page 0 with the reply going to
 * HomeLifeRequestListener. Refresh and load-more send 1001 and 1002 to HomeLifeHandler after three
 * seconds. onResume clears imageUrls and sends 1005. The receiver is unregistered in
 * onDestroyView.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * @Description: “宝宝档案--->家生活” Fragment
 * @FileName: HomeLifeFragment.java
 * @Package com.lorvaren.xuanr_preschooledu_parent.babyarchives
 *
 */
public class HomeLifeFragment extends Fragment implements XListViewListener{
	
	/**
	 * Set in onCreateView, which runs before onActivityCreated, so initList can attach the
	 * adapter.
	 */
	XListView listView;
	private Map tokenMap;
	ArrayList records;
	ArrayList displayRecords;
	HomeLifeAdapter adapter;
	/**
	 * Set to 0 before the first request, so page 0 is fetched first.
	 */
	int pageIndex;
	String mainId, session;
	ServerDao serverDao;
	List imageUrls;
	private View rootView;
	Handler handler = new HomeLifeHandler(HomeLifeFragment.this);
	ServerDao.RequestListener requestListener = new HomeLifeRequestListener(HomeLifeFragment.this);
	
	private BroadcastReceiver receiver = new HomeLifeReceiver(HomeLifeFragment.this);

	/**
	 * tokenMap starts empty here and is then replaced by the stored token in onActivityCreated.
	 */
	private void initData() {
		records = new ArrayList();
		displayRecords = new ArrayList();
		imageUrls = new ArrayList();
		adapter   = new HomeLifeAdapter(HomeLifeFragment.this);
		tokenMap  = new HashMap();
	}
	
	private void initList() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HomeLifeItemClickListener(HomeLifeFragment.this));
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the list's container gives no layout params at this point.
		rootView = inflater.inflate(R.layout.homelife_lists, null, false);
		listView = (XListView) rootView.findViewById(R.id.main_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		// The three-second delay means 1001 reaches the handler only after that wait.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before initList, and the receiver is registered before the first
		// request goes out.
		initData();
		initList();
		this.registerReceiver2();
		serverDao = new ServerDao(getActivity(), false);
		pageIndex = 0;
		tokenMap  = AccessTokenKeeper.readAccessToken(getActivity());
		mainId    = (String) tokenMap.get("main_id");
		session   = (String) tokenMap.get("SESSION");
		serverDao.getHomeLifeList(pageIndex + "", mainId, session, requestListener);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This pairs with the registration in onActivityCreated; both use the host activity.
		getActivity().unregisterReceiver(receiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated, so imageUrls already exists here.
		imageUrls.clear();
		handler.sendEmptyMessage(1005);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// serverDao is created in onActivityCreated, which runs before this.
		serverDao.setExit(true);
	}
	
	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1002, 3000);
	}
	
	/**
	 * Both actions share one receiver. "add_homelife" is what AddHomeLifeHandler broadcasts after
	 * a successful submit.
	 */
	public void registerReceiver2() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("add_homelife");
		filter.addAction("baby-record-name");
		getActivity().registerReceiver(receiver, filter);
	}
	
}
