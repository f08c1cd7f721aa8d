/*
 * Caches the six views of one circle row. ClassQuanAdapter stores it in the row's tag and refills
 * its views on every getView call.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 * 
 */
class ClassQuanViewHolder {
	final ClassQuanAdapter adapter;
	ImageView avatarView;// 头像
	ImageView checkMark;// 状态
	TextView titleView;// 标题
	TextView subtitleView;// 内容
	TextView authorView;// 作者
	TextView timeView;// 时间

	ClassQuanViewHolder(ClassQuanAdapter adapter) {
		this.adapter = adapter;
	}

}
