package com.lorvaren.xuanr_preschooledu_parent.fragment;

/**
 * 圈子新消息数的回调，由宿主（MainActivity）实现，用于标签角标
 */
public interface CircleCountListener {
	void setMessageCount(int count);
}
