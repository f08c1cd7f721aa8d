/*
 * Handler that ignores the message content and makes each message it receives refresh the
 * RecordButton's display state.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.os.Handler;
import android.os.Message;

class RecordButtonHandler extends Handler {
	final RecordButton button;

	RecordButtonHandler(RecordButton button) {
		this.button = button;
	}

	public void handleMessage(Message msg) {
		button.refreshState();
	}
}
