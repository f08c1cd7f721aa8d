/*
 * Shows one class circle's posts in an XListView and lets the parent comment, reply by voice, play
 * audio and share. onCreate registers a receiver for two circle actions and starts ShareSDK.
 * initViews reads the account map and the "circleid" and "circleName" extras, then listeners are
 * wired and the circle is requested through ServerDao with circleListener. Server answers, list
 * gestures and resume go through ClassExchangeHandler as numbered messages. Recording is driven by
 * AudioRecorder, a chronometer tick listener and the runnables posted on that same handler. The
 * helper classes are built with this activity and read and change its package-visible fields,
 * which are the shared state.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.SharePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.util.AnimatedGifDrawable;
import com.lorvaren.xuanr_preschooledu_parent.util.AudioRecorder;
import com.lorvaren.xuanr_preschooledu_parent.util.FileUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.GifSpan;
import com.lorvaren.xuanr_preschooledu_parent.widget.CommentPopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.VoicePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListViewListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 班级交流
 */
public class ClassExchangeActivity extends Activity implements XListViewListener{
	private LinearLayout back;//返回
	XListView listView;// 列表
	ClassExchangeAdapter listAdapter; // 班级列表适配器
	AskAdapter replyAdapter; // 问题列表适配器
	
	ServerDao serverDao;
	
	private TextView mTitle;// 班级标题
	private ImageView publish;//发布按钮
	
	LayoutInflater inflater;
	
	private float density;
	String circleId;//圈子id
	
	ArrayList dynamicItems;
	List pendingComments;
	List shownItems;// 已经显示的列表
	boolean isFirstLoad;
	List replyList;
	List commentList;
	private Map mapUserInfo;
	String mainId;
	String session;
	
	/**
	 * 评论输入框
	 */
	CommentPopupWindow inputHolder;
	InputMethodManager inputManager;//输入管理器
	
    /**
     * 语音按钮
     */
	VoicePopupWindow voicePopup;
	
	LinearLayout emojiLayout;
	LinearLayout audioLayout;
	private ImageView audioView;
	String nickName;// 昵称
	String picture;// 头像
	String pictureFileName;//头像文件名
	String flagNo;
	
	private String circleName;// 圈子名
	int replyPosition;//回复的位置

	AudioRecorder recorder;
	String fileName;
	/**
	 * sendReplyComment sets both this and mRecordState to 2 before it sends a voice reply.
	 */
	int sendType = 0;
	int mRecordState;
	
	int recordMode = 1;
	int commentIndex;
	long startTime;
	long endTime;
	/**
	 * Default countdown length in seconds for a recording.
	 */
	long maxRecordSeconds=60;
	MediaPlayer mediaPlayer;
	private long timerAudio = 0;
	long remainingSeconds = 0;//记录录音剩余时间
	AnimationDrawable voiceAnimation;
	
	String commentBase64;
	String commentId;// 录音文件路径
	
	String defaultContent = "这是我的分享测试数据！~"+
			"我只是来酱油的！~"+
			"请不要在意 好不好？？？？？";
	
	String defaultImageUrl = "http://images.example/share/sample.jpg";
	String defaultName = "示例科技";
	String defaultSite = "www.baidu.com";
	
	/**
	 * Dismissed in onResume when it is not null.
	 */
	SharePopupWindow progressDialog;

	Handler handler = new ClassExchangeHandler(this);

	/**
	 * 获取班级列表
	 */
	ServerDao.RequestListener circleListener = new ClassListCallback(this);

	/**
	 * 问题回复
	 */
	ServerDao.RequestListener replyListener = new LikeCallback(this);

	/**
	 * 评论录音服务端接口
	 */
	ServerDao.RequestListener commentListener = new ExchangeSendCallback(this);

	/**
	 * 录制监听
	 */
	private Runnable recordRunnable = new ExchangeStopTask(this);
	/**
	 * First posted 300 ms after startRecording, and removed again in stopRecording.
	 */
	Runnable playRunnable = new ProgressUpdateTask(this);

	private BroadcastReceiver receiver = new ExchangeActionReceiver(this);

