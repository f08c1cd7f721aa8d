/*
 * Two-tab screen like MyFriendActivity, using layout activity_my_thread, with MyPostFragment at
 * index 0 and MyThreadFragment at index 1. onCreate reads the density, wires the tabs and sizes
 * the cursor. The pager adapter and page-change listener are attached only in onResume.
 * MyNotesTabClickListener and MyNotesPageChangeListener each receive this activity, and
 * cursorWidth, cursorOffset and currentIndex are package-visible next to the views.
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

public class MyNotesActivity extends FragmentActivity {

	/**
	 * viewpager，用来装载我的便笺和我发表的内容
	 */
	ViewPager viewPager;

	/**
	 * Tab 游标
	 */
	ImageView cursorView;

	/**
	 * 我的便笺按钮
	 */
	TextView firstTab;

	/**
	 * 我发表的内容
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
	 * Read in onCreate before initCursor, which multiplies it into the cursor height.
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
		// The indexes 0 and 1 follow the order in which initViewPager adds MyPostFragment and then
		// MyThreadFragment.
		firstTab.setOnClickListener(new MyNotesTabClickListener(this, 0));
		secondTab.setOnClickListener(new MyNotesTabClickListener(this, 1));
	}

	/**
	 * 初始化数据页
	 */
	private void initViewPager() {
		// The first tab starts highlighted, matching currentIndex 0.
		firstTab.setTextColor(this.getResources().getColor(R.color.orange));
		fragments = new ArrayList();
		fragments.add(new MyPostFragment());
		fragments.add(new MyThreadFragment());
		pagerAdapter = new FragmentListAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// With two pages, a limit of 2 keeps both fragment views once they are created.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new MyNotesPageChangeListener(this));
	}

	/**
	 * 初始化游标
	 */
	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// For example, 720 px of width gives a cursor 360 px wide.
		cursorWidth = screenWidth / 2;
		// Height is 2 × density pixels, truncated: density 2.0 gives 4 px, and 1.5 gives 3 px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cursorWidth, (int) (2 * density));
		cursorView.setLayoutParams(lp);
		// Always 0, because cursorWidth is the same screenWidth / 2: (360 − 360) / 2 = 0.
		cursorOffset = ((screenWidth / 2) - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_thread);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		dialog = new AlertDialog.Builder(this).create();
		// Must be set before initCursor, or the cursor height becomes 2 × 0.0 = 0.
		density = this.getResources().getDisplayMetrics().density;
		initTabs();
		// The pager has no adapter yet when onCreate returns; initViewPager runs later, from
		// onResume.
		initCursor();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The fragment list, adapter and page listener are built only the first time the screen
		// comes to the front, so the selected page and cursor are kept on later resumes.
		if (pagerAdapter == null) {
			initViewPager();
		}
	}
}
