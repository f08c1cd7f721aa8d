/*
 * Hosts two tabbed pages in a ViewPager, under a strip of radio buttons titled from TITLES.
 * onCreate reads the screen density, sets editImg's bounds, takes the start page from the
 * "currentPosition" extra and registers a receiver for "center-action-name". It then finds the
 * views, sets up the pager and tabs, binds listeners and clicks the starting tab.
 * StatePageChangeListener and StateTabCheckListener keep swipes and tab checks in step. They,
 * StateRadioHandler and StateActionReceiver are all built with this activity, so they share its
 * package fields such as selectedIndex, tabWidth, scrollOffset and indicatorOffset. onResume sends
 * message 1001 to the handler each time the activity comes to the front, including after the first
 * onCreate.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.widget.SyncHorizontalScrollView;

/**
 * 中心动态
 */
public class CentreStateActivity01 extends FragmentActivity {

	private LinearLayout centreLift;

	ViewPager mPager;

	private StatePagerAdapter mPagerAdapter;
	SyncHorizontalScrollView mTabScrollView;
	RadioGroup mTabRadioGroup;
	private RelativeLayout mTabLayout;
	ImageView mTabSign;// 指示标签
	private ImageView mTabSignTwo;// 指示标签
	private ImageView mTabSignThe;// 指示标签

	/**
	 * 标题栏
	 */
	public static String[] TITLES = { "中心活动", "中心公告"};												

	// 缓冲变量
	private LayoutInflater inflater;

	/**
	 * Half the screen width in pixels, set in setupPager; each tab button and the tab sign image
	 * get this width.
	 */
	int tabWidth;// 页码选项宽度

	int selectedIndex = 0;
	int scrollOffset;
	int indicatorOffset;
	
	private float density;
	Drawable editImg;// 图片

	int index;// 页码

	Handler stateHandler = new StateRadioHandler(this);
	
	/**
	 * 广播监听类
	 */
	private BroadcastReceiver centerReceiver = new StateActionReceiver(this);

	/**
	 * 注册广播监听
	 */
	protected void registerCenterReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("center-action-name");
		registerReceiver(centerReceiver, myIntentFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centre_state);
		// Next, editImg's bounds are given in dp and scaled by density: at density 2 they become
		// left -20, top -10, right -6, bottom 4, a 14 by 14 pixel box.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
		// 获取屏幕密度
		density = getResources().getDisplayMetrics().density;
		// 获取背景图片
		editImg = getResources().getDrawable(
				R.drawable.faceeditdelete_delete_bg);
		// 设置背景图片边界范围
		editImg.setBounds(-(int) (10 * density), -(int) (5 * density),
				-(int) (3 * density), (int) (2 * density));
		// 获取跳转页面的变量
		index = getIntent().getIntExtra("currentPosition", 0);
		// 注册广播
		registerCenterReceiver();
		// findViews must come first, because setupPager uses mTabSign, mTabScrollView and mPager,
		// and initTabs needs mTabRadioGroup.
		findViews();
		// 初始化适配器
		setupPager();
		// Listeners are bound before the starting tab is clicked, so the check listener sees that
		// click; index must be smaller than the number of buttons, or getChildAt returns null.
		bindListeners();
		// 判断当前页码
		if (index == 3) {
			// Scrolls the strip to x = 3 * tabWidth, for example 1620 px with a 540 px tab width.
			mTabScrollView.smoothScrollTo(3 * tabWidth, 0);
		}
		// 从指定的索引获取子级View对象
		mTabRadioGroup.getChildAt(index).performClick();
	}

	private void findViews() {
		// 返回事件
		centreLift = (LinearLayout) findViewById(R.id.centre_back);
		centreLift.setOnClickListener(new StateCloseListener(this));
		// 顶部动态
		mTabLayout = (RelativeLayout) findViewById(R.id.tabsbg);
		mTabScrollView = (SyncHorizontalScrollView) findViewById(R.id.tabscolor);
		mTabRadioGroup = (RadioGroup) findViewById(R.id.tabsgroup);
		mTabSign = (ImageView) findViewById(R.id.tabssign);
		mTabSignTwo = (ImageView) findViewById(R.id.tabssigntwo);
		mTabSignThe = (ImageView) findViewById(R.id.tabssignthe);
		// 内容页面
		mPager = (ViewPager) findViewById(R.id.pager);
	}

	private void setupPager() {
		// 获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division, so a 1081 px screen gives 540 px tabs and one pixel is left over.
		tabWidth = dm.widthPixels / 2;
		// 获取图片标签
		ViewGroup.LayoutParams params = mTabSign.getLayoutParams();
		// 设置标签宽度
		params.width = tabWidth;
		// 设置标签布局
		mTabSign.setLayoutParams(params);
		// 设置滚动效果
		mTabScrollView.setViews(mTabLayout, mTabSignTwo, mTabSignThe,this);
		
		// initTabs below needs this inflater, so it must be assigned first.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取布局实例对象
		// 加载标题栏
		initTabs();
		// Uses the support fragment manager, so the pager's pages are managed as support
		// fragments.
		mPagerAdapter = new StatePagerAdapter(getSupportFragmentManager());
		
		mPager.setAdapter(mPagerAdapter);
	}
	/**
	 * 标题栏
	 */
	private void initTabs() {
	
		// Clears old buttons first, so calling initTabs again does not duplicate the tabs.
		mTabRadioGroup.removeAllViews();
		for (int i = 0; i < TITLES.length; ++i) {
			
			// Inflated with a null parent; the layout params set below then give the width and
			// height.
			RadioButton rb = (RadioButton) inflater.inflate(R.layout.view_tabs,null); // 加载标题布局
			// 选中第一个标题
			if (i == 0)
				rb.setChecked(true);
			// The button id equals its position in TITLES, so a checked id tells which tab it is.
			rb.setId(i);
			// 设置标题
			rb.setText(TITLES[i]);
			// 设置标题宽度
			rb.setLayoutParams(new ViewGroup.LayoutParams(tabWidth,-1));
			// -1 above is MATCH_PARENT, so each button fills the group's height and is tabWidth
			// wide.
			mTabRadioGroup.addView(rb);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.centre_state, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerCenterReceiver, which onCreate calls.
		unregisterReceiver(centerReceiver);// 卸载广播组件
	}

	private void bindListeners() {
		// 页面滑动改变事件
		mPager.setOnPageChangeListener(new StatePageChangeListener(this));
		// 标题点击事件
		mTabRadioGroup.setOnCheckedChangeListener(new StateTabCheckListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posted with no delay, so the handler runs it after onResume returns.
		stateHandler.sendEmptyMessage(1001);
	}
}
