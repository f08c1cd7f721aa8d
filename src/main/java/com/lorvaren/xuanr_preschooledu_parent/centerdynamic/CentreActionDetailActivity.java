/*
 * Shows one activity's detail page from the "detailId" intent extra. loadDetail binds the views,
 * hides the header and content areas, and sends three requests: top info, middle content, and the
 * first page "0" of the bottom list, each answered by its own RequestListener field. fillTopInfo
 * and fillMidInfo turn topInfoList and contentList into text, tag rows, images and inline views,
 * and fillTopInfo reveals the hidden areas. onClick routes the back, share, expand and sign-up
 * buttons; the sign-up button opens CentreActionBMInfoActivity for the same id.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 《活动》详情
 * 
 */
public class CentreActionDetailActivity extends Activity implements View.OnClickListener{
	ArrayList<List<String>> adapterList;
	ArrayList joinList;
	List topInfoList;
	List contentList;
	CentreActionDetailAdapter adapter;
	ServerDao serverDao;
	private LinearLayout headerLayout;
	public LinearLayout backLayout;
	private TextView titleView;
	private TextView subtitleView;
	private TextView timeView;
	private TextView authorView;
	private ImageView coverImage;
	private TextView contentView;
	private TextView countView;
	private TextView statusView;
	private TextView replyView;
	private TextView scoreView;
	private TextView praiseView;
	private LinearLayout tagLayout;
	private LinearLayout bottomLayout;
	private LinearLayout footerLayout;
	public ImageView expandButton;
	public ImageView commentButton;
	public NoScrollGridView gridView;
	private ImageView shareButton;
	public LinearLayout commentPanel;
	AlertDialog imageDialog;
	public LinearLayout commentBox;
	/**
	 * Whether the comment panel is open. Only the expand button in onClick toggles it.
	 */
	public boolean expanded = false;
	String detailId;
	String mainId;
	String sessionId;
	private Map userInfo;
	Handler handler = new CentreActionDetailHandler(
			CentreActionDetailActivity.this);
	private RequestListener topInfoListener = new CentreActionDetailInfoListener(this);
	private RequestListener bottomInfoListener = new CentreActionDetailJoinListener(this);
	private RequestListener midInfoListener = new CentreActionDetailMoreListener(this);

