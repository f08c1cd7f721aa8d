/* Stand-in for xUtils 2's BitmapDisplayConfig (see com.lidroid.xutils.BitmapUtils): the decode settings of one display call. */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {

	private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	private BitmapSize bitmapMaxSize;

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public BitmapSize getBitmapMaxSize() {
		return bitmapMaxSize;
	}

	public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
		this.bitmapMaxSize = bitmapMaxSize;
	}
}
