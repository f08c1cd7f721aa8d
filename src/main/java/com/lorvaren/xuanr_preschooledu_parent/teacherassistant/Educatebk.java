/*
 * List of parenting knowledge entries that opens a detail screen for each row. onCreate loads the
 * stored token map, takes SESSION, main_id and unit_id, and requests page pageIndex through
 * ServerDao with EducatebkRequestListener. A click starts Baikeinfo with the row's id and title
 * and type baike, which selects the knowledge detail request there.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class Educatebk extends Activity implements AdapterView.OnItemClickListener {

	private ListView listView;
	ArrayList<List<String>> items;
	EducatebkAdapter adapter;
	private Intent intent;
	ArrayList cache;
	private int pageIndex = 0;
	Handler handler = new EducatebkHandler(this);
	private ServerDao.RequestListener listener = new EducatebkRequestListener(this);
	private String mainId;
	private String session;
	private Map userInfo;
	private String unitId;
	private ServerDao serverDao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_knowledge);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// One Intent is reused for every click; its extras use the same keys each time, so each
		// click overwrites the previous values.
		intent = new Intent();
		initViews();
		bindListeners();
		userInfo = AccessTokenKeeper.readAccessToken(getApplicationContext());
		serverDao = new ServerDao(this, false);
		session = (String) userInfo.get("SESSION");
		mainId = (String) userInfo.get("main_id");
		unitId = (String) userInfo.get("unit_id");
		// pageIndex + "" turns the int into a string, so the first request asks for page "0".
		serverDao.getTecherKnowledgeListInfo(pageIndex + "", unitId, mainId, session, listener);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		adapter = new EducatebkAdapter(this);
		cache = new ArrayList();
	}

	private void bindListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 销毁后停止加载数据
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		intent.setClass(this, Baikeinfo.class);
		// Each row of items is a list with the id at index 0 and the title at index 1; this list
		// has no header, so position indexes items directly.
		intent.putExtra("baikeid", (String) ((List) items.get(position)).get(0));
		intent.putExtra("type", "baike");
		intent.putExtra("baike_title", (String) ((List) items.get(position)).get(1));
		startActivity(intent);
	}

	// 响应系统返回键用
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the activity; auto-repeats are ignored, and false is
		// returned for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}

		return false;
	}
}
