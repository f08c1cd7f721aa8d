/*
 * Shows a baby's details and its main parent account details for the babyid passed in the intent.
 * onCreate finds the views, binds the back button and sends three requests (baby detail, main
 * account and sub account), each answered by its own listener. fillBabyInfo and
 * fillMainAccountInfo copy values by fixed index from babyFields and mainAccountFields into the
 * text views. Each list must be filled far enough before its fill method is called.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 宝宝及家长详细信息
 * 
 * 
 */
public class Class_babyinfo_List extends Activity {

	private String babyId;
	private ServerDao serverDao;
	private Intent intent;
	private TextView babyName;
	private TextView babyBirthday;
	private TextView babyGender;
	private TextView babyHeight;
	private TextView babyWeight;
	private TextView babyAddress;
	private TextView babyIdCard;
	private TextView babyPhone;
	private TextView babyNation;
	private TextView babyHome;
	private TextView babyNote;

	private TextView mainName;
	private TextView mainPhone;
	private TextView mainRelation;
	private TextView mainWork;
	private TextView mainEmail;
	private TextView mainAddress;
	private NoScrollListView subjectList;
	private ImageView avatarView;

	/**
	 * Created and bound to the non-scrolling list in initViews.
	 */
	BabyInfoAdapter listAdapter;

	/**
	 * Read by fillBabyInfo at indices 0 to 11, so it needs at least 12 entries. Index 0 is the
	 * image address for avatarView, and 1 to 11 feed the name through note views.
	 */
	ArrayList babyFields;
	/**
	 * Read by fillMainAccountInfo at indices 0 to 5 (name, phone, relation, work, email and
	 * address), so it needs at least six entries.
	 */
	ArrayList mainAccountFields;
	ArrayList subAccountFields;
	ArrayList extraFields;
	private LinearLayout backLayout;

	/**
	 * The handler and the three listeners are field-initialized with this activity, so they exist
	 * before onCreate sends the requests.
	 */
	Handler handler = new BabyInfoListHandler(this);
	private RequestListener babyDetailListener = new BabyDetailListener(this);

	private RequestListener mainAccountListener = new MainAccountListener(
			this);

	private RequestListener subAccountListener = new SubAccountListener(
			this);