	/**
	 * showPlaybackControls and hidePlaybackControls mirror each other: exactly one of firstIcon
	 * and secondIcon is visible, and askList is shown together with secondIcon.
	 */
	public void showPlaybackControls(ClassItemViewHolder holder){
		holder.firstIcon.setVisibility(View.GONE);
		holder.secondIcon.setVisibility(View.VISIBLE);
		holder.askList.setVisibility(View.VISIBLE);
	}
	public void hidePlaybackControls(ClassItemViewHolder holder){
		holder.firstIcon.setVisibility(View.VISIBLE);
		holder.secondIcon.setVisibility(View.GONE);
		holder.askList.setVisibility(View.GONE);
	}
	
	/**
	 * 表情解析
	 * 
	 * @param tv
	 * @param source
	 * @return
	 */
	SpannableStringBuilder parseFaces(final TextView tv, String source) {
		// 字符串组合
		SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
		// 表情规则
		Pattern pattern = Pattern.compile("(\\#\\[face/png/f_static_)\\d{3}(.png\\]\\#)");
		// 匹配规则
		Matcher matcher = pattern.matcher(source);
		// 循环
		while (matcher.find()) {
			String facetext = matcher.group();
			// The digits are cut out between the prefix and ".png]#", so
			// "#[face/png/f_static_012.png]#" becomes the asset "face/gif/f012.gif".
			try {
				// 动态表情路径
				String facename = "face/gif/f"+ facetext.substring("#[face/png/f_static_".length(), facetext.length() - ".png]#".length()) + ".gif";
				InputStream is = getAssets().open(facename);
				try {
					// If opening the GIF or building the drawable throws, the catch below falls
					// back to the static PNG for the same match.
					AnimatedGifDrawable drawable = new AnimatedGifDrawable(density, is,
							new InvalidateCallback(ClassExchangeActivity.this, tv));
					spannableString.setSpan(new GifSpan(drawable), matcher.start(),matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} finally {
					// 关闭流
					is.close();
				}

			} 
			catch (Exception e) // 静态表情处理
			{
				// Strips "#[" and "]#", so the example becomes "face/png/f_static_012.png", which
				// is decoded as a bitmap.
				String facestatic = facetext.substring("#[".length(),facetext.length() - "]#".length());
				try {
					InputStream open = getAssets().open(facestatic); 
					Bitmap bitmap = BitmapFactory.decodeStream(open);
					open.close();
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					// 25 dp square, for example 50 by 50 px at density 2; text that does not match
					// the pattern is left as plain text.
					drawable.setBounds(0, 0, (int) (25 * density), (int) (25 * density));
					spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
							matcher.start(),
							matcher.end(), 
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}catch (IOException ex) {
					ex.printStackTrace();
				}
				// 打印异常
				e.printStackTrace();
			}
		}
		// 返回表情字符串
		return spannableString;
	}

	
	/**
	 * 将Base64编码转换为文件
	 */
	public static File saveBase64ToFile(String strBase64, String fileName) {
		// Base64.decode runs outside the try, so bad Base64 input throws IllegalArgumentException
		// to the caller; a write failure is only printed, and the File is still returned.
		BufferedOutputStream outPut = null;
		// 转译为字节数组
		byte[] strArr = Base64.decode(strBase64, Base64.DEFAULT);
		File file = null;
		try {
			file = new File(fileName);
			outPut = new BufferedOutputStream(new FileOutputStream(file));
			outPut.write(strArr);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outPut != null) {
				try {
					outPut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 返回文件
		return file;
	}

	/**
	 * 将文件转换为Base64编码
	 */
	public static String encodeFileToBase64(File file) throws IOException {
		// The buffer is sized from file.length() cast to int, and Base64.DEFAULT wraps the output
		// into lines of 76 characters.
		FileInputStream inFile = new FileInputStream(file);
		// 转换为字节数组
		byte[] buffer = new byte[(int) file.length()];
		inFile.read(buffer);
		inFile.close();
		// 返回base64
		return Base64.encodeToString(buffer, Base64.DEFAULT);
	}

	/**
	 * 根据录音音量显示图片
	 */
	void updateVolumeIcon(double db) {
		// The level is truncated and mapped two values per image: 5.9 becomes 5 and shows
		// bofangshirney_02, while 12 or more and any negative value fall to bofangshirney_06.
		int value = (int) db;
		switch (value) {
		case 0:
		case 1:
			audioView.setImageResource(R.drawable.bofangshirney);
			break;
		case 2:
		case 3:
			audioView.setImageResource(R.drawable.bofangshirney_01);
			break;
		case 4:
		case 5:
			audioView.setImageResource(R.drawable.bofangshirney_02);
			break;
		case 6:
		case 7:
			audioView.setImageResource(R.drawable.bofangshirney_03);
			break;
		case 8:
		case 9:
			audioView.setImageResource(R.drawable.bofangshirney_04);
			break;
		case 10:
		case 11:
			audioView.setImageResource(R.drawable.bofangshirney_05);
			break;
		default:
			audioView.setImageResource(R.drawable.bofangshirney_06);
			break;
		}
	};

	/**
	 * 回复
	 */
	void sendReplyComment(final int val,final int aVal) {
		mRecordState = 2;
		sendType = 2;
		// fileName names the last recording; the recordName below drops its extension, so
		// "abc.amr" gives "abc", and a name without a dot makes substring throw.
		String path = FileUtils.getFilePath(fileName);
		File file = new File(path);//调用文件
		// 录音文件路径去掉扩展名
		String recordName = fileName.substring(0, fileName.lastIndexOf("."));
		// aVal must be a valid index into commentList; this lookup is outside the try, so a bad index
		// throws out of the method.
		String receiver = (String) ((Map) commentList.get(aVal)).get("id");// 接收者
		// Encoding and the request share one try, so if encoding fails the error is printed and no
		// comment is sent.
		try {
			String base64Content = encodeFileToBase64(file);
			// The local recording is deleted once encoded, before the request is made.
			file.delete();
			// Kept in fields, where commentListener, built with this activity, can reach the id,
			// content and reply position.
			commentId = recordName;
			commentBase64 = base64Content;// base64编码string
			replyPosition = aVal;// 第几项回复
			// 创建评论
			serverDao.addParentComment(recordName, receiver, circleId, mainId, nickName, "2",
					"2",
					commentBase64, "3", pictureFileName,
					new ArrayList<String>(), new ArrayList<String>(), mainId,
					session, commentListener);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置录音倒计时
	 */
	void startTimer(long time) {
		// Both counters start from the same value; remainingSeconds is what updateRemainingText shows,
		// e.g. "剩余：60" for the default maxRecordSeconds of 60.
		timerAudio = time;
		remainingSeconds = time;
		// Setting the tick listener replaces any earlier one, so calling startTimer again leaves
		// one listener.
		voicePopup.chronometer.setOnChronometerTickListener(new RecordTickListener(this));
	}

	/**
	 * 隐藏虚拟键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the window's soft input mode is not STATE_HIDDEN and
		// some view has focus; inputHolder must already exist, because its edit box supplies the
		// window token.
		if (ClassExchangeActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (ClassExchangeActivity.this.getCurrentFocus() != null) {
				// 隐藏输入法键盘
				imm.hideSoftInputFromWindow(inputHolder.commentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
		setContentView(R.layout.activity_class_exchange);
		inflater = LayoutInflater.from(this);
		density = getResources().getDisplayMetrics().density;
		// 注册广播
		registerActionReceiver();
		// 初始化分享SDK
		ShareSDK.initSDK(this);
		// initViews must run before initListener, which uses publish, back, listView and
		// listAdapter, and before the request, which needs circleId, mainId and session.
		initViews();
		initListener();
		serverDao = new ServerDao(this, false);
		serverDao.getParentCircleInfo(circleId, "2", mainId, session, circleListener);
		
	}

	private void initViews() {
		// 标题
		mTitle = (TextView) findViewById(R.id.adapter_name);
		// 列表
		listView = (XListView) findViewById(R.id.exchange_list);
		// 发布按钮
		publish = (ImageView) findViewById(R.id.publish);
		// 返回按钮
		back = (LinearLayout) findViewById(R.id.centre_back);
		// 表情表单
		emojiLayout = (LinearLayout) findViewById(R.id.emoji_layout);
		// 语音按钮
		audioLayout = (LinearLayout) findViewById(R.id.voice_layout);
		audioView = (ImageView) findViewById(R.id.voice_audio);

		// 录音用法
		recorder = new AudioRecorder();
		commentList = new ArrayList();
		replyList = new ArrayList();
		pendingComments = new ArrayList();
		dynamicItems = new ArrayList();
		shownItems = new ArrayList();
		isFirstLoad = true;
		listAdapter = new ClassExchangeAdapter(this);// 创建列表适配器
		mapUserInfo = AccessTokenKeeper.readAccessToken(this);
		mainId = (String) mapUserInfo.get("main_id");
		session = (String) mapUserInfo.get("SESSION");
		nickName = (String) mapUserInfo.get("nick_name");
		picture = (String) mapUserInfo.get("picture");
		flagNo = (String) mapUserInfo.get("flagno");
		circleId = getIntent().getStringExtra("circleid");// 圈子Id
		circleName = getIntent().getStringExtra("circleName");// 圈子name
		// Takes the text after the last slash, so ".../head/p1.jpg" gives "p1.jpg"; with no slash,
		// lastIndexOf returns -1 and the whole string is kept.
		int subEndIndex = picture.lastIndexOf("/");
		pictureFileName = picture.substring(subEndIndex + 1);
		mTitle.setText(circleName);// 设置主题内容
		System.out.println("家长头像:" + picture);
	}

	private void initListener() {
		publish.setOnClickListener(new PublishClickListener(this));
		back.setOnClickListener(new CloseClickListener(this));
		listView.setPullLoadEnable(false); //xlistview设置上拉加载不可用
		listView.setPullRefreshEnable(false);//xlistview设置下拉刷新不可用
		listView.setXListViewListener(this);//xlistview 设置监听
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ExchangeItemClickListener(this));
		
	}

	/**
	 * 停止录音
	 */
	final void stopRecording() {
		// Both runnables are removed before the recorder stops, so no queued tick runs after
		// recording ends.
		handler.removeCallbacks(recordRunnable);
		handler.removeCallbacks(playRunnable);
		recorder.stopRecording();
		audioView.setImageResource(R.drawable.bofangshirney);
	}
	
	final void updateRemainingText() {
		// Shows the value that startTimer set and the tick listener counts down.
		voicePopup.chronometer.setText("剩余："+ remainingSeconds);
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// Message 1001 arrives after 3 s; onRefresh uses 1002 with the same delay.
		handler.sendEmptyMessageDelayed(1001, 3000);
	}

	/**
	 * 开始录音
	 */
	void startRecording(String path) {
		recorder.startRecording(path);
		// The first progress update runs 300 ms after recording starts.
		handler.postDelayed(playRunnable, 300);// 延时开启
	}

	/**
	 * 弹出输入法键盘
	 */
	void reloadAfterDelay(final Context context) {
		// Posted with a 0 delay, so ShowKeyboardTask runs on a later turn of the handler's queue,
		// not inside this call.
		handler.postDelayed(new ShowKeyboardTask(this, context), 0L);
	}

	/**
	 * 注册广播
	 */
	protected void registerActionReceiver() {
		// Both actions are delivered to the same receiver.
		IntentFilter action = new IntentFilter();
		action.addAction("quanzi-action-name");
		action.addAction("circle-action-name");
		registerReceiver(receiver, action);
	}

	/**
	 * 释放广播
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerActionReceiver, called from onCreate.
		unregisterReceiver(receiver);// 卸载组件

		// Pairs with ShareSDK.initSDK in onCreate.
		ShareSDK.stopSDK(this);

		serverDao.setExit(true);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// shownItems is emptied before message 1007 is queued, on the first resume and every later
		// one.
		shownItems.clear();
		handler.sendEmptyMessage(1007);// 更新
	}
	
	/**
	 * 活动停止
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (mediaPlayer != null) {// 停止音频播放
			// stop comes before release; the field is then set to null, so a later onStop skips
			// this block.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	};

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		handler.sendEmptyMessageDelayed(1002, 3000);
	}
}
