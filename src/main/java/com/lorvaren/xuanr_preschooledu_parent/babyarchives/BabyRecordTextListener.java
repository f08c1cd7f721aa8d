/*
 * A frame callback that calls postInvalidate on its TextView each frame. That asks the view to
 * redraw and, unlike invalidate, may be called from any thread.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.FrameListener;

class BabyRecordTextListener implements FrameListener {
	
	final BabyRecordDetailActivity activity;
	private final TextView textView;

	BabyRecordTextListener(BabyRecordDetailActivity activity, TextView tv) {
		this.activity = activity;
		this.textView = tv;
	}

	@Override
	public void onFrame() {
		textView.postInvalidate();
	}
	
}