	/**
	 * Must run after setContentView. It also creates babyFields, mainAccountFields and
	 * subAccountFields as empty lists.
	 */
	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.iv_baby_head);
		babyName = (TextView) findViewById(R.id.tv_baby_info_name);
		babyBirthday = (TextView) findViewById(R.id.tv_baby_inof_age);
		babyGender = (TextView) findViewById(R.id.tv_baby_info_sex);
		babyHeight = (TextView) findViewById(R.id.tv_baby_info_height);
		babyWeight = (TextView) findViewById(R.id.tv_baby_info_weight);
		babyAddress = (TextView) findViewById(R.id.tv_baby_info_address);
		babyIdCard = (TextView) findViewById(R.id.tv_baby_info_certid);
		babyPhone = (TextView) findViewById(R.id.tv_baby_info_tel);
		babyNation = (TextView) findViewById(R.id.tv_baby_info_nation);
		babyHome = (TextView) findViewById(R.id.tv_baby_info_origin);
		babyNote = (TextView) findViewById(R.id.tv_baby_info_mark);

		mainName = (TextView) findViewById(R.id.tv_baby_info_momName);
		mainPhone = (TextView) findViewById(R.id.tv_baby_info_mempmobile);
		mainRelation = (TextView) findViewById(R.id.tv_baby_info_stuRelationShip);
		mainWork = (TextView) findViewById(R.id.tv_baby_info_mmemploy);
		mainEmail = (TextView) findViewById(R.id.tv_baby_info_email);
		mainAddress = (TextView) findViewById(R.id.tv_baby_info_mempaddress);

		subjectList = (NoScrollListView) findViewById(R.id.lv_class_baby_info_List);
		listAdapter = new BabyInfoAdapter(this);
		subjectList.setAdapter(listAdapter);

		babyFields = new ArrayList();
		mainAccountFields = new ArrayList();
		subAccountFields = new ArrayList();
		backLayout = (LinearLayout) findViewById(R.id.left_button_back);

	}

	final void fillBabyInfo() {
		// Loads the image at index 0 into avatarView through the XUtils instance returned for this
		// context.
		XUtilsHolder.getXUtils(this).display(avatarView,
				(String) babyFields.get(0));
		// getString fills the resource's format argument with the list value. Each line below
		// follows the same pattern with the next index.
		String nameText = getString(R.string.baby_name_string, new Object[] { babyFields.get(1) });
		babyName.setText(nameText);
		String birthdayText = getString(R.string.baby_birthday_string, new Object[] { babyFields.get(2) });
		babyBirthday.setText(birthdayText);
		String genderText = getString(R.string.baby_stuRelationShip_string,
				new Object[] { babyFields.get(3) });
		babyGender.setText(genderText);
		String heightText = getString(R.string.baby_stuheight_string,
				new Object[] { babyFields.get(4) });
		babyHeight.setText(heightText);

		String weightText = getString(R.string.baby_stuweight_string,
				new Object[] { babyFields.get(5) });
		babyWeight.setText(weightText);
		String addressText = getString(R.string.baby_stuaddress_string,
				new Object[] { babyFields.get(6) });
		babyAddress.setText(addressText);
		String idCardText = getString(R.string.baby_stucardno_string,
				new Object[] { babyFields.get(7) });
		babyIdCard.setText(idCardText);
		// Indices 8 to 11 are set as raw text without a format resource, so each must already be a
		// CharSequence, or the cast throws.
		babyPhone.setText((CharSequence) babyFields.get(8));
		babyNation.setText((CharSequence) babyFields.get(9));
		babyHome.setText((CharSequence) babyFields.get(10));
		babyNote.setText((CharSequence) babyFields.get(11));
	}

	final void fillMainAccountInfo() {
		// The main account name reuses the baby name format resource.
		String mainNameText = getString(R.string.baby_name_string, 
				new Object[] { mainAccountFields.get(0) });
		mainName.setText(mainNameText);

		
		String mainPhoneText = getString(R.string.main_mempmobile_string,
				new Object[] { mainAccountFields.get(1) });
		mainPhone.setText(mainPhoneText);
	 
		String mainRelationText = getString(R.string.baby_stuRelationShip_string,
				new Object[] { mainAccountFields.get(2) });
		mainRelation.setText(mainRelationText);
		
		String mainWorkText = getString(R.string.main_mmemploy_string,
				new Object[] { mainAccountFields.get(3) });
		mainWork.setText(mainWorkText);
		
		String mainEmailText = getString(R.string.main_memmail_string,
				new Object[] { mainAccountFields.get(4) });
		mainEmail.setText(mainEmailText);
		
		String mainAddressText = getString(R.string.main_mempaddress_string,
				new Object[] { mainAccountFields.get(5) });
		mainAddress.setText(mainAddressText);
	}

	private void bindListeners() {
		// BackClickListener2 receives this activity to act on when back is tapped.
		backLayout.setOnClickListener(new BackClickListener2(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.class_babyinfo_list);

		// 强制竖屏显示代码
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// A missing extra gives null, which is then passed to all three requests.
		babyId = this.getIntent().getStringExtra("babyid");

		intent = new Intent();

		// 创建一个ServerDao对象
		serverDao = new ServerDao(this, false);
		initViews();
		bindListeners();

		// The token is read once, and its main_id and SESSION go with babyId on every request.
		Map token = AccessTokenKeeper.readAccessToken(this); // 登陆用户信息
		// The three requests are sent back to back, so their replies can come in any order. Each
		// goes to its own listener, so they do not depend on one another.
		serverDao.GetBabyDetailInfo(babyId, (String) token.get("main_id"), (String) token.get("SESSION"),
				babyDetailListener);
		serverDao.GetMainAccountDetailInfo(babyId, (String) token.get("main_id"),
				(String) token.get("SESSION"), mainAccountListener);
		serverDao.GetSubAccountDetailInfo(babyId, (String) token.get("main_id"),
				(String) token.get("SESSION"), subAccountListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// serverDao is the one instance created in onCreate, so this stops all three requests' DAO
		// together.
		serverDao.setExit(true);
	}

}
