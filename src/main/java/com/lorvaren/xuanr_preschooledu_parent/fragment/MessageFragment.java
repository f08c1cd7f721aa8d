/*
 * Lists locally stored messages of types "0" and "1" from MessageDao, tells the host activity how
 * many are still in state "0", and opens a detail screen when one is tapped. The lifecycle fixes
 * the order: onAttach binds the host as CountListener, then onCreate registers the receiver, loads
 * the messages, builds the list and reports the count. onCreateView only returns the view built
 * there. Taps mark the message as state "1" and post 1002 to handler, while refresh and load-more
 * post 1001 after three seconds.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.MessageDetails;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.centerdynamic.CentreNoticeDetailActivity;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends LazyFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener{

	private View rootView;
	XListView listView;
	MessageListAdapter adapter;
	CountListener numListener;
	/**
	 * Loaded in onCreate; onItemClick reads the tapped message from it.
	 */
	JSONArray messages;
	private boolean attached;
	Handler handler= new MessageHandler(this);
	private BroadcastReceiver receiver= new MessageBroadcastReceiver(this);
	
	
	private void initView() {
		
		rootView= getActivity().getLayoutInflater().inflate(R.layout.fragment_message, null, false);
		listView= (XListView) rootView.findViewById(R.id.list_view);
		adapter= new MessageListAdapter(this);
		
	}
	
	private void setupListView() {
		
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}
	
	protected void registerMsgReceiver() {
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
			// The host activity must implement CountListener; otherwise the cast fails and the
			// rethrown ClassCastException stops the attach. onCreate depends on numListener being
			// set here.
			numListener = (CountListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ "must implement OnMessageNumChangeListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerMsgReceiver();
		messages = MessageDao.getInstance(getActivity()).getMessagesOfTypes("0", "1");
		initView();
		setupListView();
		numListener.onCountChanged(MessageDao.getInstance(getActivity()).getMessagesOfTypesInState("0", "1", "0").length());
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			// List positions are one ahead of the array, so position 1 maps to messages index 0.
			// Type "0" opens MessageDetails with the stored fields, and any other type opens the
			// notice screen with comefrom as its id.
			JSONObject message= (JSONObject) messages.get(position-1);
			Intent intent;
			if ("0".equals(message.getString("type"))) {
				intent = new Intent(getActivity(),MessageDetails.class);
				intent.putExtra("TITLE", message.getString("title"));
				intent.putExtra("TIME", message.getString("datetime"));
				intent.putExtra("ADDRESS", message.getString("comefrom"));
				intent.putExtra("CONTENT", message.getString("content"));
			} else {
				intent = new Intent(getActivity(),CentreNoticeDetailActivity.class);
				intent.putExtra("id", message.getString("comefrom"));
			}
			startActivity(intent);
			// The state update comes after startActivity, so if the id field is missing the screen
			// has already opened when JSONException is thrown, and the message keeps its old
			// state.
			int id2= message.getInt("id");
			MessageDao.getInstance(getActivity()).updateState(id2, "1");
			handler.sendEmptyMessage(1002);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must stay paired with registerMsgReceiver in onCreate.
		getActivity().unregisterReceiver(receiver);
	}
	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1001, 3000);
	}
	@Override
	protected void loadData() {
		if (!attached || visibleToUser) {
			return;
		}
	}
	
}
