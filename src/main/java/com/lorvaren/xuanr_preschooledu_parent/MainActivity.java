package com.lorvaren.xuanr_preschooledu_parent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvaren.xuanr_preschooledu_parent.fragment.HomeFragment;
import com.lorvaren.xuanr_preschooledu_parent.fragment.UserCenterFragment;
import com.lorvaren.xuanr_preschooledu_parent.fragment.AnnouncementCountListener;
import com.lorvaren.xuanr_preschooledu_parent.fragment.AnnouncementFragment;
import com.lorvaren.xuanr_preschooledu_parent.fragment.CountListener;
import com.lorvaren.xuanr_preschooledu_parent.fragment.MessageFragment;
import com.lorvaren.xuanr_preschooledu_parent.fragment.RecommendCountListener;
import com.lorvaren.xuanr_preschooledu_parent.fragment.RecommendFragment;
import com.lorvaren.xuanr_preschooledu_parent.fragment.CircleCountListener;
import com.lorvaren.xuanr_preschooledu_parent.fragment.CircleFragment;
import com.lorvaren.xuanr_preschooledu_parent.util.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：首页、消息、推荐、公告、圈子、我的，六个标签各对应 ViewPager 的一页。
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener, CountListener, RecommendCountListener, AnnouncementCountListener,
		CircleCountListener {

	/** 标签按钮，顺序即页序 */
	static final int[] TAB_IDS = { R.id.tab_home, R.id.tab_message, R.id.tab_recommend, R.id.tab_announcement,
			R.id.tab_circle, R.id.tab_my };
	ViewPager contentPager;
	RadioGroup tabGroup;
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		contentPager = (ViewPager) findViewById(R.id.main_pager);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		fragments.add(new HomeFragment());
		fragments.add(new MessageFragment());
		fragments.add(new RecommendFragment());
		fragments.add(new AnnouncementFragment());
		fragments.add(new CircleFragment());
		fragments.add(new UserCenterFragment());
		contentPager.setOffscreenPageLimit(TAB_IDS.length - 1);
		contentPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		contentPager.setOnPageChangeListener(this);
		tabGroup.setOnCheckedChangeListener(this);
		tabGroup.check(TAB_IDS[0]);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				contentPager.setCurrentItem(i, false);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		tabGroup.check(TAB_IDS[position]);
	}

	/** 标签上显示未读数，如"消息(2)" */
	private void showCount(int index, int nameId, int count) {
		((RadioButton) findViewById(TAB_IDS[index])).setText(count > 0 ? getString(nameId) + "(" + count + ")" : getString(nameId));
	}

	@Override
	public void onCountChanged(int count) {
		showCount(1, R.string.tab_message, count);
	}

	@Override
	public void setUnreadCount(int count) {
		showCount(2, R.string.tab_recommend, count);
	}

	@Override
	public void setAnnouncementCount(int count) {
		showCount(3, R.string.tab_announcement, count);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** 圈子标签上显示有新消息的圈子数 */
	@Override
	public void setMessageCount(int count) {
		((RadioButton) findViewById(R.id.tab_circle)).setText(getString(R.string.tab_circle) + (count > 0 ? "(" + count + ")" : ""));
	}
}
