/*
 * Receives a count; AnnouncementHandler passes the number of state "0" messages of types "5" and
 * "6".
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

public interface AnnouncementCountListener {
	void setAnnouncementCount(int count);
}
