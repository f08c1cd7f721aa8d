/*
 * Hosts the baby course screen: a row of three radio-button tabs above a ViewPager, joined by
 * page-change and checked-change listeners. onCreate reads the stored login session, registers a
 * broadcast receiver, finds the views, sizes and fills the tabs, sets the pager adapter and binds
 * the listeners. It then clicks the tab given by the currentPosition extra. onDestroy unregisters
 * the receiver, and every onResume posts message 1001 to the handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.widget.SyncHorizontalScrollView;

import java.util.Map;

/**
 * 宝宝课程管理
 * 
 * 
 */
public class BabykechengManage extends FragmentActivity {

	SyncHorizontalScrollView tabScroll;
	RadioGroup tabGroup;
	ImageView cursorImage;
	private ImageView highlightImage;
	private ImageView shadowImage;
	ViewPager pager;
	/**
	 * One third of the screen width in pixels, set in setupViews. It is used for each tab button
	 * and for the cursor image.
	 */
	int tabWidth;
	int frameWidth;
	int frameHeight;
	Drawable arrowDrawable;
	private RelativeLayout headerLayout;

	private LayoutInflater inflater;
	/**
	 * Its length sets how many buttons populateTabs creates, and each button's id is its index in
	 * this array.
	 */
	public static String tabTitles[] = { "教学计划", "课时查询", "在线请假" };
	ImageView bannerImage;
	Handler handler = new BabykechengManageHandler(this);
	int selectedTab = 0;
	private LinearLayout backLayout;

	private float density;
	private TabPagerAdapter pagerAdapter;
	int currentPosition;

	/**
	 * Created with the activity, so the same instance is passed to registerReceiver in onCreate
	 * and to unregisterReceiver in onDestroy.
	 */
	private BroadcastReceiver classNameReceiver = new ClassNameReceiver(this);

	private void bindListeners() {
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}

	private void setupViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Three tabs share the screen width, so a 1080-pixel-wide display gives 360-pixel tabs.
		tabWidth = dm.widthPixels / 3;

		ViewGroup.LayoutParams params = cursorImage.getLayoutParams();
		params.width = tabWidth;
		cursorImage.setLayoutParams(params);

		tabScroll.setViews(headerLayout, highlightImage, shadowImage, this);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		populateTabs();

		// populateTabs has already run, so the tab buttons exist before the pager and its
		// listeners are attached.
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);

	}

	private void populateTabs() {
		// Clearing first means a repeated call does not add a second set of buttons.
		tabGroup.removeAllViews();

		// 加载选项卡
		for (int i = 0; i < tabTitles.length; ++i) {
			RadioButton radio = (RadioButton) inflater.inflate(
					R.layout.simple_tab, null);
			radio.setId(i);
			radio.setText(tabTitles[i]);
			radio.setLayoutParams(new ViewGroup.LayoutParams(tabWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tabGroup.addView(radio);
		}

	}

	private void findViews() {

		backLayout = (LinearLayout) findViewById(R.id.left_button_back);
		backLayout.setOnClickListener(new FinishClickListener(this));
		bannerImage = (ImageView) findViewById(R.id.iv_card_icon);
		tabScroll = (SyncHorizontalScrollView) findViewById(R.id.scroll_tab);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		cursorImage = (ImageView) findViewById(R.id.image_cursor);
		highlightImage = (ImageView) findViewById(R.id.image_highlight);
		shadowImage = (ImageView) findViewById(R.id.image_shadow);

		pager = (ViewPager) findViewById(R.id.viewpager_content);
		headerLayout = (RelativeLayout) findViewById(R.id.tabsbg);
	}

	protected void registerClassNameReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with the action "baby-class-name" reach the receiver.
		filter.addAction("baby-class-name");
		registerReceiver(classNameReceiver, filter);
	}

	private Map session;
	private String flagNo;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.activity_babykecheng_manage);

		// 强制竖屏显示代码
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Chooses the tab clicked at the end of onCreate. The default of 0 opens the first tab.
		currentPosition = getIntent().getIntExtra("currentPosition", 0);
		density = getResources().getDisplayMetrics().density;
		arrowDrawable = getResources().getDrawable(R.drawable.icon_vector);
		// The bounds are dp offsets scaled by density. At density 2 the rectangle is (-20, -10,
		// -6, 4) pixels, so the arrow is drawn to the left of and around its origin.
		arrowDrawable.setBounds(-(int) (10 * density),
				-(int) (density * 5), -(int) (3 * density),
				(int) (density * 2));
		session = AccessTokenKeeper.readAccessToken(this); // 登陆用户信息
		flagNo = (String) session.get("flagno");
		registerClassNameReceiver();
		// Order matters: setupViews and bindListeners use the views found here, and setupViews
		// sets tabWidth before populateTabs sizes the buttons with it.
		findViews();
		setupViews();
		bindListeners();
		if (currentPosition == 3) {
			tabScroll.smoothScrollTo(tabWidth * 3, 0);
		}
		// Clicking the button checks it, which runs the checked-change listener, so opening a tab
		// from the extra follows the same path as a user tap.
		tabGroup.getChildAt(currentPosition).performClick();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// This is the one unregister matching the registration made in onCreate.
		this.unregisterReceiver(classNameReceiver);
	}

	@Override
	public void onResume() {

		super.onResume();
		// Posted on every resume, so whatever the handler does for 1001 repeats each time the
		// screen returns.
		handler.sendEmptyMessage(1001);
	}

}
