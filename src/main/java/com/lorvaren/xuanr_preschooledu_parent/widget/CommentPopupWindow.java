package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/**
 * 评论弹出框（PopupHelper），输入框另有 inputField、commentEdit 两个名字。
 */
public class CommentPopupWindow extends PopupHelper {

	public EditText inputField;
	public EditText commentEdit;

	public CommentPopupWindow(Activity activity, View.OnClickListener listener) {
		super(activity, listener);
		inputField = commentEditText;
		commentEdit = commentEditText;
	}
}
