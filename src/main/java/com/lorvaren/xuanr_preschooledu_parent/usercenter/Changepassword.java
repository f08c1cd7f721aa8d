/*
 * Password change form: it checks that all three fields are filled and that the new password
 * matches its confirmation, then asks the server through ServerDao to change it. The stored token
 * decides the path: a flagno of "2" uses the sub-user call with the sub-user id, and any other
 * value uses the main-user call. Both replies go to ChangePasswordRequestListener. onCreate reads
 * the token and registers the screen with ExitApplication before binding views.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.exit.ExitApplication;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.Map;

/*设置修改密码界面*/
public class Changepassword extends Activity implements View.OnClickListener {
	/* 返回按钮 */
	private View backView;
	/* 旧密码输入编辑框 */
	private EditText oldPasswordEdit;
	/* 新密码输入编辑框 */
	private EditText newPasswordEdit;
	/* 确认密码输入编辑框 */
	private EditText confirmPasswordEdit;
	/* 确定密码修改按钮 */
	private Button submitButton;
	/* 令牌信息 */
	private Map tokenMap;
	/** 主用户ID **/
	private String mainId;
	/** 会话ID **/
	private String session;
	/** 子用户ID **/
	private String subUserId;
	/** 身份标识 **/
	private String flagNo;
	/** 服务器访问类 **/
	private ServerDao serverDao;
	
	private void bindViews() {
		backView = findViewById(R.id.back_view);
		oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
		submitButton = (Button) findViewById(R.id.submit_button);
	}

	private void bindListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/* 后退按钮 */
		case R.id.back_view: {
			finish();
		}
			break;
			/*确认按钮*/
		case R.id.submit_button:{
			String oldPassword = oldPasswordEdit.getText().toString();
			String newPassword = newPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			// If any field is empty, the user gets a toast and no request is sent; the fields stay
			// as typed.
			if (!TextUtils.isEmpty(oldPassword)
					&& !TextUtils.isEmpty(newPassword)
					&& !TextUtils.isEmpty(confirmPassword)) {
				// The comparison is exact, so "abc" and "abc " count as different and trigger the
				// mismatch branch.
				if (newPassword.equals(confirmPassword)) {
					/*判断用户类型，使用不同的方式修改密码*/
					if ("2".equals(flagNo)) {
						serverDao.UpdateUserSubPassWord(mainId, session,
								subUserId, oldPassword, newPassword,
								requestListener);
					} else {
						serverDao.UpdateUserMainPassWord(mainId, session,
								oldPassword, newPassword, requestListener);
					}
				} else {
					/*清空文字*/
					newPasswordEdit.setText("");
					confirmPasswordEdit.setText("");
					Toast.makeText(this, "两次密码输入不一致，请重新输入...", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "请将信息输入完整！", Toast.LENGTH_LONG).show();
			}
		}
			break;
		}
	}

	/** 服务器请求回调监听 **/
	private RequestListener requestListener = new ChangePasswordRequestListener(
			this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.activity_change_password);
		ExitApplication.getInstance().addActivity(this);
		// These fields are filled before bindListeners, so onClick never runs with them unset.
		tokenMap = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this, false);
		mainId = (String) tokenMap.get("main_id");
		session = (String) tokenMap.get("SESSION");
		subUserId = (String) tokenMap.get("SUB_USERID");
		flagNo = (String) tokenMap.get("flagno");
		bindViews();
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		/*停止服务器访问*/
		serverDao.setExit(true);
	}

	 
}
