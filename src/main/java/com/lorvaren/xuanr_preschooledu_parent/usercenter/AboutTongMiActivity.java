/*
 * Two-tab screen with a contact page and a feedback page in a ViewPager, a label above each page
 * and a cursor image under the labels. onCreate binds the views and sizes the cursor, while the
 * pager, its fragments and its adapter are built on the first onResume. Tab clicks go to
 * TongMiTabClickListener with a page index, and page changes go to TabPageChangeListener.
 * cursorOffset, cursorWidth and currentIndex are package-visible fields, so helpers in this
 * package can reach them.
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

/**
 * 关于智教云内容选项页
 * @ClassName:AboutTongMiActivity.java
 */
public class AboutTongMiActivity extends FragmentActivity {

	ViewPager viewPager;
	TextView contactTab;
	TextView feedbackTab;
	/** 标题 **/
	private TextView titleView;
	/** 标题下方的滑动条 **/
	ImageView cursorImage;
	/** 滑动条移动距离 **/
	int cursorOffset = 0;
	/** 当前选项页编号 **/
	int currentIndex = 0;
	/** 滑动条宽度 **/
	int cursorWidth;
	/** 对话框 **/
	private AlertDialog dialog;
	/** 标签页列表 **/
	private List fragments;
	/** 密度 **/
	private float density;
	/** 适配器 **/
	private FragmentListAdapter pagerAdapter;

	/**
	 * 初始化视图
	 */
	private void initViews() {
		contactTab = (TextView) findViewById(R.id.tv_contact);
		contactTab.setText("联系我们");
		feedbackTab = (TextView) findViewById(R.id.tv_feedback);
		feedbackTab.setText("意见反馈");
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		// Indexes 0 and 1 match the order in which initViewPager adds the contact and feedback
		// fragments.
		contactTab.setOnClickListener(new TongMiTabClickListener(this, 0));
		feedbackTab.setOnClickListener(new TongMiTabClickListener(this, 1));
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("关于智教云");
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// The contact tab starts highlighted because page 0 is the first page shown.
		contactTab.setTextColor(this.getResources().getColor(R.color.rb_green));
		fragments = new ArrayList();
		fragments.add(new ContactTongMiFragment());
		fragments.add(new FeedbackFragment());

		pagerAdapter = new FragmentListAdapter(
				this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 2 keeps both fragments alive during swipes instead of
		// recreating them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	/**
	 * 初始化光标
	 */
	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Each tab takes half the screen, so the cursor is half the screen wide.
		cursorWidth = screenWidth / 2;

		LinearLayout.LayoutParams cursorParams = new LinearLayout.LayoutParams(cursorWidth,
				(int) (2 * density));
		cursorImage.setLayoutParams(cursorParams);
		// Since cursorWidth is already screenWidth / 2, this is always 0: for a 1080 px screen
		// (540 - 540) / 2 = 0, and an odd width such as 1081 gives 540 on both sides too, so the
		// matrix adds no shift.
		cursorOffset = (screenWidth / 2 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about_tongmi);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		dialog = new AlertDialog.Builder(this).create();
		// This is read before initCursor, which uses it for the cursor height.
		density = this.getResources().getDisplayMetrics().density;
		initViews();
		initCursor();
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This builds the fragment list and adapter on the first resume only, so a return to the
		// screen keeps the current page. It relies on initViews from onCreate having bound
		// viewPager and contactTab.
		if (pagerAdapter == null) {
			initViewPager();
		}
	}

}
