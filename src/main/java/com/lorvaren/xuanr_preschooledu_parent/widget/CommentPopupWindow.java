/*
 * Builds a focusable bottom popup from comment_popup. It fills a grid from the face asset list,
 * and a tap on a face inserts a token into the input field. Taps on three buttons go through
 * PopupButtonListener to the caller's listener. inputField and commentEdit are the same EditText,
 * and facePanel is the grid, all exposed for the caller to read and toggle.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部评论栏：输入框（调用方称 inputField 或 commentEdit）、表情、收起、发送，和一个表情面板（facePanel，默认隐藏）。
 * 三个按钮的点击交给调用方的监听器，由它切换表情面板、发送评论。
 */
public class CommentPopupWindow extends PopupWindow {

	/** 各按钮的 id，及另一套调用方认的同一按钮的 id：表情、收起、发送 */
	private static final int[][] BUTTON_IDS = { { R.id.ll_input, R.id.pinglunhuang_textView_biaoqing },
			{ R.id.ll_emoji, R.id.hyp_shouqi }, { R.id.btn_send, R.id.hyp_sendshuohao_menu } };

	public View facePanel;
	public EditText inputField;
	public EditText commentEdit;

	public CommentPopupWindow(Activity activity, View.OnClickListener listener) {
		super(View.inflate(activity, R.layout.comment_popup, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Resizes the window when the keyboard opens so the bar stays above it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		View root = getContentView();
		inputField = (EditText) root.findViewById(R.id.comment_edit);
		commentEdit = inputField;
		GridView faceGrid = (GridView) root.findViewById(R.id.face_panel);
		faceGrid.setAdapter(new EmotionPageAdapter(faceNames(activity), activity));
		faceGrid.setOnItemClickListener(new FaceClickListener(inputField));
		facePanel = faceGrid;
		// Each row pairs a clickable view with its twin view; the twin reaches the caller's
		// listener as a second call for the same tap.
		for (int[] ids : BUTTON_IDS) {
			root.findViewById(ids[0]).setOnClickListener(new PopupButtonListener(listener, root.findViewById(ids[1])));
		}
	}

	/** assets/face/png 下的表情图片名 */
	private static List<String> faceNames(Activity activity) {
		List<String> names = new ArrayList<String>();
		try {
			names.addAll(Arrays.asList(activity.getAssets().list("face/png")));
			// The delete icon is removed from the list, so it never appears as a face.
			names.remove("emotion_del_normal.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return names;
	}
}
