/*
 * Lists activities for the user's unit in a paged XListView. onActivityCreated reads identity
 * values from the stored access-token map, builds the adapter, and wires item clicks to
 * CentreActionFragmentItemClickListener. It then requests page 0 through ServerDao, with
 * listListener as the callback. Load-more and refresh gestures are posted to
 * CentreActionFragmentHandler as delayed message codes.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Description: 《活动》
 * 
 */
public class CentreActionFragment extends Fragment implements XListViewListener{	
	private View rootView;
	JSONArray activityStates;
	CentreActionAdapter adapter;
	ArrayList itemBuffer;
	ArrayList<List<String>> actionList;
	ServerDao serverDao;
	XListView listView;
	String unitId;
	String unitType;
	String mainIdValue;
	/**
	 * Holds the "SESSION" entry, while mainIdValue holds "main_id".
	 */
	String mainId;
	int pageIndex;
	private Map userInfo;
	Handler handler = new CentreActionFragmentHandler(this);
	RequestListener listListener = new CentreActionFragmentListListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_centre_dynamic_action,
				container, false);
		listView = (XListView) rootView
				.findViewById(R.id.centre_dynamic_action_list_view);
		listView.setPullLoadEnable(true);
		// Only load-more is enabled; pull-to-refresh is switched off here.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData must come before initViews, which sets the adapter that initData creates.
		initData();
		initViews();
		serverDao = new ServerDao(this.getActivity(), false);
		// Each time the host activity is created, the list restarts from page 0.
		pageIndex = 0;
		serverDao.getCentreActionListInfo(unitId, unitType, mainIdValue,
				Integer.toString(pageIndex), mainId, listListener);
	}

	private void initViews() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CentreActionFragmentItemClickListener(this));
	}

	private void initData() {
		itemBuffer = new ArrayList();
		actionList = new ArrayList();
		adapter = new CentreActionAdapter(this);
		userInfo = AccessTokenKeeper.readAccessToken(this.getActivity());
		mainIdValue = (String) userInfo.get("main_id");
		mainId = (String) userInfo.get("SESSION");
		unitId = (String) userInfo.get("unit_id");
		unitType = (String) userInfo.get("unit_type");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the shared MessageDao instance as well as flagging serverDao. serverDao is only
		// assigned once onActivityCreated has run.
		MessageDao.getInstance(getActivity()).close();
		serverDao.setExit(true);
		
	}

	@Override
	public void onRefresh() {
		// Codes 1001 and 1004 are posted after 500 ms and handled by CentreActionFragmentHandler.
		handler.sendEmptyMessageDelayed(1001, 500);
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1004, 500);
	}

}
