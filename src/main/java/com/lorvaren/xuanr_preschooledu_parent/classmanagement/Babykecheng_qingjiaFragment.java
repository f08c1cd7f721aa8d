/*
 * Shows the leave tab as a list of leave records. onActivityCreated registers a refresh broadcast
 * receiver, reads the login session, builds the list with pulling turned off, and requests the
 * records through ServerDao.earlyedusubjects, whose replies go to LeaveListListener. onDestroy
 * stops the ServerDao and unregisters the receiver. Item click, load-more and refresh do nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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

import java.util.List;
import java.util.Map;

public class Babykecheng_qingjiaFragment extends Fragment implements
		AdapterView.OnItemClickListener, XListViewListener {

	private View rootView;
	private XListView listView;
	LeaveAdapter adapter;

	private Intent intent;
	List leaveRecords;

	/**
	 * The handler and list listener are created with the fragment, so both exist before
	 * onActivityCreated sends the request.
	 */
	Handler handler = new LeaveFragmentHandler(this);
	ServerDao.RequestListener listListener = new LeaveListListener(this);
	ServerDao serverDao;
	String mainId;
	String sessionId;
	private Map accessToken;

	/**
	 * Needs rootView from onCreateView, so it can only run from onActivityCreated or later.
	 */
	private void initListView() {
		listView = (XListView) rootView.findViewById(R.id.ptrlv_list_show);
		adapter = new LeaveAdapter(this);
	}

	private void setupListView() {

		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		// The listener is set even though pull loading and refresh are off, and its callbacks here
		// are empty.
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 获取fragment的布局
		rootView = inflater.inflate(R.layout.fragement_babykecheng_qingjia,
				container, false);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The receiver registered here is unregistered in onDestroy(). Keep the two paired.
		registerRefreshReceiver();// 注册刷新广播

		accessToken = AccessTokenKeeper.readAccessToken(getActivity());
		serverDao = new ServerDao(getActivity(), false);
		intent = new Intent();

		initListView();
		setupListView();
		mainId = (String) accessToken.get("main_id");
		sessionId = (String) accessToken.get("SESSION");
		// Sends main_id and SESSION from the stored token. The reply is handled by listListener,
		// not returned here.
		serverDao.earlyedusubjects(mainId, sessionId, listListener);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
		// Unregisters through getActivity(), the same activity that registerRefreshReceiver
		// registered with.
		getActivity().unregisterReceiver(refreshReceiver);
	}
	
	protected void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with the action "qingjiaaction" reach the receiver.
		filter.addAction("qingjiaaction");
		getActivity().registerReceiver(refreshReceiver, filter);
	}

	/**
	 * This field initializer runs when the fragment is constructed, so the receiver exists before
	 * registration. The same instance is used for both register and unregister.
	 */
	private BroadcastReceiver refreshReceiver = new LeaveBroadcastReceiver(this);

	@Override
	public void onRefresh() {
	}

}
