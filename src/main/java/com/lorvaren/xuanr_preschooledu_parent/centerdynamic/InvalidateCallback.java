/*
 * On each frame reported through FrameListener, asks the given TextView to redraw. postInvalidate
 * lets the frame callback come from a thread other than the UI thread.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.FrameListener;

class InvalidateCallback implements FrameListener
{
	private final TextView textView;
	final ClassExchangeActivity activity;
	
	InvalidateCallback(ClassExchangeActivity classexchangeactivity, TextView textview)
	{
		super();
		activity = classexchangeactivity;
		textView = textview;
	}

	@Override
	public void onFrame()
    {
		textView.postInvalidate();
    }
}