	RequestListener defaultListener = new CentreActionDetailErrorListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_centre_dynamic_action_detail);
		// loadDetail reads "main_id" and "SESSION" from userInfo and sends through serverDao, so
		// both must exist first.
		userInfo = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this, false);
		loadDetail();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);		
	}
	
	/**
	 * Description: 打开分享提示框
	 * 
	 * @param context
	 */
	private void showImageDialog(Context context) {
		// show() runs before the window content is replaced, so the alert_action_share layout is
		// set on the window the dialog has already created. The two share views are looked up in
		// that layout, not in the activity.
		imageDialog = new AlertDialog.Builder(context).create();
		imageDialog.show();
		Window window = imageDialog.getWindow();
		window.setContentView(R.layout.alert_action_share);
		TextView share_weixin = (TextView)window.findViewById(R.id.share_weixin);
		TextView share_sina = (TextView)window.findViewById(R.id.share_sina);
		share_weixin.setOnClickListener(new CentreActionDetailSignListener(this));
		share_sina.setOnClickListener(new CentreActionDetailCancelListener(this));
	}
		
	/**
	 * Description: 分割多个标签
	 * 
	 */
	private String[] splitItems(String content){
		// Splits on either the full-width "；" or the ASCII ";", so "a；b;c" gives three items.
		// String.split drops trailing empty pieces, so "a;b;" gives two.
		return content.split("[；;]");
	}
	
	/**
	 * Description: 读取页面信息
	 * 
	 */
	public void loadDetail(){
		detailId = this.getIntent().getStringExtra("detailId");
		topInfoList = new ArrayList();
		adapterList = new ArrayList();
		joinList = new ArrayList();
		headerLayout = (LinearLayout) findViewById(R.id.detail_header_layout);
		// Header and footer stay invisible until fillTopInfo has data to show.
		headerLayout.setVisibility(View.INVISIBLE);
		expandButton = (ImageView) findViewById(R.id.detail_view_more_button);
		gridView = (NoScrollGridView) findViewById(R.id.detail_list_view);
		commentPanel = (LinearLayout) findViewById(R.id.centre_comment_input_panle);
		commentBox = (LinearLayout) findViewById(R.id.centre_comment_input_box);
		backLayout = (LinearLayout) findViewById(R.id.centre_dynamic_action_back_btn);
		commentButton = (ImageView) findViewById(R.id.detail_action_btn);
		commentButton.setOnClickListener(this);
		// The button starts hidden, so the sign-up case in onClick can only fire once this button
		// is made visible.
		commentButton.setVisibility(ImageView.GONE);
		backLayout.setOnClickListener(this);
		expandButton.setOnClickListener(this);
		gridView.setFocusable(false);  
		gridView.setFocusableInTouchMode(false);
		titleView = (TextView)findViewById(R.id.detail_title_text);
		subtitleView = (TextView)findViewById(R.id.detail_subtitle_text);
		timeView = (TextView)findViewById(R.id.detail_time_text);
		authorView = (TextView)findViewById(R.id.detail_author_text);
		coverImage = (ImageView)findViewById(R.id.detail_cover_image);
		contentView = (TextView)findViewById(R.id.detail_content_text);
		countView = (TextView)findViewById(R.id.detail_count_text);
		statusView = (TextView)findViewById(R.id.detail_status_text);
		replyView = (TextView)findViewById(R.id.detail_reply_text);
		scoreView = (TextView)findViewById(R.id.detail_score_text);
		praiseView = (TextView)findViewById(R.id.detail_praise_text);
		tagLayout = (LinearLayout)findViewById(R.id.detail_tags_layout);
		bottomLayout = (LinearLayout)findViewById(R.id.detail_content_layout);
		footerLayout = (LinearLayout)findViewById(R.id.detail_content_layout);
		footerLayout.setVisibility(View.INVISIBLE);
		shareButton = (ImageView)findViewById(R.id.detail_share_btn);
		shareButton.setOnClickListener(this);
		adapter = new CentreActionDetailAdapter(this);
		// Cached so all three requests use the same identity and session values.
		mainId = (String) userInfo.get("main_id");
		sessionId = (String) userInfo.get("SESSION");
		serverDao.getCentreActionDetailTopInfo(detailId, mainId, sessionId,
				topInfoListener);
		serverDao.getCentreActionDetailMidInfo(detailId, mainId, sessionId,
				midInfoListener);
		// The bottom list always starts at page "0".
		serverDao.getCentreActionDetailBottomInfo("0", detailId,
				mainId, sessionId, bottomInfoListener);
	}
	
	/**
	 * Description: 填充预置信息
	 * 
	 */
	@SuppressLint("ResourceAsColor")
	public void fillTopInfo(){
		// Does nothing while topInfoList is empty. Otherwise the list must hold at least 13
		// entries: title 1, subtitle 2, time 3, cover URL 4, a value at 6 passed through
		// formatToDateMinute, plain text at 7 to 11 and tags at 12. Indexes 0 and 5 are not read.
		if(topInfoList.size() > 0){
			titleView.setText((String)topInfoList.get(1));
			subtitleView.setText((String)topInfoList.get(2));
			timeView.setText(DateUtils.getInstance().formatToDateMinute((String)topInfoList.get(3)));
			XUtilsHolder.getXUtils(this).display(coverImage, 
					(String)topInfoList.get(4));
			contentView.setText(DateUtils.getInstance().formatToDateMinute((String)topInfoList.get(6)));
			countView.setText((String)topInfoList.get(7));
			statusView.setText((String)topInfoList.get(8));
			replyView.setText((String)topInfoList.get(9));
			scoreView.setText((String)topInfoList.get(10));
			praiseView.setText((String)topInfoList.get(11));			
			// The tag string is split once to size the array and again for each view. Every item
			// but the last gets ";" appended, so "art；music" makes two rows, "art;" and "music".
			TextView[] tagViews = new TextView[splitItems((String)topInfoList.get(12)).length];
			for(int i = 0; i < tagViews.length; i++){
				tagViews[i] = new TextView(this);
				tagViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// Ids are simply 0 to n-1 in tag order.
				tagViews[i].setId(i);
				if(i != tagViews.length-1){
					tagViews[i].setText(splitItems((String)topInfoList.get(12))[i]+";");
				}else{
					tagViews[i].setText(splitItems((String)topInfoList.get(12))[i]);
				}				
				tagViews[i].setPadding(8, 0, 0, 0);
				tagViews[i].setTextColor(getResources().getColor(R.color.font_black));
				tagViews[i].setTextSize(15.0F);
				tagLayout.addView(tagViews[i]);
			}
			// Both areas are revealed only after every view above has been filled.
			footerLayout.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Description: 加载预置信息项
	 * 
	 */
	public void fillMidInfo(){
		// contentList is not created in loadDetail, hence the null check. Index 0 is skipped, and
		// each later entry is handled by its two-character prefix. "0:" adds a paragraph TextView
		// with the rest of the string after four spaces. "1:" loads the rest as an image URL into
		// a full-width ImageView. Any other prefix adds nothing. Every entry from index 1 on must
		// be at least two characters long for substring(0,2). Views are appended, so a second call
		// duplicates the content.
		if(contentList != null && contentList.size()>0){
			for(int i = 1; i < contentList.size(); i++){
				if("0:".equals(((String)contentList.get(i)).substring(0,2))){
					TextView contentView = new TextView(this);
					contentView.setText("    "+((String)contentList.get(i)).substring(2));
					contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					contentView.setTextColor(getResources().getColor(R.color.font_black));
					contentView.setPadding(5, 0, 0, 0);
					contentView.setTextSize(15.0F);
					bottomLayout.addView(contentView);
				}else if("1:".equals(((String)contentList.get(i)).substring(0,2))){
					ImageView contentImage = new ImageView(this);
					contentImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					XUtilsHolder.getXUtils(this).display(contentImage, 
							((String) contentList.get(i)).substring(2));
					contentImage.setPadding(10, 10, 10, 10);
					contentImage.setScaleType(ImageView.ScaleType.FIT_XY);
					bottomLayout.addView(contentImage);
				}
			}			
		}		
	}
	
	/**
	 * Description: 加载图片集
	 * 
	 */
	public void initGridView(){
		// Only attaches the adapter created in loadDetail, so loadDetail must run first. The grid
		// was already made non-focusable there.
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.detail_view_more_button:			
			// Closing removes focusability so the comment box stops taking input focus. Opening
			// makes it focusable first, since requestFocus has no effect on a view that is not
			// focusable.
			if(expanded){
				commentPanel.setVisibility(View.GONE);
				commentBox.setFocusable(false);
				commentBox.setFocusableInTouchMode(false);
				expanded = false;				
			}else{
				commentPanel.setVisibility(View.VISIBLE);
				commentBox.setFocusable(true);
				commentBox.setFocusableInTouchMode(true);
				commentBox.requestFocus();
				commentBox.requestFocusFromTouch();
				expanded = true;
			}
			break;
		case R.id.detail_share_btn:
			showImageDialog(this);
			break;
		case R.id.centre_dynamic_action_back_btn:
			finish();
			break;
		case R.id.detail_action_btn:
			Intent intent = new Intent(CentreActionDetailActivity.this,
					CentreActionBMInfoActivity.class);
			// Passed under "id", the key CentreActionBMInfoActivity reads into its actionId.
			intent.putExtra("id", detailId);
			startActivity(intent);
			break;
		}	
		
	}

}
