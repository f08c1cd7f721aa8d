/*
 * Builds the parent's user-centre screen and routes its taps. onCreate registers for login
 * broadcasts, reads the stored token map, inflates and binds every view, then posts 1001 so
 * UserCenterHandler fills in the login details; a later login broadcast posts 1001 again. A tap
 * opens another activity, shows a toast for a block under construction, or, on the red-flower row,
 * sends a server request. RedFlowerListener stores that reply and posts 1002 to open a dialog.
 * Package-visible fields carry data between the fragment, its listeners and the handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.AboutTongMiActivity;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.AddFamilyMemberActivity;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.BabyInfoActivity;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.LoginActivity;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.MyTongBiActivity;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.PersonalProfileActivity;
import com.lorvaren.xuanr_preschooledu_parent.usercenter.SettingActivity;

import java.util.List;
import java.util.Map;

public class UserCenterFragment extends LazyFragment implements View.OnClickListener {

	/**
	 * Inflated once in onCreate and handed back by onCreateView, so it exists before the view is
	 * requested.
	 */
	private View rootView;
	/**
	 * Set when onCreateView runs; loadData checks it together with the inherited visibility flag.
	 */
	private boolean viewCreated;
	// 设置
	private View settingsView;
	// 个人资料
	private View profileView;
	// 儿童相册
	private View albumBlockView;
	// 添加家人
	private View addFamilyView;
	// 宝宝信息
	private View babyInfoView;
	// 班级信息
	private View classBlockView;
	// 宝宝礼物
	private View giftBlockView;
	// 每周报告
	private View reportBlockView;
	// 宝宝成长
	private View growthBlockView;
	// 我的童币
	private View myTongBiView;
	// 宝宝留言
	private View messageBlockView;
	// 红花榜
	private View redFlowerView;
	// 关于铜米
	private View aboutView;

	/**
	 * Reused for every navigation tap; only the baby-info case replaces it with a new Intent.
	 */
	private Intent navIntent;
	/**
	 * One dialog serves both the red-flower info and the balance display; each show method swaps
	 * in its own layout.
	 */
	private AlertDialog balanceDialog;

	/**
	 * Package-visible so UserCenterHandler can reread it after login and onClick sends the latest
	 * main_id and SESSION.
	 */
	Map accessTokenMap;
	private String flagNo;
	private ServerDao serverDao;
	/**
	 * Filled by RedFlowerListener and read by handler code 1002; childMoneyList is filled by
	 * ChildMoneyListener and read by code 1003.
	 */
	List redFlowerList;
	List childMoneyList;

	/**
	 * These views are package-visible so UserCenterHandler can write the login details into them.
	 */
	View loginPromptView;
	View loginView;
	TextView nickNameText;
	TextView nameText;
	TextView nickNameLabel;
	ImageView avatarImage;
	ImageView avatarImageSmall;

	/**
	 * Created with the fragment, so it handles messages on the looper of the thread that
	 * constructs the fragment.
	 */
	Handler messageHandler = new UserCenterHandler(this);

	/**
	 * Each listener keeps a reference to this fragment and writes its reply data into it.
	 */
	private ServerDao.RequestListener redFlowerListener = new RedFlowerListener(this);
	private ServerDao.RequestListener childMoneyListener = new ChildMoneyListener(this);

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver loginReceiver = new UserCenterLoginReceiver(this);

	/**
	 * Finds every view in the inflated layout. Each id used must exist there, because
	 * bindClickListeners calls methods on the results. It needs flagNo to be read first, which
	 * onCreate does.
	 */
	private void initViews() {
		rootView = getActivity().getLayoutInflater().inflate(R.layout.user_center_layout, null, false);
		
		loginPromptView = rootView.findViewById(R.id.prompt_layout);

		nickNameText = (TextView) rootView.findViewById(R.id.nick_name);
		nameText = (TextView) rootView.findViewById(R.id.name);
		nickNameLabel = (TextView) rootView.findViewById(R.id.nick_name_label);
		settingsView = rootView.findViewById(R.id.settings);
		profileView = rootView.findViewById(R.id.profile);
		giftBlockView = rootView.findViewById(R.id.baby_gifts_block);
		aboutView = rootView.findViewById(R.id.about);
		redFlowerView = rootView.findViewById(R.id.red_flower);
		addFamilyView = rootView.findViewById(R.id.add_family);
		growthBlockView = rootView.findViewById(R.id.baby_growth_block);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar);
		avatarImageSmall = (ImageView) rootView.findViewById(R.id.small_avatar);

		albumBlockView = rootView.findViewById(R.id.baby_album_block);
		babyInfoView = rootView.findViewById(R.id.baby_info);
		classBlockView = rootView.findViewById(R.id.baby_class_block);
		reportBlockView = rootView.findViewById(R.id.baby_report_block);
		myTongBiView = rootView.findViewById(R.id.my_tongbi);
		messageBlockView = rootView.findViewById(R.id.baby_message_block);
		loginView = rootView.findViewById(R.id.login_layout);

		// For any other flagno, including a missing one, the add-family row stays visible.
		if ("2".equals(flagNo)) {
			// flagno 为 2 时隐藏添加家人项
			addFamilyView.setVisibility(View.GONE);
		}

	}

	@Override
	protected void loadData() {

		if (!viewCreated || visibleToUser)
			return;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Set before loadData so its check sees the view as created.
		viewCreated = true;

		loadData();

		// Ignores inflater and container and returns the view built in onCreate.
		return rootView;
	}

	protected void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		// This action is the one UserCenterLoginReceiver reacts to; it reposts 1001 to refresh the
		// login details.
		filter.addAction("login-action-name");
		getActivity().registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pairs with the unregister in onDestroy, which expects this registration on the same
		// activity.
		registerLoginReceiver();

		// flagNo is read only here; handler code 1001 re-reads
		// accessTokenMap but never this field.
		accessTokenMap = AccessTokenKeeper.readAccessToken(getActivity());
		flagNo = (String) accessTokenMap.get("flagno");
		navIntent = new Intent();
		// Created once and reused by both dialog methods.
		balanceDialog = new AlertDialog.Builder(getActivity()).create();

		accessTokenMap = AccessTokenKeeper.readAccessToken(getActivity());

		serverDao = new ServerDao(getActivity(), false);

		// initViews needs the flagNo read above, and bindClickListeners needs the views that
		// initViews found.
		initViews();
		bindClickListeners();

		// Posted after binding because setOnClickListener makes loginView clickable again; handler
		// code 1001 sets its clickable state, so it must run afterwards for that state to hold.
		messageHandler.sendEmptyMessage(1001);

	}

	/**
	 * Routes every tappable view to onClick, which switches on the view id.
	 */
	private void bindClickListeners() {
		settingsView.setOnClickListener(this);
		profileView.setOnClickListener(this);
		giftBlockView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		redFlowerView.setOnClickListener(this);
		addFamilyView.setOnClickListener(this);
		growthBlockView.setOnClickListener(this);
		albumBlockView.setOnClickListener(this);
		babyInfoView.setOnClickListener(this);
		classBlockView.setOnClickListener(this);
		reportBlockView.setOnClickListener(this);
		myTongBiView.setOnClickListener(this);
		messageBlockView.setOnClickListener(this);
		loginView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids not listed below fall through with no action.
		switch (v.getId()) {
		case R.id.settings:
			// 设置
			navIntent.setClass(getActivity(), SettingActivity.class);
			startActivity(navIntent);
			break;
		case R.id.login_layout:
			// 登录
			navIntent.setClass(getActivity(), LoginActivity.class);
			startActivity(navIntent);
			break;
		case R.id.profile:
			// 个人资料
			navIntent.setClass(getActivity(), PersonalProfileActivity.class);
			startActivity(navIntent);
			break;
		case R.id.add_family:
			// 添加家人
			navIntent.setClass(getActivity(), AddFamilyMemberActivity.class);
			startActivity(navIntent);
			break;
		case R.id.baby_info:
			// 宝宝信息
			navIntent = new Intent(getActivity(), BabyInfoActivity.class);
			startActivity(navIntent);
			break;
		case R.id.baby_class_block:
			// This block and the other blocks under construction only show a short toast and
			// navigate nowhere.
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			// 班级信息
			break;
		case R.id.baby_gifts_block:
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			// 宝宝礼物
			break;
		case R.id.baby_growth_block:
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			// 宝宝成长
			break;
		case R.id.baby_report_block:
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			// 每周报告
			break;
		case R.id.baby_album_block:
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			// 儿童相册
			break;
		case R.id.baby_message_block:
			Toast.makeText(getActivity(), "您好！该板块正在建设，敬请期待。", Toast.LENGTH_SHORT).show();
			// 宝宝留言
			break;
		case R.id.my_tongbi:
			// 我的童币
			navIntent.setClass(getActivity(), MyTongBiActivity.class);
			startActivity(navIntent);
			break;
		case R.id.about:
			// 关于铜米
			navIntent.setClass(getActivity(), AboutTongMiActivity.class);
			startActivity(navIntent);
			break;
		case R.id.red_flower:
			// 红花榜

			serverDao.GetParentRedFlowerInfo((String) accessTokenMap.get("main_id"), (String) accessTokenMap.get("SESSION"), redFlowerListener);

			break;
		}
	}

	/**
	 * Handler code 1002 calls this with items 2 and 1 of the red-flower list as flagged and time.
	 */
	void showInfoDialog(String flagged, String time) {
		// show comes first because AlertDialog installs its own content when it is first shown;
		// content set on the window afterwards replaces it.
		balanceDialog.show();
		Window window = balanceDialog.getWindow();
		window.setContentView(R.layout.user_center_info_dialog);
		((TextView) window.findViewById(R.id.balance_text))
				.setText(getString(R.string.info_dialog_text, flagged));
		((TextView) window.findViewById(R.id.dialog_amount))
				.setText(getString(R.string.red_flowered_times, time));
	}

	/**
	 * Handler code 1003 calls this with item 1 of the child-money list.
	 */
	void showBalanceDialog(String balance) {
		balanceDialog.show();
		Window window = balanceDialog.getWindow();
		window.setContentView(R.layout.user_center_balance_dialog);
		((TextView) window.findViewById(R.id.balance_text)).setText("当前剩余童币：" + balance);
	}

	@Override
	public void onResume() {
		super.onResume();
		serverDao.setExit(false);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Sets serverDao's exit flag on every pause; onResume clears it again.
		serverDao.setExit(true);
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy, while getActivity still returns the activity used
		// for registration.
		getActivity().unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

}
