/*
 * Clears the feedback text box on message 1001, which the feedback response listener posts after a
 * successful submit.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler extends Handler {
	final FeedbackFragment fragment;

	FeedbackHandler(FeedbackFragment feedbackfragment) {
		super();
		fragment = feedbackfragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1001:
			fragment.feedbackEdit.setText("");
			break;
		}
	}
}
