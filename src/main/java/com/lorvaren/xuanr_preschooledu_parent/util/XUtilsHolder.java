/*
 * Creates one BitmapUtils on the first call, under the class lock; later calls ignore their
 * context and return that same instance.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全应用共用一个 xUtils 的 BitmapUtils（图片加载及其缓存）。
 */
public class XUtilsHolder {

	private static BitmapUtils bitmapUtils;

	public static synchronized BitmapUtils getXUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
