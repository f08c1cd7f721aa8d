package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.circle.ClassExchangeActivity;

/**
 * 长按圈子：以话题列表（亲友圈）的样式打开，点击则仍进入班级交流
 */
class CircleLongClickListener implements AdapterView.OnItemLongClickListener {

	final CircleFragment fragment;

	CircleLongClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表有一个头部，position 比条目下标大 1
		Intent intent = new Intent(fragment.getActivity(), ClassExchangeActivity.class);
		intent.putExtra("circleid", fragment.cacheList.get(position - 1).get(5));
		intent.putExtra("circleName", fragment.cacheList.get(position - 1).get(1));
		fragment.startActivity(intent);
		return true;
	}
}
