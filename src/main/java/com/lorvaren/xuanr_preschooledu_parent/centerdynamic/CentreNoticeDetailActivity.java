/*
 * Shows one notice, identified by the "id" intent extra. onCreate reads "main_id" and "SESSION"
 * from the stored access-token map. loadData then binds the views and sends a single detail
 * request, whose answer comes through NoticeDetailRequestListener. fillNotice turns infoList into
 * the title, time, author and a column of paragraph TextViews, and the back button finishes the
 * activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 《通知》详情页
 * 
 */
public class CentreNoticeDetailActivity extends Activity implements View.OnClickListener{
	private LinearLayout backLayout;
	private TextView titleView;
	private TextView timeView;
	private TextView authorView;
	private LinearLayout contentLayout;	
	private ServerDao serverDao;
	private Map userInfo;
	private String noticeId;
	private String mainId;
	private String sessionId;
	List infoList;
	Handler handler = new NoticeDetailHandler(CentreNoticeDetailActivity.this);
	private RequestListener requestListener = new NoticeDetailRequestListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_centre_dynamic_notice_detail);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// These values and serverDao must be set before loadData, which sends the request with
		// them.
		userInfo = AccessTokenKeeper.readAccessToken(CentreNoticeDetailActivity.this);
		mainId = (String) userInfo.get("main_id");
		sessionId = (String) userInfo.get("SESSION");
		serverDao = new ServerDao(this, false);
		loadData();
	}

	/**
	 * Description: 读取详情页信息
	 * 
	 */
	private void loadData(){
		infoList = new ArrayList();
		noticeId = this.getIntent().getStringExtra("id");
		backLayout = (LinearLayout)findViewById(R.id.centre_dynamic_notice_detail_back_btn);
		backLayout.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.centre_notice_detail_title_text);
		timeView = (TextView)findViewById(R.id.centre_notice_detail_time_text);
		authorView = (TextView)findViewById(R.id.centre_notice_detail_author_text);
		contentLayout = (LinearLayout)findViewById(R.id.centre_notice_detail_content_layout);
		serverDao.getCentreNoticeDetailInfo(noticeId, mainId, sessionId, requestListener);
	}
	
	/**
	 * Description: 填充详情页内容
	 * 
	 */
	final void fillNotice(){
		// Skips everything while infoList is empty. Otherwise it needs at least five entries:
		// title 1, time 2, author 3 and the first paragraph 4. Index 0 is not read.
		if(infoList.size() > 0){
			titleView.setText((String)infoList.get(1));
			timeView.setText(DateUtils.getInstance().formatToDateMinute((String)infoList.get(2)));
			authorView.setText((String)infoList.get(3));
			TextView tempView = new TextView(this);
			tempView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			tempView.setTextColor(getResources().getColor(R.color.font_black));
			// The first two characters of each paragraph entry are cut off, so each entry must be
			// at least two characters long. For example, "p:Text" shows as "Text".
			tempView.setText(((String)infoList.get(4)).substring(2));
			tempView.setTextSize(15.0F);
			contentLayout.addView(tempView);
			// Entries from index 5 on each become another paragraph. Unlike the first one, each is
			// prefixed with two full-width spaces for indentation. Views are appended, so calling
			// fillNotice again repeats the content.
			for(int i=5; i < infoList.size(); i++){				
				TextView contentView = new TextView(this);
				contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				contentView.setTextColor(getResources().getColor(R.color.font_black));
				contentView.setText("　　"+((String)infoList.get(i)).substring(2));
				contentView.setTextSize(15.0F);
				contentLayout.addView(contentView);
			}			
		}
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.centre_dynamic_notice_detail_back_btn:
			finish();
			break;
		}		
	}
	

}
