/*
 * Asks the given TextView to redraw on each frame callback. postInvalidate queues the redraw on
 * the UI thread, so onFrame can be called from any thread.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.FrameListener;

class LifeTextRefresher implements FrameListener {
	
    final HomeLifeDetailActivity activity;
    
    private final TextView textView;

    LifeTextRefresher(HomeLifeDetailActivity activity, TextView tv) {
        this.activity = activity;
        this.textView = tv;
    }
    
    @Override
    public void onFrame() {
    	this.textView.postInvalidate();
    }
}
