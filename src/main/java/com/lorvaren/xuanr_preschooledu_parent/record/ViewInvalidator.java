/*
 * Frame callback that redraws one TextView. postInvalidate queues the redraw on the UI thread, so
 * onFrame may be called from any thread.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.FrameListener;

class ViewInvalidator implements FrameListener {
	final ClassExchangeActivity activity;

	private final TextView textView;
	
	ViewInvalidator(ClassExchangeActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	public void onFrame() {
		textView.postInvalidate();
	}
}
