package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.fragment.LazyFragment;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

/**
 * Feedback page. Its view is inflated in onCreate(), and onCreateView hands back that same view instead
 * of inflating a new one.
 */
public class FeedbackFragment extends LazyFragment {
	/**
	 * 视图
	 */
	private View rootView;
	private boolean isViewCreated;
	/**
	 * 意见反馈输入框
	 */
	EditText feedbackEdit;
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	/**
	 * 句柄
	 */
	Handler handler = new FeedbackHandler(this);
	/**
	 * 数据访问层
	 */
	ServerDao  serverDao;
	/**
	 * 意图
	 */
	Intent intent;
	/**
	 * 提交意见反馈监听器
	 */
	ServerDao.RequestListener requestListener=new FeedbackRequestListener(this);
	/**
	 * 通过findViewById()查找控件
	 */
	private void initViews() {
		// Inflated without a parent. The fragment container attaches it when onCreateView returns
		// it.
		rootView = getActivity().getLayoutInflater().inflate(
				R.layout.frgment_layout_feedback, null, false);
		feedbackEdit=(EditText) rootView.findViewById(R.id.feedback_edit);
		submitButton=(Button) rootView.findViewById(R.id.btn_submit);
	}
	/**
	 * 设置监听器
	 */
	private void setListeners(){
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
	/*
	 * 生命周期方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before loadData so that the check there sees the view as created.
		isViewCreated = true;
		loadData();
		// This is null if onCreate() has not run yet.
		return rootView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		intent=new Intent();
		serverDao=new ServerDao(getActivity(), false);
		initViews();
		setListeners();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Flags the data layer to exit. The flag is never cleared here.
		serverDao.setExit(true);
	}
	@Override
	protected void loadData() {
		if (!isViewCreated || visibleToUser) {
			return;
		}
	}

}
