/*
 * Hosts a three-tab screen: a scrollable row of radio buttons above a ViewPager whose pages come
 * from TabPagerAdapter. onCreate finds the views, sizes the indicator, builds the tab buttons,
 * attaches the pager adapter and binds the page-change and checked-change listeners. It then
 * clicks the tab named by the "currentPosition" extra. The order matters: setupViews uses the
 * views found by initViews, addTabButtons uses the tabWidth set in setupViews, and the listeners
 * are bound before the click so the selection reaches them. Package-visible fields are read by the
 * listener classes that receive this activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import com.lorvaren.xuanr_preschooledu_parent.widget.SyncHorizontalScrollView;

public class HomeInteractiveActivity extends FragmentActivity {

    /**
     * The number of titles sets the number of radio buttons built in addTabButtons.
     */
    public static String[] tabTitles = {"教师私信", "教师评价", "好友推荐"};
    /** 标签内容的ViewPager */
    ViewPager contentPager;
    /** 切换页面的TabGroup */
    RadioGroup tabGroup;
    /** 标签视图的指示条 */
    ImageView tabIndicator;
    /** 滑动的HorizontalScrollView */
    SyncHorizontalScrollView tabScrollView;
    private TabPagerAdapter pagerAdapter;
    private LayoutInflater inflater;
    private RelativeLayout tabLayout;
    int selectedTab = 0;
    int tabWidth;
    private ImageView leftShadow;
    private ImageView rightShadow;
    private LinearLayout backLayout;
    ImageView leftArrow;
    ImageView rightArrow;
    private int currentPosition;

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        contentPager.setOnPageChangeListener(new TabPageChangeListener(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    /**
     * 初始化界面视图
     */
    private void setupViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        HomeInteractiveActivity.this.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        // Each tab gets a third of the screen width; for example, a 1080-pixel-wide screen gives
        // 360-pixel tabs. The indicator gets the same width, so it covers exactly one tab.
        tabWidth = metrics.widthPixels / 3;
        ViewGroup.LayoutParams params = tabIndicator.getLayoutParams();
        params.width = tabWidth;
        tabIndicator.setLayoutParams(params);
        // Hands the tab row and both edge shadows to the scroll view, together with this activity.
        tabScrollView.setViews(tabLayout, leftShadow, rightShadow, this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addTabButtons();
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);
    }

    /**
     * 添加标签按钮
     */
    private void addTabButtons() {
        // Clears the group first, so a repeated call does not add a second set of tabs.
        tabGroup.removeAllViews();
        for (int i = 0; i < tabTitles.length; i++) {
            RadioButton radio = (RadioButton) inflater.inflate(
                    R.layout.button_tablayout, null);
            // Only the first button starts checked.
            if (i == 0) {
                radio.setChecked(true);
            }
            // Each button's id equals its index, 0 to 2, which is the same index that onCreate
            // passes to getChildAt.
            radio.setId(i);
            radio.setText(tabTitles[i]);
            radio.setLayoutParams(new ViewGroup.LayoutParams(tabWidth,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            tabGroup.addView(radio);
        }
    }

    /**
     * 此处绑定界面视图，设置监听器
     */
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.header_title_back_layout);
        backLayout.setOnClickListener(new TabBackClickListener(this));
        leftArrow = (ImageView) findViewById(R.id.im_arrow_left);
        rightArrow = (ImageView) findViewById(R.id.im_arrow_right);
        tabLayout = (RelativeLayout) findViewById(R.id.one_tablayout);
        tabScrollView = (SyncHorizontalScrollView) findViewById(R.id.tab_scroll);
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup_tab);
        tabIndicator = (ImageView) findViewById(R.id.iv_tab_indicator);
        leftShadow = (ImageView) findViewById(R.id.view_left_selected);
        rightShadow = (ImageView) findViewById(R.id.view_right_selected);
        contentPager = (ViewPager) findViewById(R.id.viewpaper_content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_homeinteractive_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The starting tab comes from the "currentPosition" extra and defaults to 0, the first
        // tab.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        initViews();
        setupViews();
        bindListeners();
        // Only positions of 3 and up are scrolled, by currentPosition * tabWidth; for example,
        // position 3 with 360-pixel tabs scrolls 1080 pixels. Positions 0 to 2 start unscrolled.
        if (currentPosition >= 3) {
            tabScrollView.smoothScrollTo(currentPosition * tabWidth, 0);
        }
        // Clicking the child checks that button, which fires the checked-change listener bound in
        // bindListeners.
        tabGroup.getChildAt(currentPosition).performClick();
    }
}
