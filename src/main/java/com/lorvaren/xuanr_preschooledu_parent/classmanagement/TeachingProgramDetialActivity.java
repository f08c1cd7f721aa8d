/*
 * Shows the detail of one teaching plan. onCreate reads the plan ID, class name and class time
 * from the starting intent and the main_id and SESSION values from AccessTokenKeeper, fills the
 * title and time views, then asks ServerDao for the plan detail with TeachingPlanDetailListener as
 * callback. That listener stores the returned strings in teacherPlanInfo and sends 1001 to
 * TeachingPlanDetailHandler, which calls showPlanInfo to route each string by its two-letter
 * prefix into the O0 layout, the C0 layout or the extension text. onDestroy calls setExit(true) on
 * the ServerDao.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.ArrayList;
import java.util.Map;

public class TeachingProgramDetialActivity extends Activity {

	// 引用主界面的两个TextView
	private TextView classNameText;
	private TextView classTimeText;
	private String className;
	private String classTime;

	/**
	 * Read once in onCreate; its main_id and SESSION values are sent with the plan request.
	 */
	private Map sessionInfo;
	private ServerDao serverDao;
	private String mainId; // 用户ID
	private String session;// 会话

	/**
	 * Taken from the "ID" extra, which TeachingProgramFragment fills with element 0 of the tapped
	 * row.
	 */
	private String planId;

	private LinearLayout c0ItemsLayout;
	private LinearLayout o0ItemsLayout;
	private TextView extensionText;

	/**
	 * Converts the dp margins in showPlanInfo to pixels, e.g. 38 dp at density 2.0 gives 76 px.
	 */
	private float density;

	private View backButton; // 返回按钮
	
	/**
	 * Package-visible so TeachingPlanDetailListener can post 1001 to it.
	 */
	Handler handler = new TeachingPlanDetailHandler(this);
	
	private ServerDao.RequestListener planInfoListener = new TeachingPlanDetailListener(this);
	
	/**
	 * Server strings, each starting with a two-letter tag such as O0, C0 or E0 that showPlanInfo
	 * dispatches on; null until a "0000" reply arrives.
	 */
	ArrayList teacherPlanInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.classmanagement_plandetail);

		planId = this.getIntent().getStringExtra("ID");
		className = this.getIntent().getStringExtra("ClassName");
		classTime = this.getIntent().getStringExtra("ClassTime");
		density = getResources().getDisplayMetrics().density;
		sessionInfo = AccessTokenKeeper.readAccessToken(this);

		serverDao = new ServerDao(this, false);

		mainId = (String) sessionInfo.get("main_id");
		session = (String) sessionInfo.get("SESSION");

		// Views are looked up before the title is set and before the request is sent, so neither
		// the code below nor the handler can see them unset.
		initViews();
		setListeners();

		String clsName = getString(R.string.classmanagement_program_class_format, className);
		classNameText.setText(clsName);
		classTimeText.setText(classTime);
		
		serverDao.GetTeacherPlanMoreInfo(mainId, session,planId,planInfoListener);
	}

	/**
	 * Colors, sets to 16 dp (the true flag means dip) and bolds the characters from _start
	 * inclusive to _end exclusive; with 0 and 5 only the five-character prefix added in
	 * showPlanInfo is styled.
	 */
	private SpannableStringBuilder buildHighlightedText(String text, int _start, int _end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_purple)), _start, _end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
		builder.setSpan(new AbsoluteSizeSpan(16, true), _start, _end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new StyleSpan(Typeface.BOLD), _start, _end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
	
		return builder;
	}

	

	private void initViews() {
		c0ItemsLayout = (LinearLayout) findViewById(R.id.classmanagement_plan_detail_c0);
		o0ItemsLayout = (LinearLayout) findViewById(R.id.classmanagement_plan_detail_o0);
		extensionText = (TextView) findViewById(R.id.classmanagement_plan_detail_extension);

		classNameText = (TextView) findViewById(R.id.classmanagement_plan_detail_title);
		classTimeText = (TextView) findViewById(R.id.classmanagement_plan_detail_ClassTime);

		backButton = this.findViewById(R.id.top_button_left);

	}

	private void setListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Each string is routed by its first two characters and strings with other prefixes are
	 * skipped; a string shorter than two characters makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	final void showPlanInfo() {
		TextView textView = null;
		LinearLayout.LayoutParams params = null;
		// 只有第一条O0内容带右边距
		boolean isFirst = true;
		for (int i=0;i<teacherPlanInfo.size();i++){
			System.out.println("~~~~~~~~~~~~~~~"+((String)teacherPlanInfo.get(i)).substring(0, 2)+"~~~~~~~~~~~~~~~~~~~");
			
			if ("O0".equals(((String)teacherPlanInfo.get(i)).substring(0, 2))) {
				
				textView = new TextView(this);
				params  =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    	if(isFirst){
		    		// At density 1.5 the right margin is (int) 57.0, so 57 px; flipping isFirst
		    		// leaves every later O0 line with zero margins.
		    		params.setMargins(0, 0, (int)(38*density), 0);
		    		isFirst=!isFirst;
		    	}
					
				
				textView.setLayoutParams(params);
				
				
				
				textView.setTextColor(getResources().getColor(R.color.text_in_edittext_color));
				textView.setTextSize(14f);
				// 显示老师对应班级教学计划
				textView.setText(((String)teacherPlanInfo.get(i)).substring(3));
				System.out.println("~~~~~~~~~ssss~~~~~~"+((String)teacherPlanInfo.get(i)).substring(0, 2)+"~~~~~~~~~~~~~~~~~~~");
				o0ItemsLayout.addView(textView);
			}
			else if ("C0".equals(((String)teacherPlanInfo.get(i)).substring(0, 2))) {
				
				textView = new TextView(this);
				params =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
				// Each C0 line gets a bottom gap of 10 dp, e.g. 20 px at density 2.0, to space the
				// lines apart.
				params.setMargins(0, 0, 0, (int)(10*density));
				textView.setLayoutParams(params);
				textView.setTextColor(getResources().getColor(R.color.text_in_edittext_color));

				textView.setTextSize(14f);
				
				// substring(3) drops the two-letter tag and the character after it, so "C0 abc"
				// shows as "abc".
				textView.setText(((String)teacherPlanInfo.get(i)).substring(3));
				
				c0ItemsLayout.addView(textView);
				
			}
			else if ("E0".equals(((String)teacherPlanInfo.get(i)).substring(0, 2))) {
				
				// E0 strings drop four characters instead of three, and setText replaces rather
				// than appends, so only the last E0 string stays visible; the span 0 to 5 covers
				// exactly the five characters of "课后延伸：".
				extensionText.setText(buildHighlightedText("课后延伸："
						+ ((String)teacherPlanInfo.get(i)).substring(4), 0, 5));
			}
		
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

}
