/*
 * Shows the posts of one circle in an XListView and opens a post's detail on tap. onCreate injects
 * views and click handlers through xUtils, reads session and user fields from AccessTokenKeeper,
 * and takes the circle id and name from the intent. It then registers CircleActionReceiver, builds
 * the lists and ExchangeListAdapter, and posts 1007 to ExchangeHandler. onResume asks the server
 * for the circle's info each time the screen returns, and ClassInfoListener handles the reply. The
 * handler, listeners and adapter work on the package-visible fields here, and buildFaceText turns
 * face tokens in post text into animated or static images.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.img.PublishedActivity;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.SharePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_parent.util.GifSpan;
import com.lorvaren.xuanr_preschooledu_parent.util.ParcelableMap;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @function 亲友圈内容显示界面
 * 
 */
@ContentView(R.layout.activity_parent_circle)
@SuppressWarnings("rawtypes")
public class ClassExchangeActivity extends Activity implements
		XListViewListener {
	/**
	 * Screen density, set in onCreate, used to scale face images.
	 */
	private float density;

	@ViewInject(R.id.activity_parent_circle_title)
	private TextView titleView;

	@ViewInject(R.id.activity_family_circle_content_xlistview)
	XListView listView;

	/**
	 * Rows of the list; each entry is a Map whose "id" value names the post, read on item click.
	 */
	List items;

	/**
	 * Post ids checked by containsId; a tap blanks the matching slots so that id no longer counts
	 * as contained.
	 */
	ArrayList readIds;

	ExchangeListAdapter adapter;

	// 自定义分享文字信息
	private String shareText = "这是我的分享测试数据！~我只是来酱油的！~请不要在意 好不好？？？？？";
	// 自定义分享图片的链接地址
	private String shareImageUrl = "http://images.example/wp-content/uploads/2014/02/10060381306b675f5c5.jpg";

	// 自定义分享标题信息
	private String shareTitle = "示例文创";
	// 自定义分享的Url地址
	private String shareUrl = "www.baidu.com";

	private SharePopupWindow progressDialog;

	List loadedItems;
	private String circleName;

	private String circleId;
	private String nickName;
	private String picture;
	private String pictureName;
	
	List dataList;
	// default Handler code to handle the request results
	Handler handler = new ExchangeHandler(this);
	
	private Map tokenInfo;
	String mainId;
	String session;
	
	private ServerDao.RequestListener parentCircleListener = new ClassInfoListener(
			this);
	ServerDao.RequestListener listListener = new PraiseListener(
			this);
	ServerDao serverDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Injection must run before titleView and listView are used below, since both stay null
		// until then.
		ViewUtils.inject(this);
		ShareSDK.initSDK(this);
		serverDao = new ServerDao(this, false);

		// 获取屏幕密度，动态表情绘制的时候需要用到该数据，否则绘制出来的表情会太大
		density = getResources().getDisplayMetrics().density;
		
		tokenInfo = AccessTokenKeeper.readAccessToken(this);
		mainId = (String) tokenInfo.get("main_id");
		session = (String) tokenInfo.get("SESSION");

		nickName = (String) tokenInfo.get("nick_name");
		picture = (String) tokenInfo.get("picture");
		// Keeps the part after the last slash, e.g. "a/b/c.jpg" gives start 3 and "c.jpg"; a path
		// without a slash gives -1 and keeps the whole string.
		int start = picture.lastIndexOf("/");
		pictureName = picture.substring(start + 1);

		circleId = this.getIntent().getStringExtra("circleid");
		circleName = getIntent().getStringExtra("circleName");
		titleView.setText(circleName);
		// Paired with unregisterReceiver in onDestroy; the receiver field is already set because
		// field initializers run at construction.
		registerActionReceiver();
		// 初始化
		initData();
		// 初始化界面列表
		initListView();
		this.handler.sendEmptyMessage(1007);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
		// The receiver was registered in onCreate, so it must be removed here or it would outlive
		// this activity.
		this.unregisterReceiver(receiver);
		// 关闭sharesdk
		ShareSDK.stopSDK(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A share popup still open when the screen was left is closed on return.
		if (progressDialog != null)
			progressDialog.dismiss();
		Log.i("INFO", circleId+ " , " +mainId+ " , "+ session);
		// Circle info is requested on each resume, so coming back from PublishedActivity or the
		// detail screen asks the server again.
		serverDao.getParentCircleInfo(
				circleId, "2", mainId, session,
				parentCircleListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@OnClick(R.id.activity_parent_circle_back)
	private void backOnCLick(View v) {
		finish();
	}

	@OnClick(R.id.activity_parent_circle_add)
	private void btnAddOnCLick(View v) {
		Intent intent = new Intent(ClassExchangeActivity.this,
				PublishedActivity.class);
		intent.putExtra("circleid", circleId);
		startActivity(intent);
	}
	
	/**
	 * 参数的初始化
	 */
	private void initData() {
		items = new ArrayList();
		dataList = new ArrayList();

		loadedItems = new ArrayList();
		readIds = new ArrayList();
		adapter = new ExchangeListAdapter(this);
	}

	/**
	 * 列表的初始化
	 */
	private void initListView() {
		// 设置XListView中加载更多的功能
		listView.setPullLoadEnable(false);
		// 设置XListView中刷新的功能
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// 设置适配器
		listView.setAdapter(adapter);

		// 设置滑动监听器
		listView.setOnScrollListener(new com.lidroid.xutils.bitmap.PauseOnScrollListener(
				XUtilsHolder.getXUtils(this), false, true));
	}

	@OnItemClick(R.id.activity_family_circle_content_xlistview)
	private void xlistviewOnItemClick(AdapterView parent, View v,
			int position, long id) {
		//点击活动更新状态
			String ids = (String) ((Map)items.get( position - 1 )).get("id");
		// For each slot equal to the tapped id, that post's type "9" messages are deleted and the
		// slot is blanked, so containsId returns false for it afterwards.
		for(int i = 0;i<readIds.size();i++){
			if(ids.equals(readIds.get(i))){
				MessageDao.getInstance(this).deleteMessagesOfTypeWithImage("9", ids);
				readIds.set(i, "");
			}
		}
		// 进入详情界面，跳转并携带信息的功能
		HashMap compoundIntent = (HashMap) (items.get(position - 1));
		Intent intent = new Intent(ClassExchangeActivity.this,
				ClassExchangeInfoActivity.class);
		Bundle bundle = new Bundle();
		// The item map is wrapped in ParcelableMap so it can travel in the Bundle under
		// "CIRCLEINFO", with the circle id beside it.
		bundle.putParcelable("CIRCLEINFO", new ParcelableMap(compoundIntent));
		bundle.putString("CIRCLEID", this.circleId);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 加载更多的功能
	@Override
	public void onLoadMore() {
		// The handler receives 1002 only 3000 ms after the gesture.
		handler.sendEmptyMessageDelayed(1002, 3000);
	}

	// 下拉刷新界面内容的功能
	@Override
	public void onRefresh() {
		// As with load-more, the handler gets 1001 only after a 3000 ms delay.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	// 注册广播接收器的方法
	protected void registerActionReceiver() {
		// 过滤产生的动作效果
		IntentFilter filter = new IntentFilter();
		filter.addAction("quanzi-action-name");
		filter.addAction("circle-action-name");
		registerReceiver(receiver, filter);
	}
	
	// 声明广播接收器
	private BroadcastReceiver receiver = new CircleActionReceiver(this);
	

	/**
	 * 将文本中的表情标记替换为动态或静态表情图片
	 */
	final SpannableStringBuilder buildFaceText(final TextView tv, String text) {
		final SpannableStringBuilder sb = new SpannableStringBuilder(text);
		// Matches tokens such as "#[face/png/f_static_012.png]#": the fixed prefix, exactly three
		// digits, then the suffix.
		Pattern ptn = Pattern
				.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		Matcher mch = ptn.matcher(text);
		while (mch.find()) {
			String s = mch.group();
			try {
				// 首先尝试读取gif资源
				String path = "face/gif/f";
				// For that token the digits "012" are cut out and the path becomes
				// "face/gif/f012.gif".
				path += s.substring("#[face/png/f_static_".length(), s.length()
						- ".png]#".length())
						+ ".gif";

				InputStream ins = getAssets().open(path);
				try {
					// TextViewRefresher receives tv so that animation frames redraw the view
					// showing this text.
					GifSpan gs = new GifSpan(new AnimatedGifDrawable(density, ins,
							new TextViewRefresher(this, tv)));
					// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token out of the
					// span.
					sb.setSpan(gs, mch.start(), mch.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} finally {
					// Runs whether or not the span was set.
					ins.close();
				}
			} catch (Exception e) {
				// 读取失败，读取静态图像
				String path = s.substring("#[".length(),
						s.length() - "]#".length());
				// Any failure on the gif path falls back to the png named inside the token, e.g.
				// "face/png/f_static_012.png" once "#[" and "]#" are stripped.
				try {
					InputStream cin = getAssets().open(path);
					Bitmap c;
					try {
						c = BitmapFactory.decodeStream(cin);
					} finally {
						cin.close();
					}
					Drawable d = new BitmapDrawable(c);
					// The static image is drawn as a 25 dp square, e.g. 50 by 50 pixels at density
					// 2.0.
					d.setBounds(0, 0, (int) (25 * density), (int) (25 * density));
					sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM),
							mch.start(), mch.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (IOException e1) {
					// If the png also fails, the token stays as plain text.
					e1.printStackTrace();
				}
				e.printStackTrace();
			}
		}
		// Tokens get spans without any text being removed, so the builder holds the same
		// characters as the input text.
		return sb;
	}
	
	/**
	 * 比对readIDs中是否存在相同的ID
	 * @param id
	 * @return
	 */
	final boolean containsId(String id){
		// A linear scan that stops at the first equal entry; it returns false when readIds is
		// empty.
		boolean flag = false;
		for (int j = 0; j < readIds.size(); j++) {
			if (id.equals(readIds.get(j))) {
				flag = true;
				break;
			}
		}
		return flag;
	}

}
