/*
 * FrameListener for ClassExchangeActivity that calls postInvalidate on its TextView at each frame
 * callback, which requests a redraw from any thread.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.FrameListener;

class TextViewRefresher implements FrameListener {
    final ClassExchangeActivity activity;
    private final TextView textView;

    TextViewRefresher(ClassExchangeActivity classExchangeActivity, TextView textView) {
        this.activity = classExchangeActivity;
        this.textView = textView;
    }

    @Override
    public void onFrame() {
        this.textView.postInvalidate();
    }
}
