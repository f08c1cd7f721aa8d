package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * List of announcements (message types "5" and "6") from MessageDao. It reports the unread count to
 * the host activity and reloads when a new message arrives; a tap marks the row read.
 */
public class AnnouncementFragment extends Fragment implements AdapterView.OnItemClickListener {

	XListView listView;
	AnnouncementAdapter adapter;
	AnnouncementCountListener listener;
	JSONArray announcements;
	Handler handler = new AnnouncementHandler(this);
	private BroadcastReceiver receiver = new AnnouncementMsgReceiver(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (AnnouncementCountListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().registerReceiver(receiver, new IntentFilter("msg-action-name"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_message, container, false);
		listView = (XListView) rootView.findViewById(R.id.list_view);
		adapter = new AnnouncementAdapter(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		handler.sendEmptyMessage(1002);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// 列表头部占第 0 行
			MessageDao.getInstance(getActivity()).updateState(announcements.getJSONObject(position - 1).getInt("id"), "1");
			handler.sendEmptyMessage(1002);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}
}
