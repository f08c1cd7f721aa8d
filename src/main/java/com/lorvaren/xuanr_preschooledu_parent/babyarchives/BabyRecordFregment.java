/*
 * Lists the baby report cards in a load-more list: onCreateView inflates the XListView with
 * load-more on and pull-to-refresh off, then onActivityCreated creates the collections and
 * adapter, wires item clicks, and registers a receiver for the "baby-record-name" broadcast. It
 * then reads main_id and SESSION and requests page 0 through recordListener. Refresh and load-more
 * do not fetch here; they post messages 1001 and 1002 to the handler after three seconds. Each
 * onResume clears records and sends message 1005 at once.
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
 * 宝贝档案-宝贝成绩单fragment
 */
public class BabyRecordFregment extends Fragment implements XListViewListener{
	private View rootView;
	XListView listView;

	BabyRecordAdapter adapter;
	ArrayList dataList;
	List records;
	ArrayList itemList;
	/**
	 * Starts at 0 for this list, unlike the other archive lists, which start at page 1.
	 */
	int pageIndex;
	
	String userId,session;
	private Map sessionData;
	
	ServerDao serverDao;
	Handler handler = new BabyRecordHandler(this);
	ServerDao.RequestListener recordListener = new BabyRecordListListener(this);
	/**
	 * Registered in onActivityCreated and unregistered in onDestroy, both on the hosting activity.
	 */
	private BroadcastReceiver refreshReceiver=new BabyRecordNameReceiver(this);
	
	private void initData(){
		itemList =new ArrayList();
		dataList=new ArrayList();
		records=new ArrayList();
		// The adapter is given the fragment itself, so it can read the fragment's lists.
		adapter=new BabyRecordAdapter(this);
		sessionData=new HashMap();
	}
	
	private void initListView(){
		// Relies on initData having run first, since adapter is created there.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BabyRecordItemClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params from the fragment container aren't applied to
		// the root.
		rootView=inflater.inflate(R.layout.babyrecord_fragment, null,false);

		listView=(XListView)rootView.findViewById(R.id.babyrecordfragment_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in onCreateView, so this path runs only if refresh is
		// enabled elsewhere; it defers message 1001 by 3000 ms.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/**初始化数据**/
		initData();
		/**初始化列表**/
		initListView();
		/**注册广播更新名字**/
		registerRefreshReceiver();
		/**开始加载页面**/
		serverDao=new ServerDao(getActivity(), false);
		pageIndex=0;
		/**加载数据**/
		sessionData = AccessTokenKeeper.readAccessToken(getActivity());
		userId = (String)sessionData.get("main_id");
		session= (String)sessionData.get("SESSION");
		
		serverDao.getBabyRecordList(pageIndex+"", userId, session, recordListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onActivityCreated in the fragment lifecycle, so records already exists
		// on the first resume; it is emptied before message 1005 is handled.
		records.clear();
		handler.sendEmptyMessage(1005);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
		// The receiver is registered in onActivityCreated(), so this unregister must stay paired with it.
		// Unregistering a receiver that is not registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(refreshReceiver);
	}
	@Override
	public void onLoadMore() {
		// No page counter changes here; message 1002 arrives at the handler after a 3000 ms delay.
		handler.sendEmptyMessageDelayed(1002, 3000);	
	}
	/**
	 * 注册广播
	 */
	protected void registerRefreshReceiver() {
		// Matches only the "baby-record-name" action.
		IntentFilter filter=new IntentFilter();
		filter.addAction("baby-record-name");
		getActivity().registerReceiver(refreshReceiver, filter);
	}
}
