/*
 * Callback that receives a recorder's new integer state.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

public abstract interface RecordStateListener {
	public abstract void onStateChanged(int state);
}
