/*
 * Finds the package's process among the running app processes and reports background unless that
 * process's importance is foreground.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class TaskUtil {

	/** 该包的进程不在前台（或未运行）时返回 true */
	public static boolean isAppInBackground(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo info : processes) {
				if (info.processName.equals(packageName)) {
					return info.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// A null process list, or no process with that name, also counts as background.
		return true;
	}
}
