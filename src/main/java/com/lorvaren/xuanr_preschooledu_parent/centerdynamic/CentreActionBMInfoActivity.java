package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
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
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 报名情况
 * 
 */
public class CentreActionBMInfoActivity extends Activity implements
		XListViewListener{
	XListView listView;
	List infoList;
	ArrayList listItems;
	ArrayList detailItems;
	int pageIndex = 0;
	private LinearLayout backLayout;
	private TextView titleView;
	private TextView subtitleView;
	private TextView timeView;
	private ImageView coverImage;
	private TextView contentView;
	ServerDao serverDao;
	Map userInfo;
	String actionId;
	CentreActionBMInfoAdapter adapter;
	TextView statusView;
	String mainId;
	Handler handler = new ActionBMInfoHandler(
			CentreActionBMInfoActivity.this);
	private RequestListener detailListener = new CentreActionBMInfoRequestListener(this);
	RequestListener bmInfoListener = new JoinListRequestListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_centre_dynamic_action_join);
		// The token map and serverDao must exist before loadData(), which sends both requests with
		// them.
		userInfo = AccessTokenKeeper.readAccessToken(CentreActionBMInfoActivity.this);
		serverDao = new ServerDao(CentreActionBMInfoActivity.this, false);
		loadData();
		// initListView() uses the listView and adapter that loadData() assigns, so it must run
		// second.
		initListView();
	}
	
	public void loadData(){
		actionId = getIntent().getStringExtra("id");
		detailItems = new ArrayList();
		listItems = new ArrayList();
		infoList = new ArrayList();
		backLayout = (LinearLayout) findViewById(R.id.dialog_back_btn);
		listView = (XListView)findViewById(R.id.join_list_view);		
		coverImage = (ImageView)findViewById(R.id.join_cover_image);
		titleView = (TextView)findViewById(R.id.join_title);
		timeView = (TextView)findViewById(R.id.join_time_text);
		subtitleView = (TextView)findViewById(R.id.join_subtitle_text);
		contentView = (TextView)findViewById(R.id.join_content_text);
		statusView = (TextView)findViewById(R.id.join_status);
		backLayout.setOnClickListener(new CentreActionBMInfoCloseListener(this));
		adapter = new CentreActionBMInfoAdapter(this);
		// Asks for the sign-up list starting at page 0 (pageIndex starts at 0).
		serverDao.getCentreActionBMInfo(Integer.toString(pageIndex), actionId,
				(String) userInfo.get("main_id"), (String) userInfo.get("SESSION"),
				bmInfoListener);
		// Same top-info request as the detail screen, for this action id, handled by
		// detailListener.
		serverDao.getCentreActionDetailTopInfo(actionId,
				(String) userInfo.get("main_id"), (String) userInfo.get("SESSION"),
				detailListener);
	}
	
	public void fillViews(){
		// An empty list leaves the views blank. A non-empty list needs at least 10 entries,
		// because index 9 is read. Indexes 0, 2, 3, 4 and 8 are not shown here.
		if(infoList.size() > 0){
			XUtilsHolder.getXUtils(this).display(coverImage, (String)infoList.get(5));
			titleView.setText((String)infoList.get(1));
			timeView.setText(DateUtils.getInstance().formatToDateMinute((String)infoList.get(6)));
			subtitleView.setText((String)infoList.get(9));
			contentView.setText((String)infoList.get(7));
		}
	}
	public void initListView(){
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(CentreActionBMInfoActivity.this);
		listView.setAdapter(adapter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Flags the ServerDao that issued both requests in loadData() once the activity is
		// destroyed.
		serverDao.setExit(true);
	}
	@Override
	public void onRefresh() {
		// Message codes 1004 (refresh) and 1005 (load more) must match the cases in
		// ActionBMInfoHandler. Both are posted after 2000 ms.
		handler.sendEmptyMessageDelayed(1004, 2000);
	}

	@Override
	public void onLoadMore() {
		handler.sendEmptyMessageDelayed(1005, 2000);
	}


}
