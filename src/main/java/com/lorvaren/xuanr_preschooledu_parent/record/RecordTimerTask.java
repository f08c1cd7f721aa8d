/*
 * One-second tick that caps a recording at 60 seconds. It reschedules itself while recording, and
 * at the cap it ends and sends the recording.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.widget.Toast;

class RecordTimerTask implements Runnable {
	final RecordButton button;

	RecordTimerTask(RecordButton button) {
		this.button = button;
	}

	public void run() {
		button.recordSeconds++;

		// 录音最长60秒
		if (button.recordSeconds < 60) {
			if (button.isRecording)
				button.handler.postDelayed(this, 1000L);
			else
				button.recordSeconds = 0;
		} else {
			if (button.recordState == 1) {
				button.recordState = 0;
				if (button.recordDialog.isShowing())
					button.recordDialog.dismiss();
				button.recorder.sendRecording();
				button.volume = 0.0D;
				if (button.shouldStop)
					button.recorder.stopRecording();
				else
					button.recorder.setState(2);
				button.shouldStop = false;
			}
			Toast.makeText(button.context, "录音时间到", 0).show();
		}
	}
}
