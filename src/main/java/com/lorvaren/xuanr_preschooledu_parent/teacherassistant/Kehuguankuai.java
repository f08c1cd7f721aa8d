/*
 * Shows a static list of 19 rows that all use the same drawable, with no network request. Item
 * clicks do nothing, and the back key finishes the activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class Kehuguankuai extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView;
	ArrayList<Integer> items;
	KehuguankuaiAdapter adapter;
	private Intent intent;
	public Handler handler = new KehuguankuaiHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_knowledge);
		intent = new Intent();
		// initViews creates items, so it must run before the loop below adds to it.
		initViews();
		// fills the list with 19 entries of the same image resource
		for (int i = 0; i < 19; i++) {
			items.add(R.drawable.kehuguankuai_item);
		}
		bindListeners();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		adapter = new KehuguankuaiAdapter(this);
		items = new ArrayList();
	}

	private void bindListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	// 响应系统返回键用
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes only on the first back event, not on repeats; false is returned for every key,
		// so none is consumed here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}

		return false;
	}
}
