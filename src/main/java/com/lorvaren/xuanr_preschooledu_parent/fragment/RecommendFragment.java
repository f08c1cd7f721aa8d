/*
 * Lists locally stored type "2" messages from MessageDao and reports the count still in state "0"
 * to the host activity through RecommendCountListener. It follows the same lifecycle order as the
 * message list: onAttach binds the listener, then onCreate registers a receiver for
 * msg-action-name, loads the rows and builds the view. onCreateView returns that view. Tapping a
 * row only marks it as state "1" and posts 1002 to handler; no screen is opened.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends LazyFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener{

	private View rootView;
	XListView listView;
	RecommendAdapter adapter;
	RecommendCountListener numListener;
	/**
	 * Loaded in onCreate; onItemClick reads the tapped row from it, one index behind the list
	 * position.
	 */
	JSONArray recommends;
	private boolean attached;
	Handler handler= new RecommendHandler(this);
	private BroadcastReceiver receiver= new RecommendMsgReceiver(this);
	
	
	private void initView() {
		
		rootView= getActivity().getLayoutInflater().inflate(R.layout.fragment_recommend, null, false);
		listView= (XListView) rootView.findViewById(R.id.list_view);
		adapter= new RecommendAdapter(this);
		
	}
	
	private void setupListView() {
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}
	
	protected void registerRecReceiver() {
		IntentFilter intentFilter= new IntentFilter();
		intentFilter.addAction("msg-action-name");
		getActivity().registerReceiver(receiver, intentFilter);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		attached = true;
		loadData();
		return rootView;
	}
	
	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails with ClassCastException unless the host implements
			// RecommendCountListener.
			numListener = (RecommendCountListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ "must implement OnRecommendNumChangeListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// numListener is set in onAttach, which must run first. The count covers type "2"
		// messages still in state "0".
		super.onCreate(savedInstanceState);
		registerRecReceiver();
		recommends = MessageDao.getInstance(getActivity()).getMessagesOfType("2");
		initView();
		setupListView();
		numListener.setUnreadCount(MessageDao.getInstance(getActivity()).getMessagesOfTypeInState("2", "0").length());
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			// Position 1 maps to index 0. The state update and the 1002 message both happen only
			// if the row has an id field.
			JSONObject recommend= (JSONObject) recommends.get(position-1);
			int recId= recommend.getInt("id");
			MessageDao.getInstance(getActivity()).updateState(recId, "1");
			handler.sendEmptyMessage(1002);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must stay paired with registerRecReceiver in onCreate.
		getActivity().unregisterReceiver(receiver);
	}
	@Override
	public void onLoadMore() {
		// Like onRefresh, it posts 1001 three seconds later, although setupListView turns off both
		// pull actions.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	@Override
	protected void loadData() {
		if (!attached || visibleToUser) {
			return;
		}
	}
	
}
