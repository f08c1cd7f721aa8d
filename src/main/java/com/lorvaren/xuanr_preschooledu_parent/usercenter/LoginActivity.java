/*
 * Login screen whose layout, view fields and click handlers are wired by xUtils. @ContentView
 * names the layout, and ViewUtils.inject in onCreate sets it, fills the @ViewInject fields and
 * binds the @OnClick methods. On start it fills the account field, the password field and the
 * remember toggle from the saved account map. Tapping login sends a non-empty account and password
 * through ServerDao.UserLogin, and LoginResultListener receives the reply. The register button
 * opens RegisterActivity, and the back button finishes the screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

@ContentView(R.layout.activity_login)
// 这是一个注解，它把注解写在了括号里
public class LoginActivity extends Activity {

	/**
	 * 整个内容的布局
	 */
	@ViewInject(R.id.content)
	LinearLayout contentLayout;

	/**
	 * 定义 帐号输入框
	 */
	@ViewInject(R.id.account_edit)
	private EditText accountEdit;

	/**
	 * 定义 密码输入框
	 */
	@ViewInject(R.id.password_edit)
	EditText passwordEdit;

	/**
	 * 用来获得焦点
	 */
	@ViewInject(R.id.focus)
	private RelativeLayout focusLayout;

	/**
	 * 记住密码
	 */
	@ViewInject(R.id.remember)
	ToggleButton rememberToggle;

	/**
	 * 数据访问层
	 */
	private ServerDao serverDao;

	Context context;

	/**
	 * 返回键
	 */
	@OnClick(R.id.login_back)
	private void backOnClick(View v) {
		finish();
	}

	@OnClick(R.id.register)
	private void registerOnClick(View v) {
		// Reuses the single Intent made in onCreate, and setClass retargets it on each tap.
		intent.setClass(this, RegisterActivity.class);
		startActivity(intent);
	}

	/**
	 * 微信登录监听器
	 */

	@OnClick(R.id.weixin)
	private void weixinOnClick(View v) {

	}

	/**
	 * QQ登录监听器
	 */
	@OnClick(R.id.qq)
	private void qqOnClick(View v) {

	}

	/**
	 * 登录监听器
	 */
	@OnClick(R.id.login)
	private void loginOnClick(View v) {
		account = accountEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// TextUtils.isEmpty is true only for null or length zero. Input made only of spaces passes
		// this check and is sent as typed.
		if ((!TextUtils.isEmpty(account)) && (!TextUtils.isEmpty(password))) {
			serverDao.UserLogin(account, password, loginListener);
		} else
			Toast.makeText(this, "请将登录信息输入完整！", Toast.LENGTH_LONG).show();
	}

	/**
	 * Set in onCreate from the saved FLAG, the same value shown on rememberToggle.
	 */
	boolean remember;

	Map accountInfo;

	String account;

	String password;

	Intent intent;

	/**
	 * Created during field initialisation with this activity, before onCreate runs.
	 */
	Handler handler = new LoginHandler(this);

	private RequestListener loginListener = new LoginResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Every @ViewInject field is null until this call, so all the view calls below depend on
		// it running first.
		ViewUtils.inject(this);
		accountInfo = AccessTokenKeeper.readAccount(this);
		serverDao = new ServerDao(this, false);
		intent = new Intent();
		// The saved map must hold a Boolean under FLAG. A missing entry unboxes null and throws
		// NullPointerException, both here and on the next line.
		remember = (Boolean) accountInfo.get("FLAG");
		rememberToggle.setChecked((Boolean) accountInfo.get("FLAG"));
		accountEdit.setText((String) accountInfo.get("main_id"));
		passwordEdit.setText((String) accountInfo.get("PASSWORD"));

		// 使某个控制获得焦点
		focusLayout.setFocusable(true);
		focusLayout.setFocusableInTouchMode(true);
		// Gives the initial focus to focusLayout, so the account field does not take focus when
		// the screen opens.
		focusLayout.requestFocus();
		// LoginFocusListener receives this activity and is told only about focus changes of the
		// account field.
		accountEdit.setOnFocusChangeListener(new LoginFocusListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ServerDao built in onCreate gets setExit(true) once the screen is destroyed.
		serverDao.setExit(true);
	}

}
