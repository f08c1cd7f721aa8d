/*
 * Shows a paged list of baby highlights in its own portrait-only screen, with a back button and
 * rows that expand to show per-baby details. onCreate creates ServerDao, then initViews builds the
 * list, adapter and collections, then initListeners wires them; after that it reads main_id and
 * SESSION and requests page 1 with babyredhostorylistpage. Load-more asks for the next page
 * directly. A row click flips that row's flag in expandedStates and rebinds the adapter, or shows
 * a toast when the row has no baby info.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 宝贝档案-》看绘间模块 -》宝贝花絮
 */
public class Babykecheng_lokkhostory_huabang extends Activity implements
		AdapterView.OnItemClickListener, XListViewListener {

	XListView listView;

	/**
	 * The adapter is given the activity itself, so it can read the activity's lists.
	 */
	HuabangExpandAdapter adapter;

	ArrayList listData;

	/**
	 * Created empty in initViews; onItemClick reads each entry as a map whose "babyinfo" value is
	 * a list of maps.
	 */
	ArrayList babyList;

	private ServerDao serverDao;
	private Intent intent;
	
	private Map sessionData;
	private String userId, session;
	/**
	 * Starts at 1 and grows by one on each load-more, e.g. "2" on the first.
	 */
	int pageNo;
	
	Handler handler = new HuabangHandler(this);
	private ServerDao.RequestListener listener = new HuabangRequestListener(
			this);

	/**
	 * Holds one Boolean per babyList entry at the same index; a missing or null flag fails when
	 * unboxed in onItemClick.
	 */
	ArrayList expandedStates;
	
	/**返回上一层**/
	private LinearLayout backButton; 

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Needs the layout set in onCreate, so initViews runs after setContentView.
		listView = (XListView) findViewById(R.id.reds_book_item_listview);

		adapter = new HuabangExpandAdapter(this);

		listData = new ArrayList();

		babyList = new ArrayList();

		expandedStates = new ArrayList();
	}

	/**
	 * 绑定列表与返回按钮的监听
	 */
	private void initListeners() {
		//开启加载更多
		listView.setPullLoadEnable(true);
		//屏蔽刷新
		listView.setPullRefreshEnable(false);
		//添加监听
		listView.setXListViewListener(this);
		
		// Uses the adapter made in initViews, so initViews must run first.
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backButton=(LinearLayout) findViewById(R.id.babyarchive_layout_back);
		backButton.setOnClickListener(new HuabangBackClickListener(this));
	}

	@Override
	public void onRefresh() {
		// Refresh is disabled above, so this runs only if it is re-enabled; it posts message 1002
		// after 3000 ms.
		handler.sendEmptyMessageDelayed(1002, 3000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reds_book_item);

		// 仅允许竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 请求数据
		serverDao = new ServerDao(this, false);

		intent = new Intent();
		/**初始化数据**/
		initViews();
		initListeners();
		
		/**开始加载页面**/
		sessionData = AccessTokenKeeper.readAccessToken(this.getApplicationContext());
		session = (String) sessionData.get("SESSION");
		userId = (String) sessionData.get("main_id");
		/**加载数据**/
		pageNo = 1;
		serverDao.babyredhostorylistpage(userId, session, pageNo + "", listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HuabangExpandHolder holder = (HuabangExpandHolder) arg1.getTag();
		//有信息时切换展开状态，否则提示
		if (((ArrayList<Map>) ((Map) babyList.get(arg2 - 1)).get("babyinfo"))
				.size() != 0) {
			if ((Boolean) expandedStates.get(arg2 - 1) == true) {
				expandedStates.set(arg2 - 1, false);
			} else
				expandedStates.set(arg2 - 1, true);
			// Setting the same adapter again redraws all rows with the new flag, and also scrolls
			// the list back to the top.
			listView.setAdapter(adapter);
		} else {
			Toast.makeText(this, "暂无信息！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadMore() {
		// The counter advances before the request is sent.
		pageNo++;
		serverDao.babyredhostorylistpage(userId, session, pageNo + "", listener);

	}
}
