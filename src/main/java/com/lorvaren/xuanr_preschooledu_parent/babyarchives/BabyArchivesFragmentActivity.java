/*
 * Shows the baby-archive screen as three swipeable pages with a matching strip of radio-button
 * tabs and an underline indicator one third of the screen wide. onCreate reads the starting tab
 * from the "currentPosition" extra, then builds the views, tabs and pager in that order. It binds
 * the page and tab listeners and then clicks the starting tab. A receiver for the
 * "baby-record-name" broadcast lives from onCreate to onDestroy, and every onResume sends message
 * 1001 to ArchivesHandler.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.widget.SyncHorizontalScrollView;

import java.util.Map;

public class BabyArchivesFragmentActivity extends FragmentActivity {

	private TextView titleText;
	private LinearLayout backButton;

	private RelativeLayout topBar;
	SyncHorizontalScrollView tabScrollView;
	ImageView leftArrow, rightArrow;

	ViewPager viewPager;
	RadioGroup tabGroup;
	ImageView indicator;
	private ImageView leftShadow, rightShadow;
	
	/**
	 * One radio button is built per title, and tabWidth assumes three of them fill the screen.
	 */
	public static String[] tabTitles = new String[] { "家生活", "在校档案","红花榜" };
	
	private TabPagerAdapter pagerAdapter;
	private LayoutInflater inflater;
	
	/**
	 * Used as a child index into tabGroup, so it must be below the number of tabs.
	 */
	private int initialPosition;
	
	private float density;
	
	Drawable arrowDrawable;
	
	int offsetLeft, offsetTop;
	
	int tabWidth;
	
	private Map<String, String> token;

	String flagNo;
	
	int selectedIndex = 0;

	Handler handler = new ArchivesHandler(this);

	private void bindListeners(){
		viewPager.setOnPageChangeListener(new ArchivesPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}
	
	private void setupTabs() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Example: a 1080-pixel-wide screen gives the tabs and the indicator 360 pixels each.
		tabWidth = dm.widthPixels / 3;
		ViewGroup.LayoutParams params = indicator.getLayoutParams();
		params.width = tabWidth;
		indicator.setLayoutParams(params);

		tabScrollView.setViews(topBar, leftShadow, rightShadow, this);

		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		buildTabButtons();
		
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}
	
	private void buildTabButtons() {
		// Clearing first keeps a rebuild from adding a second set of buttons.
		tabGroup.removeAllViews();

		for (int i = 0; i < tabTitles.length; i++) {
			RadioButton button = (RadioButton)inflater.inflate(R.layout.views_custom_radio, null);			
			if (i == 0)
				button.setChecked(true);
			// Ids equal the loop index, so each button's id matches its child position.
			button.setId(i);
			button.setText(tabTitles[i]);
			button.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));			
			tabGroup.addView(button);	
		}
	}
	
	private void findViews(){
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("宝贝档案");
		backButton = (LinearLayout) findViewById(R.id.button_back);		
		backButton.setOnClickListener(new CloseActivityListener(this));

		leftArrow = (ImageView)findViewById(R.id.arrow_left);
		rightArrow = (ImageView)findViewById(R.id.arrow_right);
		
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		tabScrollView = (SyncHorizontalScrollView) findViewById(R.id.tab_scrollview);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		indicator = (ImageView) findViewById(R.id.underline);
		leftShadow = (ImageView) findViewById(R.id.left_shadow);
		rightShadow = (ImageView) findViewById(R.id.right_shadow);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	private BroadcastReceiver nameReceiver = new RecordNameReceiver(this);
	
	protected void registerNameReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("baby-record-name");
		this.registerReceiver(nameReceiver, filter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_archives);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		initialPosition = getIntent().getIntExtra("currentPosition", 0);
		
		density = getResources().getDisplayMetrics().density;
		
		arrowDrawable = getResources().getDrawable(R.drawable.icon_arrow_left);
		// Offsets are in dp scaled by density; at density 2 the bounds are (-20, -10, -6, 4).
		int left = -(int) (10 * density);
		int top = -(int) (5 * density);
		int right = -(int) (3 * density);
		int bottom = (int) (2 * density);
		arrowDrawable.setBounds(left, top, right, bottom);
		
		registerNameReceiver();
		
		token = AccessTokenKeeper.readAccessToken(this);
		flagNo = token.get("flagno");

		// Order matters: setupTabs needs the views found here, and listeners are bound before the
		// starting tab is clicked so that click goes through TabCheckedListener.
		findViews();
		
		setupTabs();
		bindListeners();

		if(initialPosition>=3)
			tabScrollView.smoothScrollTo(initialPosition*tabWidth, 0);
		// performClick selects the starting tab through the same path as a user tap.
		tabGroup.getChildAt(initialPosition).performClick();
		
		if(initialPosition==0){
			// Only on the first tab is the right arrow shown and tied to
			// OpenAddHomeLifeClickListener; other starting tabs keep the arrows as the layout sets
			// them.
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.VISIBLE);	
			rightArrow.setOnClickListener(new OpenAddHomeLifeClickListener(this));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with registerNameReceiver in onCreate.
		unregisterReceiver(nameReceiver);
	}
	
	public void onResume() {
		super.onResume();
		handler.sendEmptyMessage(1001);
	}
}
