package com.lorvaren.xuanr_preschooledu_parent.fragment;

/**
 * Receives the number of unread messages after each reload.
 */
public interface CountListener {
	void onCountChanged(int count);
}
