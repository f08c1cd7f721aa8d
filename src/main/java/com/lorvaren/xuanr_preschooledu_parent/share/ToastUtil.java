/*
 * Lets any thread show a toast by posting a ToastRunnable to a main-looper handler. toast and lock
 * are shared with that runnable. The short duration is used when none is given.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * ToastUtil&nbsp;&nbsp;&nbsp;&nbsp;吐司工具类
 */
public class ToastUtil {
	private static Handler handler = new Handler(Looper.getMainLooper());

	public static void show(final Context context, final String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(final Context context, final String text,
			final int duration) {
			handler.post(new ToastRunnable(text, duration, context));
	}

	static Toast toast = null;
	static Object lock = new Object();

	/**
	 * Read once at class load by parsing the SDK string. ToastRunnable uses it to choose its
	 * cancel step.
	 */
	static int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
}
