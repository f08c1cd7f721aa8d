/*
 * Shows text through a single reused Toast held in ToastUtil, creating it on first use. The shared
 * toast is guarded by ToastUtil.lock. It runs on the main thread because ToastUtil posts it there.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final String text;
	private final int duration;
	private final Context context;

	ToastRunnable(String text, int duration, Context context) {
		this.text = text;
		this.duration = duration;
		this.context = context;
	}

	@Override
	public void run() {
		synchronized (ToastUtil.lock) {
			if (ToastUtil.toast != null) {
				// On API level 14 and below, the visible toast is cancelled before its text and
				// duration are replaced.
				if (ToastUtil.sdkVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					ToastUtil.toast.cancel();
				}
				ToastUtil.toast.setText(text);
				ToastUtil.toast.setDuration(duration);
			} else {
				ToastUtil.toast = Toast.makeText(context, text, duration);
			}
			ToastUtil.toast.show();
		}
	}
}
