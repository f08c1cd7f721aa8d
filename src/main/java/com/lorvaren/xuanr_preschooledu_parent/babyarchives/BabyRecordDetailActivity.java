/*
 * Shows one baby report card: onCreate reads the saved login values and the "babyrecord" extra,
 * binds the views with the content block hidden, and asks ServerDao for the record with
 * recordListListener. showRecordDetails then fills the views from the first entry of recordList
 * plus photoList, and only then makes the content visible. A parent whose flagno is "1" can open a
 * CommentPopupWindow from the invite button, pick faces, and send a reply through
 * parSchoolRecordAnswer with replyListener. Reply text may carry face tokens, which buildFaceText
 * turns into animated GIF or static PNG image spans taken from the app assets.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.GifSpan;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.BabyRecordHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.CommentPopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 成绩单界面
 * 
 *
 */
public class BabyRecordDetailActivity extends Activity implements View.OnClickListener{

	private LinearLayout backButton;
	private  ImageView inviteButton;
	private LinearLayout contentLayout;
	private  TextView   titleText;//标题
	private LinearLayout replyLayout;
	private NoScrollGridView photoGrid;
	private ImageView babyAvatar;
	private TextView subtitleText;
	private TextView metaText;
	private TextView stateText;
	private TextView replyText;
	
	private TextView afterClassText;
	private TextView classPerformanceText;
	private TextView teacherSayText;
	
	/**
	 * Screen density from onCreate, used to size face images at 25 dp and passed to each
	 * AnimatedGifDrawable.
	 */
	private float density;
	/**
	 * Created afresh on each permitted invite click; the face, collapse, send and keyboard code
	 * all read its fields, so they need an invite click to have happened first.
	 */
	private CommentPopupWindow replyPopup;
	
	String userId;
	String session;
	String classId;
	
	LayoutInflater layoutInflater;
	InputMethodManager inputMethodManager;
	
	/**
	 * Created empty in bindViews; showRecordDetails reads index 0 as a list of title, subtitle,
	 * date, state, avatar URL, class performance, after-class text, teacher text and an optional
	 * reply (indices 0 to 8).
	 */
	ArrayList recordList;
	ArrayList photoList;
	
	/**
	 * Login values read through AccessTokenKeeper; main_id, SESSION and flagno are copied into
	 * userId, session and userFlag.
	 */
	private Map sessionData;
	/**
	 * Data of the clicked record taken from the intent; its BabyID, year_month, week_no and
	 * classid keys feed both the load request and the reply request.
	 */
	Map recordData;

	ServerDao serverDao;
	Handler handler = new RecordDetailHandler(this);

	ServerDao.RequestListener recordListListener = new RecordDetailLoadListener(this);
	private ServerDao.RequestListener replyListener = new RecordDetailActionListener(this);

	/**
	 * Only "1" may reply; any other value, null included, gets the sub-account toast.
	 */
	private String userFlag;
	
	/**
	 * 通过 handler 立即投递输入相关的任务
	 */
	 private void refreshDelayed(final Context context) {
		// Posting with zero delay queues the input task rather than running it inline, so it runs
		// after the current click, which has just shown the popup, returns.
		handler.postDelayed(new ShowInputRunnable(this,context), 0);
	}
	 

