/*
 * Portrait screen for a parent's red flowers, child coins and conversion records. onCreate reads
 * main_id and SESSION from the saved token and sends three ServerDao requests back to back:
 * red-flower info, child coin info and conversion records. Each reply goes to its own listener
 * (RedFlowerListListener, ChildMoneyListener, ConvertRecordListener), and each listener receives
 * this activity. Nothing here orders the three replies. A ConvertDialog is built up front as
 * loadingDialog, and the recharge view starts unclickable. The list, count and view fields are
 * package-visible next to TongBiHandler.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyTongBiActivity extends Activity implements AdapterView.OnItemClickListener,
		XListViewListener {
	/**
	 * 充值对话框按钮
	 */
	View rechargeView;

	/**
	 * 余额显示框
	 */
	TextView balanceView;

	/**
	 * 获取家长红花信息表返回内容
	 */
	ArrayList flowerList;

	/**
	 * 获取孩子榨币信息表返回内容
	 */
	List moneyList;

	/**
	 * 孩子兑换记录表
	 */
	List convertList;

	/**
	 * 充值记录
	 */
	ArrayList records;

	/**
	 * Package-visible; not read or written anywhere in this class.
	 */
	int selectedIndex;

	/**
	 * 提示对话框
	 */
	Dialog loadingDialog;

	/**
	 * 兑换次数输入框
	 */
	EditText amountEdit;

	/**
	 * 孩子榨币总值
	 */
	TextView moneyView;

	/**
	 * 兑换次数显示
	 */
	TextView convertView;

	/**
	 * 充值记录适配器
	 */
	RecordAdapter adapter;

	/**
	 * 下拉刷新列表
	 */
	private XListView listView;

	/**
	 * 标题栏，用来显示标题信息
	 */
	private TextView titleView;

	/**
	 * 标题栏，用来作为返回
	 */
	private View backLayout;

	/**
	 * 配置文件类
	 */
	private Map tokenMap;

	/**
	 * 令牌
	 */
	String session;

	/**
	 * 身份ID，用来唯一确定一个家长
	 */
	String mainId;

	/**
	 * 意图
	 */
	private Intent intent;

	/**
	 * 孩子红花
	 */
	int flowerCount;

	/**
	 * 孩子榨币总值
	 */
	int moneyCount;

	/**
	 * 兑换次数
	 */
	int convertCount;

	/**
	 * Starts true and is not changed anywhere in this class.
	 */
	boolean loaded = true;

	/**
	 * 数据访问层
	 */
	ServerDao serverDao;

	/**
	 * 句柄
	 */
	Handler handler = new TongBiHandler(this);

	/**
	 * 获取红花信息监听器
	 */
	private ServerDao.RequestListener redFlowerListener = new RedFlowerListListener(
			this);

	/**
	 * 获取儿童榨币信息监听器
	 */
	private ServerDao.RequestListener childMoneyListener = new ChildMoneyListener(
			this);

	/**
	 * 获取兑换记录监听器
	 */
	ServerDao.RequestListener convertRecordListener = new ConvertRecordListener(
			this);

	/**
	 * 通过findViewById()查找控件
	 */
	private void initViews() {
		listView = (XListView) findViewById(R.id.data_list);
		// The adapter is created before records exists; records is created three lines later as an
		// empty list.
		adapter = new RecordAdapter(this);
		titleView = (TextView) findViewById(R.id.title);
		backLayout = findViewById(R.id.back);
		rechargeView = findViewById(R.id.right_view);
		balanceView = (TextView) findViewById(R.id.balance_view);
		records = new ArrayList();
		// The recharge view cannot be clicked from the start of the screen.
		rechargeView.setClickable(false);
	}

	/*
	 * 设置控件参数和属性
	 */
	private void setupViews() {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(adapter);
		// Looks up the same id a second time, now cast to LinearLayout. R.id.back must therefore
		// be a LinearLayout in activity_my_tongbi, or this line throws ClassCastException.
		backLayout = (LinearLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(new BackClickListener(this));
		// ShowDialogClickListener receives this activity.
		rechargeView.setOnClickListener(new ShowDialogClickListener(this));
		// setOnClickListener makes the view clickable again; it stays off until the flower count is known
		rechargeView.setClickable(false);
	}

	/*
	 * 生命周期方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_tongbi);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The map must be read before mainId and session are taken from it below. A missing key
		// leaves that field null, and null is what the requests receive.
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		intent = new Intent();
		serverDao = new ServerDao(this, false);
		// Built before initViews with the R.style.MyDialog theme; nothing in onCreate shows it.
		loadingDialog = new ConvertDialog(this, this, R.style.MyDialog);
		// Must follow setContentView and precede setupViews, which uses listView, adapter and
		// rechargeView from here.
		initViews();
		setupViews();
		mainId = (String) tokenMap.get("main_id");
		session = (String) tokenMap.get("SESSION");
		// The three requests are sent without waiting on one another. Code in any one listener
		// cannot assume the other two replies have already arrived.
		serverDao.GetParentRedFlowerInfo(mainId, session, redFlowerListener);
		serverDao.getParentChildMoney(mainId, session, childMoneyListener);
		serverDao.ParentConvertRecord(mainId, session, convertRecordListener);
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
		// The ServerDao built in onCreate gets setExit(true) once the activity is destroyed.
		serverDao.setExit(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the screen. Held-key repeats report
		// getRepeatCount() above 0 and are skipped.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
		}
		// Every key, back included, is reported as not handled.
		return false;
	}
}
