/*
 * Tabbed personal-tools screen in which six radio-button tabs sit in a horizontally scrolling
 * strip above a ViewPager. onCreate reads currentPosition, wires the views, sizes each tab to a
 * third of the screen width, fills the strip and sets the pager adapter and listeners. It then
 * scrolls to and clicks the starting tab. Page changes and tab checks go to
 * GerentoolPageChangeListener and GerentoolCheckedChangeListener, which receive this activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.widget.SyncHorizontalScrollView;

public class GerentoolActivity extends FragmentActivity {
	private TextView titleText;
	private RelativeLayout titleBar;
	private ImageView backImage;
	SyncHorizontalScrollView scrollView;
	RadioGroup tabGroup;
	ImageView indicator;
	private ImageView indicatorTwo;
	private ImageView indicatorThree;
	ViewPager viewPager;
	int tabWidth;
	private LayoutInflater inflater;
	private TabPagerAdapter pagerAdapter;
	public static String[] titles = { "育儿百科", "宝贝成长记录", "我的新鲜事", "辣妈酷爸话题圈", "宝贝微视", "智教云商城" };
	int currentTab = 0;
	private LinearLayout backLayout;
	/**
	 * Starting tab index from the currentPosition extra, defaulting to 0; it must be 0 to 5
	 * because it indexes a tab button in tabGroup.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gerentool_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		position = getIntent().getIntExtra("currentPosition", 0);
		initViews();
		// setupTabs has to run before the scroll below because it sets tabWidth and creates the
		// buttons that getChildAt returns.
		setupTabs();
		bindListeners();
		System.out.println("~~~~~~~~~~~~~~~~" + position + "~~~~~~~~~~~~");
		// Tabs 0 to 2 fit in the first screen width, so only 3 to 5 scroll, each to tabWidth times
		// its index; for example, a 1080 px screen gives tabWidth 360, and tab 4 scrolls to 1440.
		if (position == 3) {
			scrollView.smoothScrollTo(tabWidth * 3, 0);
		} else if (position == 4) {
			scrollView.smoothScrollTo(tabWidth * 4, 0);
		} else if (position == 5) {
			scrollView.smoothScrollTo(tabWidth * 5, 0);
		}

		// performClick checks that radio button, so the group's checked-change listener sees the
		// starting tab.
		tabGroup.getChildAt(position).performClick();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new GerentoolCloseListener(this));
		backImage = (ImageView) findViewById(R.id.tab_back_image);
		titleText = (TextView) findViewById(R.id.tab_detail_title);
		titleText.setText("个人工具");
		scrollView = (SyncHorizontalScrollView) findViewById(R.id.scrollview);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		indicator = (ImageView) findViewById(R.id.indicator);
		indicatorTwo = (ImageView) findViewById(R.id.indicator_one);
		indicatorThree = (ImageView) findViewById(R.id.indicator_two);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		titleBar = (RelativeLayout) findViewById(R.id.tabsbg);
	}

	private void setupTabs() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Integer division drops any remainder, for example 1080 / 3 = 360; the indicator gets the
		// same width as a tab.
		tabWidth = metrics.widthPixels / 3;
		ViewGroup.LayoutParams params = indicator.getLayoutParams();
		params.width = tabWidth;
		indicator.setLayoutParams(params);

		scrollView.setViews(titleBar, indicatorTwo, indicatorThree, this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addTabButtons();
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	private void addTabButtons() {
		tabGroup.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			RadioButton tabButton = (RadioButton) inflater.inflate(R.layout.tab_button, null);
			// Button ids equal their index in titles, 0 to 5.
			tabButton.setId(i);
			tabButton.setText(titles[i]);
			// The button is inflated with no parent, so its layout params are set explicitly to
			// one tab width and full height.
			tabButton.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			tabGroup.addView(tabButton);
		}
	}

	private void bindListeners() {
		viewPager.setOnPageChangeListener(new GerentoolPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new GerentoolCheckedChangeListener(this));
	}
}
