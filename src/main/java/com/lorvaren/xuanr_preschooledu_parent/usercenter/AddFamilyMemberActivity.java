/*
 * Form for adding a family member: the name, password, phone and birthday are checked and sent
 * through ServerDao.MANAGEFAMILY, and the reply goes to AddMemberRequestListener. It can also
 * build an invitation text from a username and password and show it in a share dialog, and from
 * there a relation dialog whose buttons lead to the share listeners. WeChat sharing goes through
 * ShareSDK, and its onComplete, onError and onCancel callbacks wrap the outcome in a Message that
 * handleMessage turns into a toast. SMS status arrives as two broadcast actions, received by
 * SmsStatusReceiver instances registered in onCreate and unregistered in onDestroy.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ShareItem;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;
import com.lorvaren.xuanr_preschooledu_parent.util.PhoneValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加家庭成员界面
 * @ClassName:AddFamilyMemberActivity.java
 */
@SuppressLint("SimpleDateFormat")
@SuppressWarnings({ "rawtypes" })
public class AddFamilyMemberActivity extends Activity implements
		View.OnClickListener, Handler.Callback, PlatformActionListener {
	private View backView;
	Button submitButton;
	TextView birthdayView;
	private View contactsView;
	EditText nameEdit;
	EditText passwordEdit;
	EditText phoneEdit;
	Map userMap;
	String pictureUrl;
	String username;
	// This holds the invitation text built by showSmsDialog, which includes the username and
	// password passed to it.
	String smsText;
	private AlertDialog shareDialog;
	// The relation dialog lives in this dialog; it is cancelled on a share success or when
	// SmsStatusReceiver reports a sent message.
	AlertDialog smsDialog;
	Calendar calendar;
	private Map tokenMap;
	private String mainId;
	private SmsStatusReceiver sendReceiver;
	private SmsStatusReceiver deliveredReceiver;
	private String session;
	private ServerDao serverDao;
	// 短信发送的意图action
	static String SMS_SEND_ACTION = "SMS_SEND_ACTIOIN";
	// 短信送达状态的意图action
	static String SMS_DELIVERED_ACTION = "SMS_DELIVERED_ACTION";
	Handler handler = new AddMemberHandler(this);
	boolean sharing;

	/* 获取行为名称 */
	public static String getActionName(int action) {
		// Turns a ShareSDK action constant into its name for toasts; any other value gives
		// "UNKNOWN".
		switch (action) {
		case Platform.ACTION_USER_INFOR:
			return "ACTION_USER_INFOR";
		case Platform.ACTION_SHARE:
			return "ACTION_SHARE";
		case Platform.ACTION_GETTING_FRIEND_LIST:
			return "ACTION_GETTING_FRIEND_LIST";
		case Platform.ACTION_SENDING_DIRECT_MESSAGE:
			return "ACTION_SENDING_DIRECT_MESSAGE";
		case Platform.ACTION_TIMELINE:
			return "ACTION_TIMELINE";
		case Platform.ACTION_AUTHORIZING:
			return "ACTION_AUTHORIZING";
		case Platform.ACTION_FOLLOWING_USER:
			return "ACTION_FOLLOWING_USER";
		}
		return "UNKNOWN";
	}

	/* 分享内容到微信 */
	void share(ShareItem Item) {
		if (Item == null) {
			return;
		}
		// This is a text-only share: the title and body come from the item, with no title link.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_TEXT);
		sp.setTitle(Item.getTitle());
		sp.setTitleUrl(null);
		sp.setText(Item.getContent());
		sp.setComment("我对此分享内容的评论");
		// The platform is looked up by the name "Wechat", and this activity takes its callbacks,
		// which post messages for handleMessage.
		Platform wechatMoments = ShareSDK.getPlatform(this, "Wechat");
		wechatMoments.setPlatformActionListener(this); // 设置分享事件回调
		// 执行分享
		wechatMoments.share(sp);
	}

	/* 生成邀请短信并显示分享对话框 */
	@SuppressWarnings("deprecation")
	void showSmsDialog(String username, String password) {
		// The username and the full message are kept in fields so that later clicks from the
		// dialog can use them.
		this.username = username;
		smsText = "【智教云】邀请你下载智教云APP，用户名：" + this.username + "  密码："
				+ password + " 下载地址：http://download.example/d";
		/* 显示分享对话框 */
		shareDialog.show();
		// The window content is replaced only after show(), and the button and text lookups below
		// depend on that layout being in place.
		Window window = shareDialog.getWindow();
		window.setContentView(R.layout.dialog);
		/* 微信分享按钮 */
		View wechatButton = window.findViewById(R.id.bt_wechat);
		// A click here reaches onClick as R.id.bt_wechat, which opens the relation dialog rather
		// than sharing at once.
		wechatButton.setOnClickListener(this);
		/* 显示用户名 */
		TextView usernameView = (TextView) window
				.findViewById(R.id.tv_username);
		usernameView.setText(getString(R.string.username_text, username));
		/* 显示密码 */
		TextView passwordView = (TextView) window
				.findViewById(R.id.tv_password);
		passwordView.setText(getString(R.string.password_text, password));
	}

	/* 发送短信 */
	final void sendSms(String phoneNo, String smsBody) {
		Intent itSend = new Intent(SMS_SEND_ACTION);
		Intent itDeliver = new Intent(SMS_DELIVERED_ACTION);
		// Both PendingIntents use request code 0 and flags 0 and differ only in action, which
		// keeps them distinct; the first fires when the message is sent, the second when delivery
		// is reported.
		PendingIntent mSendPI = PendingIntent.getBroadcast(
				AddFamilyMemberActivity.this, 0, itSend, 0);
		PendingIntent mDeliverPI = PendingIntent.getBroadcast(
				AddFamilyMemberActivity.this, 0, itDeliver, 0);
		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(phoneNo, null, smsBody, mSendPI, mDeliverPI);
	}

	/* 绑定视图 */
	private void bindViews() {
		backView = findViewById(R.id.back_view);
		submitButton = (Button) findViewById(R.id.bt_submit);
		birthdayView = (TextView) findViewById(R.id.tv_birthday);
		nameEdit = (EditText) findViewById(R.id.et_name);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		contactsView = findViewById(R.id.contacts_view);
	}

	/* 绑定监听器 */
	private void bindListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		contactsView.setOnClickListener(this);
	}

	/**
	 * 显示身份对话框
	 */
	private void showRelationDialog() {
		/* 显示 */
		smsDialog.show();
		Window window = smsDialog.getWindow();
		// As with the share dialog, the layout is set after show() so the three buttons can be
		// found on the window.
		window.setContentView(R.layout.dialog_family_relation);
		/* 获取父亲、母亲、取消按钮 */
		TextView bthfather = (TextView) window.findViewById(R.id.boy);
		TextView bthmother = (TextView) window.findViewById(R.id.girl);
		TextView bthcancel = (TextView) window.findViewById(R.id.cancel);
		/* 父亲按钮触发事件 */
		bthfather.setOnClickListener(new ShareClickListener(this));
		/* 母亲按钮触发事件 */
		bthmother.setOnClickListener(new ShareConfirmListener(this));
		/* 取消按钮触发事件 */
		bthcancel.setOnClickListener(new DialogDismissListener(this));
	}

	/**
	 * 显示toast
	 */
	public void showToast(String text, boolean islong) {
		if (islong) {
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// expName starts as the action's name, so a success (arg1 = 1) toasts a name such as
		// "ACTION_SHARE" after closing both dialogs; the failure and cancel cases overwrite it.
		String expName = getActionName(msg.arg2);
		switch (msg.arg1) {
		case 1: {
			// 成功
			smsDialog.cancel();
			shareDialog.cancel();
		}
			break;
		case 2: {
			// 失败
			String expMsg = msg.obj.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(expMsg)
					|| "WechatTimelineNotSupportedException".equals(expMsg)) {
				expName = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
			} else if ("GooglePlusClientNotExistException".equals(expMsg)) {
				expName = "Google+ 版本过低或者没有安装，需要升级或安装Google+才能使用！";
			} else if ("QQClientNotExistException".equals(expMsg)) {
				expName = "QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！";
			} else {
				expName = "分享失败";
			}

		}
			break;
		case 3: {
			// 取消
			expName = "分享已取消";
		}
			break;
		}
		ToastUtil.show(this, expName);
		// Under Handler.Callback, returning false marks the message as not fully handled by this
		// callback.
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Each ShareSDK callback builds a Message with what = 2, arg1 = 1 (complete), 2 (error) or
		// 3 (cancel), and arg2 = the action, then hands it to UIHandler with this activity as the
		// callback.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 返回按钮 */
		case R.id.back_view: {
			finish();
		}
			break;
			/* 打开通信录 */
		case R.id.contacts_view: {
			Intent intent = new Intent(this, FamilyMemberManagerActivity.class);
			startActivity(intent);
		}
			break;
		/* 生日按钮 */
		case R.id.tv_birthday: {
			// The picker opens on the date held in calendar; Calendar.MONTH is zero-based, which
			// is what DatePickerDialog expects, and the chosen date goes to
			// BirthdayDateSetListener.
			new DatePickerDialog(this,DatePickerDialog.THEME_HOLO_DARK,new BirthdayDateSetListener(this),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
		}
			break;
		/* 身份按钮 */
		case R.id.bt_wechat: {
			showRelationDialog();
		}
			break;
		/* 提交按钮 */
		case R.id.bt_submit: {
			// The button is disabled before validation so a second tap cannot send a duplicate
			// request; each rejected branch turns it back on, while the request path leaves it
			// disabled here.
			submitButton.setClickable(false);
			String memberName = nameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
			// The birthday is sent as eight digits, year then month then day, with no separators,
			// unlike the yyyy-MM-dd text shown in birthdayView.
			String birthday =sdf.format(calendar.getTime());
			String mobile = phoneEdit.getText().toString();
			if (!TextUtils.isEmpty(memberName) && !TextUtils.isEmpty(password)
					&& !TextUtils.isEmpty(mobile)) {
				// The request goes out only when all three text fields are non-empty and the phone
				// passes PhoneValidator.isMobileNumber; the birthday always has a value, taken
				// from calendar.
				if(PhoneValidator.isMobileNumber(mobile))
					serverDao.MANAGEFAMILY(mainId, session, memberName, password,
						birthday, mobile, requestListener);
				else
				{
					submitButton.setClickable(true);
					Toast.makeText(this, "请输入有效手机号码！", Toast.LENGTH_LONG).show();
				}
			} else {
				submitButton.setClickable(true);
				Toast.makeText(this, "请输入完整信息！", Toast.LENGTH_LONG).show();
			}
		}
			break;
		}
	}

	/* 请求回调监听器 */
	private RequestListener requestListener = new AddMemberRequestListener(this);

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_family_member);
		// Both receivers use the same class, which tells the two actions apart by the intent's
		// action; each one must be unregistered in onDestroy.
		IntentFilter filter = new IntentFilter(SMS_SEND_ACTION);
		sendReceiver = new SmsStatusReceiver(this);
		this.registerReceiver(sendReceiver, filter);
		IntentFilter filter2 = new IntentFilter(SMS_DELIVERED_ACTION);
		deliveredReceiver = new SmsStatusReceiver(this);
		this.registerReceiver(deliveredReceiver, filter2);
		sharing = false;
		ShareSDK.initSDK(this);
		shareDialog = new AlertDialog.Builder(this).create();
		smsDialog = new AlertDialog.Builder(this).create();
		// calendar starts at the current time and serves as both the picker's starting date and
		// the birthday sent on submit.
		calendar = Calendar.getInstance();
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this, false);
		// mainId and session come from the stored token and go with every server request made from
		// this screen.
		mainId = (String) tokenMap.get("main_id");
		session = (String) tokenMap.get("SESSION");
		pictureUrl = (String) tokenMap.get("picture");
		bindViews();
		bindListeners();
		// The visible birthday starts at today in yyyy-MM-dd form, matching the initial value of
		// calendar.
		birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd")
				.format(calendar.getTime()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 停止分享SDK
		ShareSDK.stopSDK(this);
		/* 设置停止服务 */
		serverDao.setExit(true);
		// Each unregisterReceiver pairs with a registerReceiver in onCreate.
		unregisterReceiver(sendReceiver);
		unregisterReceiver(deliveredReceiver);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		// In the error case obj carries the throwable instead of the platform, and handleMessage
		// relies on that to name the error.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = throwable;
		UIHandler.sendMessage(msg, this);
	}
}
