/*
 * Shows a portrait screen titled 家族成员 with one list, and on creation asks the server for the
 * parent's sub-account information. The request uses main_id and SESSION from the saved access
 * token and answers through FamilyMemberListRequestListener. That listener and FamilyMemberHandler
 * both receive this activity. onCreate fixes the order: the layout is set, then views are found
 * and configured, and only then is the request sent. Pull-to-refresh and load-more are switched
 * off on the list.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.Map;

public class FamilyMemberManagerActivity extends Activity implements
		AdapterView.OnItemClickListener, XListViewListener {
	private TextView titleView;
	FamilyMemberAdapter adapter;
	private LinearLayout backLayout;
	ArrayList members;
	XListView listView;

	/**
	 * Built at construction time, before onCreate runs, and bound to this activity.
	 */
	Handler handler = new FamilyMemberHandler(this);
	/**
	 * 数据访问层
	 */
	ServerDao serverDao;
	/**
	 * 意图
	 */
	private Intent intent;
	/**
	 * access_token类
	 */
	private Map tokenMap;
	/**
	 * 家长帐号
	 */
	String mainId;
	/**
	 * 令牌
	 */
	String session;
	/**
	 * 获取家庭成员监听器
	 */
	ServerDao.RequestListener requestListener = new FamilyMemberListRequestListener(this);

	/**
	 * 通过findViewById()查找控件
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.data_list);
		adapter = new FamilyMemberAdapter(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("家族成员");
	}
	
	/**
	 * 设置控件参数和属性
	 */
	private void setupViews() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(new FamilyManagerBackListener(this));
	}

	/*
	 * 生命周期方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The map must be read before mainId and session are taken from it below. If either key is
		// absent, the String casts give null and the request is sent with null.
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this, false);
		intent = new Intent();
		// Must follow setContentView, because findViewById searches the layout set there. It must
		// also precede setupViews, which uses the listView and adapter assigned here.
		initViews();
		setupViews();
		mainId = (String) tokenMap.get("main_id");
		session = (String) tokenMap.get("SESSION");
		serverDao.getParentSubInfo(mainId, session, requestListener);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the screen. Events from a held key have
		// getRepeatCount() above zero and are ignored, so finish() runs once per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
		}
		// Returns false for every key, the back key included, so each event is reported as not
		// handled here.
		return false;
	}
}
