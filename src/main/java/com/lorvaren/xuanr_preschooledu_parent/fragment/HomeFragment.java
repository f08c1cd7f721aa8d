/*
 * Builds the home screen: a banner of notices, a draggable list of feature rows, four shortcut
 * entries and four toggle tabs that swap the main content for an icon panel. onCreate does all of
 * the setup before any view is requested. It reads the stored token and the saved row order,
 * inflates and wires the views, then asks ServerDao for the banner list with requestListener as
 * the callback. itemTypes links the parts: it picks each list row's icon and texts in
 * buildGridItems and the screen that onItemClick launches. Broadcasts, resume messages, drops and
 * server replies go to helper objects built with this fragment.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.babyarchives.BabyArchivesFragmentActivity;
import com.lorvaren.xuanr_preschooledu_parent.centerdynamic.CentreStateActivity01;
import com.lorvaren.xuanr_preschooledu_parent.classmanagement.BabykechengManage;
import com.lorvaren.xuanr_preschooledu_parent.homeinteractive.HomeInteractiveActivity;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.BabyRecordHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.BannerEventListener;
import com.lorvaren.xuanr_preschooledu_parent.widget.BannerView;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	int[] extraIconIds = new int[] { 
			2130837855,
			2130837856,
			2130837857,
			2130837858,
			2130837859,
			2130837860,
			2130837861,
			2130837862,
			2130837863,
			2130837864,
			2130837865 };
	/**
	 * Index i of iconIds, gridTitles and gridDescriptions describes the same feature, and that
	 * index is the type value stored in itemTypes and switched on in onItemClick. Each array holds
	 * 11 entries, so buildGridItems accepts only types 0 to 10.
	 */
	private int[] iconIds = new int[] {
			R.drawable.home_centre_action,
			R.drawable.home_centre_notice,
			R.drawable.home_teaching_plan,
			R.drawable.home_lesson_search,
			R.drawable.home_leave,
			R.drawable.home_teacher_message,
			R.drawable.home_teacher_evaluate,
			R.drawable.home_recommend,
			R.drawable.home_home_life,
			R.drawable.home_school_record,
			R.drawable.home_red_flower
	};
	
	private String[] gridTitles = new String[] { "中心活动", "中心公告", "教学计划", "课时查询",
			"在线请假", "教师私信", "教师评价", "好友推荐", "宝贝家生活", "在校档案","红花榜"};

	private String[] gridDescriptions = new String[] { "园所中心举办活动了！", "园所的公告、通知...",
			"宝宝课程安排预览", "宝宝的课程随时查看", "有事请假！", "家长教师的沟通桥梁", "老师怎么样你说了算！",
			"推荐好友使用", "快快乐乐一家亲！", "来看看宝贝的表现吧！", "宝宝的骄傲，红红的花朵。"};

	Handler uiHandler = new HomeHandler(this);

	HomeGridAdapter gridAdapter;
	/**
	 * Filled by buildGridItems; each row is a three-element list of icon resource id, title and
	 * description.
	 */
	ArrayList gridItems;
	private View rootView;
	private LinearLayout contentLayout;
	private View centreEntry;
	private View classEntry;
	private View interactiveEntry;
	private View archivesEntry;
	private View leaveEntry;
	
	private BannerView bannerView;
	/**
	 * Appended to only by fillBannerData. The same list objects go to BannerView in initViews and
	 * again through setUrlList and setStrList.
	 */
	private ArrayList bannerUrls;
	private ArrayList bannerTitles;
	private String unitType;
	private Map accessToken;
	private String unitId;
	private ImageView[] gridIcons;
	private TextView nameView;
	private ToggleButton tabOneButton;
	private ToggleButton tabTwoButton;
	private ToggleButton tabThreeButton;
	private ToggleButton tabFourButton;
	private View panelView;
	private View focusView;
	
	/**
	 * Last tab whose icons were applied, from 1 to 4. It starts at -1, so the first tab checked
	 * always refreshes the icons.
	 */
	private int selectedTab = -1;

	private ServerDao serverDao;

	
	/**
	 * mainId, session, unitId and unitType are read from the stored token in onCreate and sent
	 * with the banner request.
	 */
	private String mainId;
	private String session;
	/**
	 * Each element is a List read by fillBannerData: element 0 is the banner URL and element 2 its
	 * title.
	 */
	ArrayList noticeList;
	/**
	 * Saved row order read from AccessTokenKeeper in onCreate; element i is the feature type shown
	 * at list position i. It needs at least gridTitles.length Integer entries, each from 0 to 10,
	 * or buildGridItems throws.
	 */
	ArrayList itemTypes;
	private BannerEventListener bannerListener = new AdClickListener(this);
	/**
	 * Set as the drop listener of dragListView. onItemClick reads itemTypes by position, so any
	 * reordering of gridItems must reorder itemTypes the same way.
	 */
	private DragSortListView.DropListener dragListener = new HomeDragListener(this);
	private DragSortListView dragListView;
	private BroadcastReceiver centerReceiver= new HomeBroadcastReceiver(this);

	View noticeEntry;

	View teachingEntry;

	View chatEntry;

	private int[] tabCounts = new int[4];
	
	/**
	 * One Intent is reused for every launch from onClick and onItemClick, so extras such as dotmap
	 * put for one screen stay on it for later launches.
	 */
	Intent launchIntent;
	/**
	 * Holds three maps, each seeded in onCreate with centre_action, centre_notice and class_quan
	 * set to 0; only the first is sent to CentreStateActivity01.
	 */
	List dotMaps;
	
	int[] badgeCounts = new int[6+8];
	
	/**
	 * Returns the view built by initViews in onCreate and ignores the inflater and container. It
	 * is null if that method has not run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	/**
	 * Receives the reply to the banner request sent at the end of onCreate.
	 */
	private ServerDao.RequestListener requestListener = new HomeRequestListener(this);
	
	/**
	 * Copies element 0 and element 2 of each notice into the banner lists, hands them to
	 * bannerView, rebuilds it, then moves focus back to contentLayout. The lists are appended to
	 * and not cleared: two notices give two URLs and two titles, and a second call makes four of
	 * each.
	 */
	final void fillBannerData(){
		for (int i = 0; i < noticeList.size(); i++) {
			bannerUrls.add((String) ((List) noticeList.get(i)).get(0));
			bannerTitles.add((String) ((List) noticeList.get(i)).get(2));
		}
		bannerView.setUrlList(bannerUrls);
		bannerView.setStrList(bannerTitles);
		bannerView.setupViews();
		
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		contentLayout.requestFocus();
		
	}
	
	/**
	 * Must run after initViews and buildGridItems, because it uses the views and gridAdapter that
	 * initViews creates and sets the adapter once gridItems holds its rows. Click listeners go
	 * only to the four shortcut entries. Its focus request on focusView is the last one made
	 * during onCreate.
	 */
	private void bindClickListeners() {
		centreEntry.setOnClickListener(this);
		classEntry.setOnClickListener(this);
		interactiveEntry.setOnClickListener(this);
		archivesEntry.setOnClickListener(this);
		
		dragListView.setDropListener(dragListener);
		dragListView.setAdapter(gridAdapter);
		dragListView.setOnItemClickListener(this);
		
		tabOneButton.setOnCheckedChangeListener(this);
		tabTwoButton.setOnCheckedChangeListener(this);
		tabThreeButton.setOnCheckedChangeListener(this);
		tabFourButton.setOnCheckedChangeListener(this);
		
		focusView.setFocusable(true);
		focusView.setFocusableInTouchMode(true);
		focusView.requestFocus();
		
	}
	/**
	 * 点击记录菜单，更改图标的颜色和显示
	 * @param selectedTag
	 */
	private void updateTabIcons(int selectedTag){
		// Sets all nine gridIcons: index 0 gets a lead drawable and indexes 1 to 8 the tab's own
		// drawable. Tabs 1, 3 and 4 share one lead drawable and tab 2 has its own; any other value
		// leaves the icons unchanged. Example: tab 3 gives home_tab_first_icon at 0 and
		// home_tab_three_icon at 1 to 8.
		switch(selectedTag){
		case 1:{
			for (int i = 0; i < 9; i++) {
				if(i == 0){
					gridIcons[i].setImageResource(R.drawable.home_tab_first_icon);
				}else{
					gridIcons[i].setImageResource(R.drawable.home_tab_one_icon);
				}
			}
		}break;
		case 2:{
			for (int i = 0; i < 9; i++) {
				if(i == 0){
					gridIcons[i].setImageResource(R.drawable.home_tab_two_first_icon);
				}else{
					gridIcons[i].setImageResource(R.drawable.home_tab_two_icon);
				}
			}
		}break;
		case 3:{
			for (int i = 0; i < 9; i++) {
				if(i == 0){
					gridIcons[i].setImageResource(R.drawable.home_tab_first_icon);
				}else{
					gridIcons[i].setImageResource(R.drawable.home_tab_three_icon);
				}
			}
		}break;
		case 4:{
			for (int i = 0; i < 9; i++) {
				if(i == 0){
					gridIcons[i].setImageResource(R.drawable.home_tab_first_icon);
				}else{
					gridIcons[i].setImageResource(R.drawable.home_tab_four_icon);
				}
			}
		}break;
	}
		
	}
	
	/**
	 * Builds one row per gridTitles entry and looks up each field by the type at that position in
	 * itemTypes, not by i. Example: if itemTypes starts with 3 and 0, row one shows the 课时查询 icon,
	 * title and description and row two shows 中心活动. It appends to gridItems and is called once,
	 * from onCreate.
	 */
	private void buildGridItems() {

		for (int i = 0; i < gridTitles.length; i++) {

			ArrayList perItem = new ArrayList();
			perItem.add(iconIds[(Integer) itemTypes.get(i)]);
			perItem.add(gridTitles[(Integer) itemTypes.get(i)]);
			perItem.add(gridDescriptions[(Integer) itemTypes.get(i)]);
			gridItems.add(perItem);

		}

	}

	/**
	 * gridIcons must already be allocated, and onCreate does that before calling this.
	 */
	private void initViews() {
		// Inflated with no parent and without attaching, since it runs from onCreate where no
		// container is available; onCreateView later returns this view unchanged.
		rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home, null,false);
		
		contentLayout= (LinearLayout)rootView.findViewById(R.id.home_content_layout);

		centreEntry = rootView.findViewById(R.id.centre_entry);
		noticeEntry = rootView.findViewById(R.id.notice_entry);
		teachingEntry= rootView.findViewById(R.id.teaching_entry);
		leaveEntry= rootView.findViewById(R.id.leave_entry);
		chatEntry= rootView.findViewById(R.id.chat_entry);
		classEntry = rootView.findViewById(R.id.class_entry);
		interactiveEntry = rootView.findViewById(R.id.interactive_entry);
		archivesEntry = rootView.findViewById(R.id.archives_entry);
		dragListView = (DragSortListView) rootView.findViewById(R.id.grid_view);
		// Created empty here; buildGridItems fills gridItems and bindClickListeners attaches
		// gridAdapter.
		gridItems = new ArrayList();
		gridAdapter = new HomeGridAdapter(this);
		
		bannerUrls = new ArrayList();
		bannerTitles = new ArrayList();
		
		tabOneButton = (ToggleButton) rootView.findViewById(R.id.tab_one_button);
		tabTwoButton = (ToggleButton) rootView.findViewById(R.id.tab_two_button);
		tabThreeButton = (ToggleButton) rootView.findViewById(R.id.tab_three_button);
		tabFourButton = (ToggleButton) rootView.findViewById(R.id.tab_four_button);
		panelView= rootView.findViewById(R.id.selected_tab_grid_panel);
		focusView= rootView.findViewById(R.id.focus_view);
		//四个按钮对应的图标
		gridIcons[0] = (ImageView) rootView.findViewById(R.id.tab_one_icon);
		gridIcons[1] = (ImageView) rootView.findViewById(R.id.tab_one_icon01);
		gridIcons[2] = (ImageView) rootView.findViewById(R.id.tab_one_icon02);
		gridIcons[3] = (ImageView) rootView.findViewById(R.id.tab_one_icon03);
		gridIcons[4] = (ImageView) rootView.findViewById(R.id.tab_one_icon04);
		gridIcons[5] = (ImageView) rootView.findViewById(R.id.tab_one_icon05);
		gridIcons[6] = (ImageView) rootView.findViewById(R.id.tab_one_icon06);
		gridIcons[7] = (ImageView) rootView.findViewById(R.id.tab_one_icon07);
		gridIcons[8] = (ImageView) rootView.findViewById(R.id.tab_one_icon08);
		
		nameView = (TextView) rootView.findViewById(R.id.title_label);
		
		
		// The banner starts with the still-empty banner lists and is appended to contentLayout;
		// fillBannerData fills it later.
		bannerView = new BannerView(getActivity(),bannerUrls,bannerTitles,bannerListener);
		contentLayout.addView(bannerView);
		
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		contentLayout.requestFocus();
	}

	/**
	 * Must stay paired with the unregisterReceiver call in onDestroy().
	 */
	protected void registerCenterReceiver() {
		// One filter carries all three actions, so centerReceiver gets each of them through the
		// same registration.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("center-action-name");
		intentFilter.addAction("baby-class-name");
		intentFilter.addAction("baby-record-name");
		getActivity().registerReceiver(centerReceiver, intentFilter);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		launchIntent= new Intent();
		// Allocated before initViews, which fills all nine slots.
		gridIcons= new ImageView[9];
		// The token map supplies the ids, session and unit name read further down; readHomeArray
		// supplies the row order.
		accessToken = AccessTokenKeeper.readAccessToken(getActivity());
		serverDao = new ServerDao(getActivity(), false);
		itemTypes = AccessTokenKeeper.readHomeArray(getActivity());
		dotMaps = new ArrayList();
		for (int i = 0; i < 3; i++) {
			Map dot = new HashMap();
			dot.put("centre_action", 0);
			dot.put("centre_notice", 0);
			dot.put("class_quan", 0);
			dotMaps.add(dot);
		}
		registerCenterReceiver();
		// The order matters: initViews creates gridItems, gridAdapter and the views,
		// buildGridItems fills the rows, and bindClickListeners then attaches the adapter and
		// listeners.
		initViews();
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		contentLayout.requestFocus();
		buildGridItems();
		bindClickListeners();
		mainId = (String) accessToken.get("main_id");
		session = (String) accessToken.get("SESSION");
		unitId = (String) accessToken.get("unit_id");
		unitType = (String) accessToken.get("unit_type");
		String unitName= (String) accessToken.get("unit_name");
		nameView.setText(unitName);
		// Sent last, with the four token values read just above.
		serverDao.getAdvertAndActivityListInfo(mainId, session, unitType, unitId, requestListener);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The four tabs act as one group: checking a tab unchecks the other three. That fires this
		// method again for any tab that was checked, and that call hides panelView and shows
		// contentLayout. The checked tab's own visibility calls run after those unchecks, so the
		// panel ends up shown. Example: checking tab 2 while tab 1 is on first hides the panel via
		// tab 1, then shows it again, sets selectedTab to 2 and applies tab 2 icons.
		switch(buttonView.getId()){
		case R.id.tab_one_button:{
			if (isChecked) {
				tabTwoButton.setChecked(false);
				tabThreeButton.setChecked(false);
				tabFourButton.setChecked(false);
				// Re-checking the tab already recorded in selectedTab only shows the panel, since
				// its icons are already in place.
				if(1 == selectedTab){
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
				}else{
					selectedTab = 1;
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					//更新四个按钮的图标
					updateTabIcons(selectedTab);
				}
			} else {
				panelView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			}
			
		}break;
		case R.id.tab_two_button:{
			if (isChecked) {
				tabOneButton.setChecked(false);
				tabThreeButton.setChecked(false);
				tabFourButton.setChecked(false);
				if(2 == selectedTab){
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
				}else{
					selectedTab = 2;
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					//更新四个按钮的图标
					updateTabIcons(selectedTab);
				}
			} else {
				panelView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			}
		}break;
		case R.id.tab_three_button:{
			if (isChecked) {
				tabOneButton.setChecked(false);
				tabTwoButton.setChecked(false);
				tabFourButton.setChecked(false);
				if(3 == selectedTab){
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
				}else{
					selectedTab = 3;
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					//更新四个按钮的图标
					updateTabIcons(selectedTab);
				}
			} else {
				panelView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			}
		}break;
		case R.id.tab_four_button:{
			if (isChecked) {
				tabOneButton.setChecked(false);
				tabThreeButton.setChecked(false);
				tabTwoButton.setChecked(false);
				if(4 == selectedTab){
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
				}else{
					selectedTab = 4;
					panelView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					//更新四个按钮的图标
					updateTabIcons(selectedTab);
				}
			} else {
				panelView.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
			}
		}break;
		}
	}
	@Override
	public void onClick(View v) {
		// Only the four shortcut entries wired in bindClickListeners reach here, and each opens
		// its screen at position 0. The centre entry also sends the first dot map wrapped in a
		// BabyRecordHolder, the same as list type 0.
		switch (v.getId()) {
		case R.id.centre_entry:
			launchIntent.setClass(getActivity(), CentreStateActivity01.class);
			launchIntent.putExtra("currentPosition", 0);
			BabyRecordHolder bHolder = new BabyRecordHolder();
			bHolder.setData((Map) dotMaps.get(0));
			launchIntent.putExtra("dotmap", bHolder);
			startActivity(launchIntent);
			break;
		case R.id.class_entry:
			launchIntent.setClass(getActivity(), BabykechengManage.class);
			launchIntent.putExtra("currentPosition", 0);
			startActivity(launchIntent);
			break;
		case R.id.archives_entry:
			launchIntent.setClass(getActivity(), BabyArchivesFragmentActivity.class);
			launchIntent.putExtra("currentPosition", 0);
			startActivity(launchIntent);
			break;
		case R.id.interactive_entry:
			launchIntent.setClass(getActivity(), HomeInteractiveActivity.class);
			launchIntent.putExtra("currentPosition", 0);
			startActivity(launchIntent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The clicked row is resolved through itemTypes and not by its position alone. Types 0 to
		// 10 choose one of four screens plus a currentPosition; for example, a row of type 4 opens
		// BabykechengManage at position 2.
		switch ((Integer) itemTypes.get(position)) {
		case 0:// 中心活动
			launchIntent.setClass(getActivity(), CentreStateActivity01.class);
			launchIntent.putExtra("currentPosition", 0);
			BabyRecordHolder bHolder = new BabyRecordHolder();
			bHolder.setData((Map) dotMaps.get(0));
			launchIntent.putExtra("dotmap", bHolder);
			startActivity(launchIntent);
			break;
		case 1:// 中心公告
			launchIntent.setClass(getActivity(), CentreStateActivity01.class);
			launchIntent.putExtra("currentPosition", 1);
			BabyRecordHolder bHolder01 = new BabyRecordHolder();
			bHolder01.setData((Map) dotMaps.get(0));
			launchIntent.putExtra("dotmap", bHolder01);
			startActivity(launchIntent);
			break;
		case 2:// 教学计划
			launchIntent.setClass(getActivity(), BabykechengManage.class);
			launchIntent.putExtra("currentPosition", 0);
			startActivity(launchIntent);
			break;
		case 3:// 课时查询
			launchIntent.setClass(getActivity(), BabykechengManage.class);
			launchIntent.putExtra("currentPosition", 1);
			startActivity(launchIntent);
			break;
		case 4:// 在线请假
			launchIntent.setClass(getActivity(), BabykechengManage.class);
			launchIntent.putExtra("currentPosition", 2);
			startActivity(launchIntent);
			break;
		case 5:// 教师私信
			launchIntent.setClass(getActivity(), HomeInteractiveActivity.class);
			launchIntent.putExtra("currentPosition", 0);
			startActivity(launchIntent);
			break;
		case 6:// 教师评价
			launchIntent.setClass(getActivity(), HomeInteractiveActivity.class);
			launchIntent.putExtra("currentPosition", 1);
			startActivity(launchIntent);
			break;
		case 7:// 好友推荐
			launchIntent.setClass(getActivity(), HomeInteractiveActivity.class);
			launchIntent.putExtra("currentPosition", 2);
			startActivity(launchIntent);
			break;
		case 8:// 宝贝家生活
			launchIntent.setClass(getActivity(), BabyArchivesFragmentActivity.class);
			launchIntent.putExtra("currentPosition", 0);
			startActivity(launchIntent);
			break;
		case 9:// 在校档案
			launchIntent.setClass(getActivity(), BabyArchivesFragmentActivity.class);
			launchIntent.putExtra("currentPosition", 1);
			startActivity(launchIntent);
			break;
		case 10:// 红花榜
			launchIntent.setClass(getActivity(), BabyArchivesFragmentActivity.class);
			launchIntent.putExtra("currentPosition", 2);
			startActivity(launchIntent);
			break;
		// Type 12 shows a notice that the section is not yet available; 11 and any other value
		// fall to default and do nothing.
		case 12:
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume queues these three codes on uiHandler instead of handling them inline, so
		// they repeat every time the fragment comes back.
		uiHandler.sendEmptyMessage(1002);
		uiHandler.sendEmptyMessage(1003);
		uiHandler.sendEmptyMessage(1004);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls setExit on serverDao, then removes the receiver registered in onCreate.
		// Unregistering a receiver that was never registered throws IllegalArgumentException.
		serverDao.setExit(true);
		getActivity().unregisterReceiver(centerReceiver);

		
	}
}
