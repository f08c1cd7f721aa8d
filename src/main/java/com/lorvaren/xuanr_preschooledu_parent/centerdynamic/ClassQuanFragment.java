package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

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
import java.util.List;
import java.util.Map;

/**
 * List of class circles. Pull-up loading is on and pull-down refresh is off; both go through
 * handler with a 2 s delay.
 */
public class ClassQuanFragment extends Fragment implements XListViewListener{

	public XListView listView;
	public ClassQuanAdapter adapter;
	protected Handler handler = new ClassQuanHandler(this);
	
	private ServerDao serverDao;
	private Map mapUserInfo;
	public String mainId;
	private String session;
	
	private ServerDao.RequestListener getClassQuanListRequestListener = new ClassQuanRequestListener(this);
	
	private int index;// 索引
	
	public ArrayList<List<String>> cacheList;

	ArrayList<List<String>> dataList;
	
	public List visibleItems;

	private void initData() {
		
		cacheList = new ArrayList();
		dataList = new ArrayList();
		// mapUserInfo must hold main_id and SESSION, because getClassCircleList below uses both.
		mapUserInfo = AccessTokenKeeper.readAccessToken(getActivity());
		mainId = (String) mapUserInfo.get("main_id");
		session = (String) mapUserInfo.get("SESSION");
		visibleItems = new ArrayList();
		adapter = new ClassQuanAdapter(this);
	};

	private void initListView() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ClassQuanItemClickListener(this));
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
						   Bundle savedInstanceState) {
		View mClassQuanView = inflater.inflate(R.layout.fragment_class_exchange,
				container, false);
		listView = (XListView) mClassQuanView.findViewById(R.id.adapterQuan);
		listView.setPullLoadEnable(true);//设置上拉加载可用
		listView.setPullRefreshEnable(false);//设置下拉刷新不可用
		listView.setXListViewListener(this);
		return mClassQuanView;
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Loading is deferred: message 1001 is handled 2 s later.
		handler.sendEmptyMessageDelayed(1001, 2000);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// 初始化数据
		initData();
		// 初始化列表
		initListView();
		// 注册广播
		registerCenterReceiver();
			
		// serverDao is created only here, so onResume() and onDestroy() rely on this method having run first.
		serverDao = new ServerDao(getActivity(), false);
		index = 0;
		serverDao.getClassCircleList(mainId, session, getClassQuanListRequestListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// visibleItems is emptied before message 1005 is sent.
		visibleItems.clear();
		handler.sendEmptyMessage(1005);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);

		// This pairs with registerCenterReceiver, called from onActivityCreated(); unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(centerReceiver);//卸载广播
	}

	/**
	 * Though declared below the methods, this field is set when the fragment is constructed, so it
	 * exists before registerCenterReceiver runs.
	 */
	private BroadcastReceiver centerReceiver = new ClassQuanReceiver(this);
	
	
	/**
	 * 广播监听
	 */
	protected void registerCenterReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("center-action-name");
		myIntentFilter.addAction("circle-action-name");
		getActivity().registerReceiver(centerReceiver, myIntentFilter);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1002, 2000);
	}

}
