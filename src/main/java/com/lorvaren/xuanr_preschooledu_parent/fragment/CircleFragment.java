package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.lorvaren.xuanr_preschooledu_parent.centerdynamic.ClassQuanFragment;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

/**
 * 圈子标签：班级圈列表（ClassQuanFragment），由 CircleHandler 处理结果，
 * 另设推送别名和标签，并把有新消息的圈子数报给宿主；长按圈子打开话题列表。
 */
public class CircleFragment extends ClassQuanFragment {

	CircleCountListener listener;
	String unitId;

	public CircleFragment() {
		handler = new CircleHandler(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (CircleCountListener) activity;
		unitId = (String) AccessTokenKeeper.readAccessToken(activity).get("unit_id");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnItemLongClickListener(new CircleLongClickListener(this));
	}
}
