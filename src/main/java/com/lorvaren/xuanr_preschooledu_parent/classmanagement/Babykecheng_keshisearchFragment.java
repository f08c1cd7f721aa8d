/*
 * Shows the class-hours query tab as a list of items with a parallel list of checked flags.
 * onCreateView inflates the layout and creates the adapter. onActivityCreated then creates the
 * lists, binds the adapter with pull loading and refresh turned off, reads the session and main
 * id, and sends the subject search, whose reply goes to SearchListener. Tapping a row flips its
 * flag and sets the adapter again so the list redraws.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.Intent;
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
import java.util.Map;

public class Babykecheng_keshisearchFragment extends Fragment implements
		AdapterView.OnItemClickListener, XListViewListener {
	private XListView listView;
	private View rootView;
	private Intent intent;
	public Handler handler = new SearchHandler(this);
	private Map accessToken;
	private ServerDao serverDao;
	private String session;
	private String mainId;
	ArrayList items;

	/**
	 * One flag per data row. onItemClick reads and writes it at position - 1, so tapping position
	 * 1 toggles index 0.
	 */
	ArrayList<Boolean> checkedItems;
	/**
	 * Created with the fragment, so it exists before onActivityCreated passes it to the search
	 * request.
	 */
	private ServerDao.RequestListener listListener = new SearchListener(this);
	SearchAdapter adapter;

	private void setupListView() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	private void initLists() {
		items = new ArrayList();
		checkedItems = new ArrayList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_babykecheng_keshisearch,
				container, false);
		listView = (XListView) rootView.findViewById(R.id.ptrlv_list_show);
		adapter = new SearchAdapter(this);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = new Intent();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initLists();
		// Runs after onCreateView, so listView and adapter already exist when they are bound here.
		setupListView();
		accessToken = AccessTokenKeeper.readAccessToken(getActivity());
		serverDao = new ServerDao(getActivity(), false);
		// SESSION and main_id from the stored token are the two values the search request needs.
		session = (String) accessToken.get("SESSION");
		mainId = (String) accessToken.get("main_id");

		// The reply is delivered to listListener, not returned here.
		serverDao.getParentSubjectSearch(mainId, session, listListener);

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SearchHolder holder = (SearchHolder) view.getTag();

		// Each tap flips the stored flag: true becomes false and false becomes true.
		if ((Boolean) checkedItems.get(position - 1))
			checkedItems.set(position - 1, Boolean.valueOf(false));

		else

			checkedItems.set(position - 1, Boolean.valueOf(true));

		// Setting the same adapter again makes the list rebuild every row, so the changed flag
		// shows.
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		// Posts message 1001 after a 3000 ms delay. onRefresh does the same.
		handler.sendEmptyMessageDelayed(1001, 3000L);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// serverDao is created in onActivityCreated, so this relies on that method having run.
		serverDao.setExit(true);
	}

	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1001, 3000L);
	}

}
