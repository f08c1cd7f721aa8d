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
 * 之后每帧换一次图并回调 FrameListener.onFrame()。
 */
public class AnimatedGifDrawable extends Drawable implements Runnable {

	/** 每帧间隔（毫秒） */
	private static final int FRAME_DELAY = 100;

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final FrameListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int current;

	public AnimatedGifDrawable(float density, InputStream source, FrameListener listener) throws IOException {
		this.listener = listener;
		Movie movie = Movie.decodeStream(source);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			throw new IOException("not a GIF");
		}
		int width = Math.round(movie.width() * density);
		int height = Math.round(movie.height() * density);
		for (int time = 0; time == 0 || time < movie.duration(); time += FRAME_DELAY) {
			Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(frame);
			canvas.scale(density, density);
			movie.setTime(time);
			movie.draw(canvas, 0, 0);
			frames.add(frame);
		}
		setBounds(0, 0, width, height);
		if (frames.size() > 1) {
			handler.postDelayed(this, FRAME_DELAY);
		}
	}

	@Override
	public void run() {
		current = (current + 1) % frames.size();
		listener.onFrame();
		handler.postDelayed(this, FRAME_DELAY);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(frames.get(current), null, getBounds(), null);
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
