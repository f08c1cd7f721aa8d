/*
 * Called by AnimatedGifDrawable after it advances to its next frame.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

/**
 * 动态表情换帧时回调（可能不在主线程，实现里用 postInvalidate）。
 */
public interface FrameListener {

	void onFrame();
}
