/*
 * Detail screen for one item chosen by the intent extras baikeid and type. onCreate builds a list
 * whose header holds the title, source and date views, and reads the session and main_id from the
 * stored token map. It then issues one ServerDao request picked by type, with results delivered to
 * BaikeinfoRequestListener. onDestroy sets serverDao's exit flag.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class Baikeinfo extends Activity implements AdapterView.OnItemClickListener{

	private View headerView;
	private LinearLayout bottomLayout;
	private ListView listView;
	ArrayList items;
	ArrayList<String> displayList;
	ArrayList<String> detailList;
	BaikeinfoAdapter adapter;
	private String baikeId;

	Handler handler = new BaikeinfoHandler(this);
	private ServerDao.RequestListener listener = new BaikeinfoRequestListener(this);
	private ServerDao serverDao;
	private Map userInfo;
	private String mainId;
	private String session;
	TextView titleView;
	TextView dateView;
	TextView sourceView;
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.baike_main);
		serverDao = new ServerDao(this, false);
		baikeId = getIntent().getStringExtra("baikeid");
		type = getIntent().getStringExtra("type");
		initViews();
		bindListeners();

		userInfo = AccessTokenKeeper.readAccessToken(getApplicationContext());
		// SESSION and main_id come from the map that readAccessToken returns, and both are sent
		// with each request below.
		session = (String) userInfo.get("SESSION");
		mainId = (String) userInfo.get("main_id");
		// Comparing from the literal keeps a missing type extra from throwing; a null or unknown
		// type matches no branch and sends no request.
		if ("baike".equals(type)) {
			// The knowledge call takes the id first, while the advert and zixun calls take it
			// last, after mainId and session.
			serverDao.getTecherKnowledgeDetailInfo(baikeId, mainId, session, listener);
		} else if ("AD".equals(type)) {
			serverDao.getParentAdvertDetailInfo(mainId, session, baikeId, listener);
		} else if ("zixun".equals(type)) {
			serverDao.getParentZiXunListInfo(mainId, session, baikeId, listener);
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.baike_listview);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		adapter = new BaikeinfoAdapter(this);
		items = new ArrayList();
		headerView = getLayoutInflater().inflate(R.layout.baike_header, null);
		// The header is added here, before bindListeners sets the adapter, because older platform
		// releases reject addHeaderView after setAdapter.
		listView.addHeaderView(headerView);
		titleView = (TextView) headerView.findViewById(R.id.tab_detail_title);
		sourceView = (TextView) headerView.findViewById(R.id.detail_origin);
		dateView = (TextView) headerView.findViewById(R.id.detail_create_time);
	}

	private void bindListeners() {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		bottomLayout.setOnClickListener(new BaikeinfoCloseListener(this));
	}

	/**
	 * 销毁后停止加载数据
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	/**
	 * position counts the header as row 0, so a data index equals position minus one.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}
}
