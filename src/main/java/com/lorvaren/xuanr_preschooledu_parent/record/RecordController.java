/*
 * Contract for a voice recorder that binds a context, reports integer state changes to a listener,
 * starts, sends or stops recordings and exposes the current volume.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Context;

public abstract interface RecordController {
	public abstract void attachContext(Context context);

	public abstract void setStateListener(RecordStateListener listener);

	public abstract void setState(int state);

	public abstract void startRecording();

	public abstract void sendRecording();

	public abstract void stopRecording();

	public abstract double getVolume();
}
