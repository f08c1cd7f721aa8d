/*
 * Plain EditText subclass with only the inflation constructor, so it can be declared in layout
 * XML.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论、发表的输入框。
 */
public class MyEditText extends EditText {

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
