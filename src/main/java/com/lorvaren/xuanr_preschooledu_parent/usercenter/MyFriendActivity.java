/*
 * Two-tab screen that pairs a ViewPager with two tab labels and an underline cursor. onCreate
 * reads the display density, then calls initTabs to find the tabs and pager and attach click
 * listeners, initCursor to size the cursor, and initViewPager to add PayAttentionToMeFragment at
 * index 0 and MyAttentionFragment at index 1. Tab clicks go to MyFriendTabClickListener and page
 * changes to MyFriendPageChangeListener, and both receive this activity. cursorWidth, cursorOffset
 * and currentIndex are package-visible fields next to the views.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends FragmentActivity {

	/**
	 * viewpager，用来装载关注我的和我关注的内容
	 */
	ViewPager viewPager;

	/**
	 * Tab 游标
	 */
	ImageView cursorView;

	/**
	 * 第一个Tab按钮
	 */
	TextView firstTab;

	/**
	 * 第二个Tab按钮
	 */
	TextView secondTab;

	/**
	 * 游标宽度
	 */
	int cursorWidth;

	/**
	 * 偏移量
	 */
	int cursorOffset = 0;

	/**
	 * 当前游标
	 */
	int currentIndex = 0;

	/**
	 * Pixels per density-independent unit, read in onCreate before initCursor uses it.
	 */
	private float density;

	/**
	 * Fragment数组
	 */
	private List fragments;

	/**
	 * pager适配器
	 */
	private FragmentListAdapter pagerAdapter;

	/**
	 * 提示信息的弹出窗
	 */
	private AlertDialog dialog;

	/**
	 * 初始化Tab点击监听器
	 */
	private void initTabs() {
		firstTab = (TextView) findViewById(R.id.first_tab);
		secondTab = (TextView) findViewById(R.id.second_tab);
		viewPager = (ViewPager) findViewById(R.id.data_pager);
		// The indexes 0 and 1 match the order in which initViewPager adds the fragments.
		firstTab.setOnClickListener(new MyFriendTabClickListener(this, 0));
		secondTab.setOnClickListener(new MyFriendTabClickListener(this, 1));
	}

	/**
	 * 初始化数据页
	 */
	private void initViewPager() {
		// Highlights the first tab because the pager starts on page 0, matching currentIndex 0.
		firstTab.setTextColor(this.getResources().getColor(R.color.orange));
		fragments = new ArrayList();
		fragments.add(new PayAttentionToMeFragment());
		fragments.add(new MyAttentionFragment());
		pagerAdapter = new FragmentListAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 2 keeps both fragments alive once they are created.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new MyFriendPageChangeListener(this));
	}

	/**
	 * 初始化游标
	 */
	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// For example, a screen 1080 px wide gives a cursor 540 px wide.
		cursorWidth = screenWidth / 2;
		// The cursor is 2 × density pixels tall, truncated by the cast. Density 3.0 gives 6 px,
		// and density 0.75 gives 1 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cursorWidth, (int) (2 * density));
		cursorView.setLayoutParams(lp);
		// cursorWidth is exactly screenWidth / 2, so this is always 0. For 1080 px: (540 − 540) /
		// 2 = 0. An odd width such as 1081 gives 540 on both sides and still 0.
		cursorOffset = ((screenWidth / 2) - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_post);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		dialog = new AlertDialog.Builder(this).create();
		// Must be set before initCursor. Otherwise density is 0.0 and the cursor gets a height of
		// 0.
		density = this.getResources().getDisplayMetrics().density;
		initTabs();
		initCursor();
		// Runs after initTabs, because it uses firstTab and viewPager, which are found there.
		initViewPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
