/*
 * Hands an AnimatedGifDrawable to DynamicDrawableSpan, which lays it out and draws it inline using
 * its bounds.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 在文字中显示动态表情，每次绘制取 AnimatedGifDrawable 的当前帧。
 */
public class GifSpan extends DynamicDrawableSpan {

	private final AnimatedGifDrawable drawable;

	public GifSpan(AnimatedGifDrawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}
}
