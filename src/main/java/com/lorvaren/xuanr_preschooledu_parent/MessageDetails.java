package com.lorvaren.xuanr_preschooledu_parent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 一条推送消息的详情：标题、时间、来源、内容（由消息列表经 TITLE、TIME、ADDRESS、CONTENT 传入）。
 */
public class MessageDetails extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		((TextView) findViewById(R.id.message_title)).setText(getIntent().getStringExtra("TITLE"));
		((TextView) findViewById(R.id.message_time)).setText(getIntent().getStringExtra("TIME"));
		((TextView) findViewById(R.id.message_from)).setText(getIntent().getStringExtra("ADDRESS"));
		((TextView) findViewById(R.id.message_content)).setText(getIntent().getStringExtra("CONTENT"));
		findViewById(R.id.message_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