	/**
	 * 给绑定所有的事件
	 */
	private void bindListeners(){
		backButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
	}
	/**
	 * 绑定视图
	 */
	private void bindViews(){
		backButton=(LinearLayout) findViewById(R.id.top_book_back_btn);
		inviteButton=(ImageView) findViewById(R.id.huiying_preschoolfragment_textview);
		babyAvatar=(ImageView) findViewById(R.id.huiying_preschoolfragment_imageview3);
		titleText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview2);
		subtitleText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview3);
		metaText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview4);
		stateText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview5);
		contentLayout=(LinearLayout) findViewById(R.id.huiying_preschoolfragment_linearlayout1);
		// Kept invisible until showRecordDetails has filled every field, so no half-empty card is
		// shown while the request is pending.
		contentLayout.setVisibility(View.INVISIBLE);
		classPerformanceText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview6);
		replyText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview9);
		afterClassText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview7);
		teacherSayText=(TextView) findViewById(R.id.huiying_preschoolfragment_textview8);
		photoGrid=(NoScrollGridView) findViewById(R.id.gridview_durjushi);
		replyLayout=(LinearLayout) findViewById(R.id.huiying_preschoolfragment_linearlayout2);
		//让头像获取焦点
		babyAvatar.setFocusable(true);
		babyAvatar.setFocusableInTouchMode(true);
		babyAvatar.requestFocus();

		// Starts empty, so showRecordDetails must not run until the first entry has been added, or
		// get(0) throws.
		recordList = new ArrayList();
	}

	/**
	 * 显示内容
	 */
	final void showRecordDetails(){
		//---------------------加载头像---------------------
		XUtilsHolder.getXUtils(this).display(babyAvatar, (String)((List)recordList.get(0)).get(4));
		
		//---------------------加载标题---------------------
		titleText.setText((String)((List)recordList.get(0)).get(0));
		
		//---------------------加载副标题---------------------
		if(!TextUtils.isEmpty((String)((List)recordList.get(0)).get(1))){
			subtitleText.setText((String)((List) recordList.get(0)).get(1));		
		}else{
			subtitleText.setText("");
		}
				
		//---------------------加载日期---------------------
		String date = (String)((List)recordList.get(0)).get(2);
		// The stored date string is reformatted by DateUtils before display.
		date = DateUtils.formatCompactToDate(date);
		metaText.setText(date);
		
		//---------------------加载状态---------------------
		stateText.setText((String)((List) recordList.get(0)).get(3));
		
		//---------------------加载课堂表现---------------------
		String temp = "课堂表现："+(String)((List)recordList.get(0)).get(5);
		// The end index 5 covers "课堂表现：", four characters plus the full-width colon, so only the
		// label gets the style.
		SpannableStringBuilder spannable = buildStyledText(temp,0,5);	
		classPerformanceText.setText(spannable);
		
		
		//---------------------加载课后延伸---------------------
		temp = "课后延伸："+(String)((List)recordList.get(0)).get(6);
		spannable = buildStyledText(temp,0,5);
		afterClassText.setText(spannable);
		
		
		//---------------------加载老师说我---------------------
		temp = "老师对我说："+(String)((List)recordList.get(0)).get(7);
		// "老师对我说：" is six characters, hence the end index 6 instead of 5.
		spannable = buildStyledText(temp,0,6);
		teacherSayText.setText(spannable);

		/*我的回复*/
		if(((List)recordList.get(0)).size()>=9&&!TextUtils.isEmpty((String)((List)recordList.get(0)).get(8)))
		{
			temp = "我的回复："+(String)((List)recordList.get(0)).get(8);
			//替换表情
			SpannableStringBuilder spannableStringBuilder=buildFaceText(replyText,temp);
			//加载标题样式
			spannableStringBuilder=applyTitleStyle(spannableStringBuilder,0,5);
			replyText.setText(spannableStringBuilder);
			replyText.setVisibility(View.VISIBLE);
		}
		else	
			replyText.setVisibility(View.GONE);
		
		//---------------------加载图片---------------------
		if(photoList==null || photoList.size()==0){
			photoGrid.setVisibility(View.GONE);
		}else{
			photoGrid.setVisibility(View.VISIBLE);
		}
		
		// The adapter is set even when photoList is null or empty; in that case the grid is
		// already hidden.
		photoGrid.setAdapter(new ImageAdapter(BabyRecordDetailActivity.this, photoList));
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		
		contentLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 生成样式文本
	 * @param str
	 * @param startIndex
	 * @param endIndex
	 * @return
	 */
	private SpannableStringBuilder buildStyledText(String str,int startIndex,int endIndex){
		// Colours, sizes (16 dp) and bolds the half-open range [startIndex, endIndex) of str; the
		// indices must lie within str or setSpan throws.
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		spannable.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.hyp_huiying_text_magenta)), 
				startIndex,//起始位置 
				endIndex,//结束 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置 
		spannable.setSpan(new AbsoluteSizeSpan(16, true),//设置绝对大小      
				startIndex,//起始位置       
				endIndex,//结束 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置 
		spannable.setSpan(new StyleSpan(Typeface.BOLD),//粗体 
				startIndex,//起始位置 
				endIndex,//结束 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置 
		
		
		return spannable;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		//返回
		case R.id.top_book_back_btn:
			finish();
			break;
			/**表情**/
			case R.id.pinglunhuang_textView_biaoqing:
				hideKeyboard();
				if(replyPopup.facePanel.getVisibility()==View.GONE)
					replyPopup.facePanel.setVisibility(View.VISIBLE);
				else
					replyPopup.facePanel.setVisibility(View.GONE);
				break;
				/**收起**/
			case R.id.hyp_shouqi:
				if(replyPopup.facePanel.getVisibility()==View.VISIBLE)
					replyPopup.facePanel.setVisibility(View.GONE);
				break;
				/**评论**/
			case R.id.huiying_preschoolfragment_textview:
				// The reply popup opens only for flagno "1", anchored to the bottom centre of the
				// window.
				if("1".equals(userFlag))
				{
					replyPopup = new CommentPopupWindow(this,this);
					replyPopup.showAtLocation((View) this.findViewById(R.id.huiying_preschoolfragment_textview),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					refreshDelayed(this);
				}
				else
					Toast.makeText(this, "亲！子账号无权操作哦~", Toast.LENGTH_SHORT).show();
				break;
				/**发送**/
			case R.id.hyp_sendshuohao_menu:
				// Empty input after trimming gets a toast and leaves the popup open; otherwise the
				// popup closes before the request is sent.
				String get=replyPopup.inputField.getText().toString().trim();
				if("".equals(get)||get==null)
					Toast.makeText(this, "请填写回复信息", Toast.LENGTH_SHORT).show();
				else
				{
					replyPopup.dismiss();
					// Only the first six characters of year_month are sent, while the load request
					// sends it whole; a value shorter than six throws
					// StringIndexOutOfBoundsException.
					serverDao.parSchoolRecordAnswer(classId, (String)recordData.get("BabyID"),((String)recordData.get("year_month")).substring(0, 6), 
							(String)recordData.get("week_no"), get	, userId, session, replyListener);
				}
				break;
		default:
			break;
		}
	} 
	/**
	 * 隐藏输入法键盘
	 */
	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Acts only when the window's soft input mode isn't STATE_HIDDEN and some view has focus;
		// it uses the popup's input field token, so replyPopup must already exist.
		if(BabyRecordDetailActivity.this.getWindow().getAttributes().softInputMode!=WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
			if(BabyRecordDetailActivity.this.getCurrentFocus()!=null){
				imm.hideSoftInputFromWindow(replyPopup.inputField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	/**
	 * 设置标题样式
	 * @return
	 */
	private SpannableStringBuilder applyTitleStyle( SpannableStringBuilder sBuilder,int startIndex,int endIndex){
		// Same styling as buildStyledText, applied to a builder that may already hold face spans
		// so those are kept.
		sBuilder.setSpan(new ForegroundColorSpan(this.getResources().getColor( R.color.hyp_huiying_text_magenta)), 
				startIndex,//起始位置 
				endIndex,//结束 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置 
		sBuilder.setSpan(new AbsoluteSizeSpan(16, true),//设置绝对大小      
				startIndex,//起始位置       
				endIndex,//结束 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置 
		sBuilder.setSpan(new StyleSpan(Typeface.BOLD),//粗体 
				startIndex,//起始位置 
				endIndex,//结束 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置 
		return sBuilder;
	}
	/**
	 * 返回带 表情替换的字符串
	 * @param str
	 * @return
	 */
	private SpannableStringBuilder buildFaceText(TextView mtv,String str){
			
		final String LEFT = "#[";
		final String RIGHT = "]#";
			
		SpannableStringBuilder sBuilder = new SpannableStringBuilder(str);
		// The match is "#[face/png/f_static_" + three digits + ".png]#"; each match gets one image
		// span over its full range.
		Pattern p = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher m = p.matcher(str);
		while(m.find()){
			String faceStr = m.group();
			try {

				//去掉#[face/png/f_static_ 和 .png]#后得到资源名称如：120
				faceStr = faceStr.substring((LEFT+"face/png/f_static_").length(), faceStr.length()-(".png"+RIGHT).length());
				//拼接路径 得到 路径
				faceStr = "face/gif/"+"f"+faceStr+".gif";
				InputStream ims = getAssets().open(faceStr);				
				try {
					sBuilder.setSpan(new GifSpan( new AnimatedGifDrawable(density,ims,new BabyRecordTextListener(this,mtv))), 
							m.start(), 
							m.end(), 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							);
				} finally {
					// The asset stream is closed once the span has been set, and also when setSpan
					// throws.
					ims.close();
				}
			} catch (Exception e) {
				// Any failure on the GIF path, such as a missing asset, falls back to the static
				// PNG named inside the token, e.g. "face/png/f_static_120.png".
				faceStr = m.group();
				//去掉#[ 和 ]#后得到资源路径如：face/png/f_static_120.png
				faceStr = faceStr.substring(LEFT.length(), faceStr.length()-RIGHT.length());
				
				try {
					InputStream pngStream = getAssets().open(faceStr);
					Bitmap bitmap = BitmapFactory.decodeStream(pngStream);
					pngStream.close();
					Drawable drawable = new BitmapDrawable(bitmap);			
					// Static faces are drawn 25 dp square, e.g. 50 pixels at density 2.0.
					drawable.setBounds(0, 0, (int)(25*density), (int)(25*density));
					sBuilder.setSpan( new ImageSpan(drawable,ImageSpan.ALIGN_BOTTOM), 
							m.start(), 
							m.end(), 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							);
					
				} catch (IOException e1) {
					// If the PNG is missing too, no span is set and the raw token stays as text.
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
		}
		return sBuilder;
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//仅允许竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.activity_babyarchive_record_detail);
		layoutInflater = LayoutInflater.from(this);
		//获取当前设备的像素密度
		density = this.getResources().getDisplayMetrics().density;

		// 得到用户令牌
		sessionData = AccessTokenKeeper.readAccessToken(BabyRecordDetailActivity.this);
		/** userid ***/
		userId = (String)sessionData.get("main_id");
		
		/**session**/
		session = (String)sessionData.get("SESSION");
		/**flagno**/
		userFlag=(String) sessionData.get("flagno");
		serverDao = new ServerDao(this, false);
		recordData=new HashMap();
		// The extra must hold a BabyRecordHolder under "babyrecord"; without extras the call chain
		// throws.
		recordData=((BabyRecordHolder)this.getIntent().getExtras().get("babyrecord")).getData();
		classId=(String)recordData.get("classid");
		// Views and listeners are bound before the request, so the views exist when a response is
		// handled.
		bindViews();
		bindListeners();

		Log.i("INFO", "BabyID:"+(String)recordData.get("BabyID")+",year_month:"+(String)recordData.get("year_month")
				+",week_no:"+(String)recordData.get("week_no")+",classid:"+classId+",userid:"+userId);
		serverDao.getBabyRecordListInfo((String)recordData.get("BabyID"), 
				(String)recordData.get("year_month"), 
				(String)recordData.get("week_no"), 
				classId,
				userId, 
				session,
				recordListListener);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Flags the ServerDao for exit when the screen is destroyed.
		serverDao.setExit(true);
	}

}
