/*
 * FrameListener that calls postInvalidate on one TextView at each frame callback, which requests a
 * redraw from any thread. It holds ClassExchangeInfoActivity but does not use it.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.FrameListener;

class InfoTextRefresher implements FrameListener {
    final ClassExchangeInfoActivity activity;
    private final TextView textView;

    InfoTextRefresher(ClassExchangeInfoActivity classExchangeInfoActivity, TextView textView) {
        this.activity = classExchangeInfoActivity;
        this.textView = textView;
    }

    @Override
    public void onFrame() {
        this.textView.postInvalidate();
    }
}
