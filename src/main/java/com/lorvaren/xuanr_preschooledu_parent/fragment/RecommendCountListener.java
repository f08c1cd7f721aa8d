/*
 * Receives a count; RecommendHandler passes the number of type "2" messages in state "0".
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

public interface RecommendCountListener {
	void setUnreadCount(int count);
}
