/*
 * Portrait screen for writing a topic in a circle. onCreate reads the circle id from the intent
 * and the logged-in user's id, session, nickname and picture from AccessTokenKeeper. It then binds
 * the close and submit buttons and opens the soft keyboard on the input. Submitting with text
 * builds an id from the user id and a timestamp, while an empty input only shows a toast. The
 * close button and the back key both finish the screen, and onDestroy marks serverDao as exited.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PublishTopicActivity extends Activity implements View.OnClickListener
{
	private View closeButton;
	private View submitButton;
	EditText contentEdit;
	
	private Map accessInfo;
	private ServerDao serverDao;
	
	private String mainId;
	private String session;
	private String nickName;
	private String pictureName;
	
	private String circleId; // 圈子ID
	
	Handler handler = new PublishTopicHandler(this);
	
	/**
	 * 网络数据处理监听器
	 */
	private RequestListener serverListener = new PublishTopicRequestListener(this);
	
	/**
	 * 初始化视图
	 */
	private void initViews()
	{
		closeButton = findViewById(R.id.publish_close_btn);
		submitButton = findViewById(R.id.topbar_edit);
		
		contentEdit = (EditText) findViewById(R.id.publish_topic_input);
	}
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners()
	{
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.publish_close_btn:
				finish();
				break;
			case R.id.topbar_edit:
				if (!TextUtils.isEmpty(contentEdit.getText().toString()))
				{
					// The id joins mainId with a timestamp down to the millisecond. The four S
					// letters pad the milliseconds to four digits, e.g. 7 ms becomes "0007".
					String id = mainId + new SimpleDateFormat("yyyyMMddHHmmssSSSS").format(new Date());
				}
				else Toast.makeText(this, "不能为空！", Toast.LENGTH_SHORT).show();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_publish_topic);
		this.circleId = getIntent().getStringExtra("circleid");
		this.accessInfo = AccessTokenKeeper.readAccessToken(PublishTopicActivity.this);
		this.serverDao = new ServerDao(PublishTopicActivity.this, false);
		mainId = (String) accessInfo.get("main_id");
		session = (String) accessInfo.get("SESSION");
		nickName = (String) accessInfo.get("nick_name");
		pictureName = (String) accessInfo.get("picture");
		// Only the part after the last "/" is kept, e.g. "a/b/c.jpg" becomes "c.jpg". With no "/",
		// lastIndexOf gives -1 and the whole name stays.
		int i = pictureName.lastIndexOf("/");
		pictureName = pictureName.substring(i + 1);
		initViews();
		bindListeners();
		contentEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
		contentEdit.requestFocus();
		final InputMethodManager inputManager = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard when it is hidden, so the focused input is ready for
		// typing at once.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		serverDao.setExit(true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			// super.onKeyDown is skipped for the back key, so only this finish runs.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
