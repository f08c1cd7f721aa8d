/*
 * Shows one teacher's evaluation screen: avatar, name, the teacher's existing star count, five
 * tappable rating stars, and a comment box with a submit button. onCreate takes teacherInfo from
 * the "teacherinfo" extra and builds a ServerDao. initViews then finds the views and reads main_id
 * and SESSION, and initListeners fills the teacher header and both star rows. StarClickListener
 * writes selectedStar, and SubmitEvaluateClickListener reads it together with commentEdit,
 * teacherInfo, the ids, serverDao and requestListener, which is why those fields are
 * package-visible.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.BabyRecordHolder;

import java.util.Map;

public class TeacherEvaluateActivity extends Activity {

	private LinearLayout backLayout;
	private ImageView teacherAvatar;
	private TextView teacherName;
	private LinearLayout starContainer;
	private LinearLayout ratingContainer;
	private TextView ratingLabel;
	private ImageView submitButton;
	EditText commentEdit;
	/**
	 * Holds 1 to 5 once a rating star is tapped, and stays at the int default of 0 until then.
	 */
	int selectedStar;
	ServerDao serverDao;
	/**
	 * EvaluateHandler and EvaluateRequestListener are both built when the activity is constructed
	 * and are handed this activity.
	 */
	Handler resultHandler = new EvaluateHandler(this);
	ServerDao.RequestListener requestListener = new EvaluateRequestListener(
			this);
	private Map accessInfo;
	String mainId;
	String sessionId;
	Map teacherInfo;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.header_title_back_layout);
		teacherAvatar = (ImageView) findViewById(R.id.teacher_avatar);
		teacherName = (TextView) findViewById(R.id.teacher_name);
		starContainer = (LinearLayout) findViewById(R.id.star_container);
		ratingContainer = (LinearLayout) findViewById(R.id.rating_star_container);
		ratingLabel = (TextView) findViewById(R.id.evaluate_star_rating);
		commentEdit = (EditText) findViewById(R.id.comment_edittext);
		submitButton = (ImageView) findViewById(R.id.submit_evaluate);
		// Read here, so mainId and sessionId are ready before any submit tap.
		accessInfo = AccessTokenKeeper.readAccessToken(this);
		mainId = (String) accessInfo.get("main_id");
		sessionId = (String) accessInfo.get("SESSION");
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		backLayout.setOnClickListener(new EvaluateCloseListener(this));
		submitButton.setOnClickListener(new SubmitEvaluateClickListener(this));
		// Loads the avatar from the "teacherpic" value through XUtilsHolder; teacherInfo must
		// already be set.
		XUtilsHolder.getXUtils(this).display(teacherAvatar, (String) teacherInfo.get("teacherpic"));
		teacherName.setText((String) teacherInfo.get("teachername"));
		showStars();
		initRatingStars();
	}

	/**
	 * 显示教师系统评的几颗星
	 */
	private void showStars() {
		String stars = (String) teacherInfo.get("teacherstar");
		System.out
				.println("============================================我的星星数："
						+ stars);
		// An empty value, a null value or the literal text "null" draws no stars.
		if (TextUtils.isEmpty(stars) || "null".equals(stars))
			return;
		// For example, "4" adds four filled star_one images; text that is not a whole number makes
		// Integer.valueOf throw NumberFormatException.
		int count = Integer.valueOf(stars);
		for (int index = 0; index < count; index++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(5, 5, 5, 5);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			Drawable drawable = getResources().getDrawable(R.drawable.star_one);
			imageView.setImageDrawable(drawable);
			starContainer.addView(imageView);
		}

	}

	/**
	 * 初始化评分星动态生成的五颗星
	 */
	private void initRatingStars() {
		// Always exactly five stars. Each id is its index, which StarClickListener turns into a
		// rating of id + 1.
		ImageView[] imageViews = new ImageView[5];
		for (int index = 0; index < imageViews.length; index++) {
			ImageView imageView = new ImageView(this);
			imageViews[index] = imageView;
			imageView.setId(index);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(10, 10, 10, 10);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			Drawable drawable = getResources().getDrawable(R.drawable.star_two);
			imageView.setImageDrawable(drawable);
			// Every listener shares this same array; the loop fills all five slots before any tap
			// can happen.
			imageView.setOnClickListener(new StarClickListener(this,
					imageViews));
			ratingContainer.addView(imageView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_add_teacher_evaluate);
		// teacherInfo is the map held by the BabyRecordHolder in the "teacherinfo" extra. It is
		// set here, before initListeners reads it.
		teacherInfo = ((BabyRecordHolder) getIntent().getExtras().get("teacherinfo")).getMap();
		serverDao = new ServerDao(this, false);
		initViews();
		initListeners();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

}
