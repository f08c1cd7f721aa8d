/*
 * A hold-to-talk button that drives a RecordController. Touch down starts recording, shows the
 * volume dialog, sends state 0 to the listener and starts both timer tasks. Touch up or cancel
 * posts RecordStopTask, which leads to finishRecord. setAudioRecord must come before
 * setRecordListener, and both must come before the first touch.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;

/**
 * 按住说话按钮：按下开始录音并显示音量框，松开结束录音（录音机转成 mp3 后以状态 2 通知），
 * 手指移出按钮再松开则取消。最长 60 秒，由 RecordTimerTask 计时。
 */
public class RecordButton extends Button {

	Context context;
	RecordController recorder;
	private RecordStateListener listener;
	Handler handler = new RecordButtonHandler(this);
	Dialog recordDialog;
	private ImageView volumeView;
	int recordState = 0;// 1 录音中
	int recordSeconds = 0;
	float recordTime = 0;
	boolean isRecording;
	boolean shouldStop;
	boolean canceled;
	double volume;

	public RecordButton(Context context) {
		this(context, null);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setAudioRecord(RecordController recorder) {
		this.recorder = recorder;
	}

	public void setRecordListener(RecordStateListener listener) {
		this.listener = listener;
		recorder.setStateListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startRecord();
			break;
		// Only a finger above the button's top edge (y < 0) counts as leaving it; sliding off the
		// sides or bottom keeps recording, and moving back in clears the cancel.
		case MotionEvent.ACTION_MOVE:
			// 移出按钮即为取消
			canceled = event.getY() < 0;
			shouldStop = canceled;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Checking for state 1 keeps a stray up or cancel event from stopping a recording that
			// never started or has already stopped.
			if (recordState == 1) {
				handler.post(new RecordStopTask(this));
			}
			break;
		}
		return true;
	}

	private void startRecord() {
		recorder.attachContext(getContext());
		recorder.startRecording();
		recordState = 1;
		isRecording = true;
		canceled = false;
		shouldStop = false;
		recordSeconds = 0;
		// The dialog and volume image are built on the first recording and reused afterwards.
		if (recordDialog == null) {
			recordDialog = new Dialog(context);
			volumeView = new ImageView(context);
			volumeView.setImageResource(R.drawable.record_volume);
			recordDialog.setContentView(volumeView);
		}
		recordDialog.show();
		listener.onStateChanged(0);
		handler.postDelayed(new RecordTimerTask(this), 1000L);
		new Thread(new RecordTimerTask2(this)).start();
	}

	/** 松开：正常结束时先置状态 2 再停止，转码完成后录音机以状态 2 通知；取消则只停止 */
	void finishRecord() {
		recordState = 0;
		isRecording = false;
		volume = 0;
		if (recordDialog.isShowing()) {
			recordDialog.dismiss();
		}
		if (!canceled) {
			recorder.setState(2);
			recorder.stopRecording();
		} else {
			recorder.setState(1);
			recorder.stopRecording();
			listener.onStateChanged(1);
		}
	}

	/** 按音量刷新音量框 */
	void refreshState() {
		if (volumeView != null) {
			// The volume is truncated to an image level, so 3.7 becomes 3; finishRecord resets it
			// to 0.
			volumeView.setImageLevel((int) volume);
		}
	}
}
