/*
 * Decodes a GIF into bitmaps sampled every 100 ms at construction, then animates by posting itself
 * to the main looper from draw and advancing the frame index in run. draw and run share current
 * and scheduled: draw posts at most one pending advance, and only when there is more than one
 * frame; run clears the flag, moves to the next frame and notifies the listener. The next draw
 * posts the following advance, so the animation continues only while something keeps drawing the
 * drawable.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态表情（GIF）。构造时一次解码出全部帧（调用方随后即关闭输入流），按屏幕密度放大；
 * 绘制时安排下一帧，换图后回调 FrameListener.onFrame()；不再绘制（文字或界面已弃）即停止。
 */
public class AnimatedGifDrawable extends Drawable implements Runnable {

	/** 每帧间隔（毫秒） */
	private static final int FRAME_DELAY = 100;

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final FrameListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int current;
	private boolean scheduled;

	public AnimatedGifDrawable(float density, InputStream source, FrameListener listener) throws IOException {
		this.listener = listener;
		Movie movie = Movie.decodeStream(source);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			throw new IOException("not a GIF");
		}
		int width = Math.round(movie.width() * density);
		int height = Math.round(movie.height() * density);
		// Samples at 0, 100, 200 ms and so on below the duration; the time == 0 test keeps one
		// frame when the duration is 0. Example: a 350 ms GIF gives four frames, at 0, 100, 200
		// and 300 ms.
		for (int time = 0; time == 0 || time < movie.duration(); time += FRAME_DELAY) {
			Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(frame);
			// Drawing at native size into a scaled canvas fills the rounded, density-scaled
			// bitmap.
			canvas.scale(density, density);
			movie.setTime(time);
			movie.draw(canvas, 0, 0);
			frames.add(frame);
		}
		setBounds(0, 0, width, height);
	}

	@Override
	public void run() {
		scheduled = false;
		current = (current + 1) % frames.size();
		listener.onFrame();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(frames.get(current), null, getBounds(), null);
		if (frames.size() > 1 && !scheduled) {
			scheduled = true;
			handler.postDelayed(this, FRAME_DELAY);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
