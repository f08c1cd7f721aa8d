/*
 * Records a voice reply while the popup's bt_on button is held. activity.recordMode is 1 when idle
 * and 2 while recording; a press starts recording only from mode 1, and a release sends the clip
 * only from mode 2. onTouch always returns false.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceTouchListener implements View.OnTouchListener {
	
	final ClassExchangeActivity activity;
	
	private int position;
	
	public VoiceTouchListener(ClassExchangeActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(v.getId()){

		case R.id.bt_on:
			// Button text and background switch on every press and release, whatever the mode.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				activity.voicePopup.hintText.setText("松开  结束");
				activity.voicePopup.recordButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.stop_record));
				
				int[] location = new int[2];
				activity.voicePopup.recordButton.getLocationInWindow(location);
				int locationHeight = location[1];
				int locationWidth = location[0];
				
				if(activity.recordMode == 1 ){
					
					// Without external storage nothing is recorded and recordMode stays 1.
					if(!Environment.getExternalStorageDirectory().exists()){
						Toast.makeText(activity, "No SDCard", Toast.LENGTH_LONG).show();
						return false;
					}
					
					activity.emojiLayout.setVisibility(View.VISIBLE);
					activity.handler.postDelayed(new VoiceTimerRunnable(this), 300);
					activity.startTime =  SystemClock.elapsedRealtime();
					
					// SSSS pads milliseconds to four digits, so presses in the same second get
					// different file names.
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSS"); 
			    	activity.fileName = activity.mainId + simpleDateFormat.format(new Date()) +".amr"; //录制的文件名
					activity.startRecording(activity.fileName); //开始录制
					activity.voicePopup.chronometer.setVisibility(View.VISIBLE);
					activity.startTimer(activity.maxRecordSeconds);
					activity.voicePopup.chronometer.start();
					activity.recordMode = 2;
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				activity.voicePopup.hintText.setText("按住  说话");
				activity.voicePopup.recordButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.start_record));
				activity.voicePopup.chronometer.stop();
				
				if(activity.recordMode == 2){
					activity.emojiLayout.setVisibility(View.GONE);
					activity.voicePopup.chronometer.setVisibility(View.GONE);
					activity.stopRecording(); //停止录制
					activity.recordMode = 1;
					// The length sent is maxRecordSeconds minus activity.commentIndex; with 60 and
					// 45 it is 15 seconds.
					int recordSeconds = (int)activity.maxRecordSeconds - activity.commentIndex; //获取录音时间
					activity.sendReplyComment(recordSeconds, position);
				}else{
					// A release with no recording running stops the recorder anyway and measures
					// whole seconds elapsed since startTime, truncated, so 2500 ms gives 2.
					activity.audioLayout.setVisibility(View.GONE);
					activity.stopRecording();
					activity.endTime = SystemClock.elapsedRealtime();
					int time = (int) ((activity.endTime - activity.startTime)/1000);
					activity.recordMode = 1;
					System.out.println(time);
				}
			}
			break;
		}
		
		return false;
	}


}
