/*
 * Shows a fixed list of three growth-note rows in an XListView with pull refresh and pull load
 * switched off. onCreateView inflates the layout. onActivityCreated then records the current year,
 * looks up the list, attaches the adapter and fills items from four parallel arrays.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BabygrownotesFragment extends Fragment implements XListViewListener {
	private BabygrownotesAdapter adapter;
	XListView listView;
	ArrayList<List<String>> items;
	/**
	 * dates, contents, heights and weights are parallel: loadData reads index 0 to 2 of each, so
	 * every array needs at least three entries.
	 */
	private String[] dates = { "20150105142500", "20141104103100", "20141014102700", };
	private String[] contents = { "宝宝会走路了宝宝会走路了", "宝宝会说话了", "宝宝感冒好了" };
	private String[] heights = { "19", "18.5", "18.2" };
	private String[] weights = { "45", "43", "43" };
	int currentYear;
	private View rootView;
	private Handler handler = new BabygrownotesHandler(this);

	/**
	 * onCreateView has run before this callback, so rootView is already set when initViews looks
	 * up the list.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Calendar instance = Calendar.getInstance();
		currentYear = instance.get(Calendar.YEAR);
		initViews();
		setupListView();
		loadData();
	}

	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.listview);
		items = new ArrayList();
		adapter = new BabygrownotesAdapter(this);
	}

	private void setupListView() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
	}

	private void loadData() {
		for (int i = 0; i < 3; i++) {
			// Each row is a four-element list in the order date, content, height, weight.
			ArrayList list = new ArrayList();
			list.add(dates[i]);
			list.add(contents[i]);
			list.add(heights[i]);
			list.add(weights[i]);
			items.add(list);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.babygrownotes_fragment, container, false);
		return rootView;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Delivers message 1001 to the handler after a 500 ms delay.
		handler.sendEmptyMessageDelayed(1001, 500);
	}

}
