/*
 * Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils, not served by a registry): display()
 * shows the loading image, reads the picture from its http URL or file path on a worker thread and
 * sets it on the view on the main thread (the failed image on error). Memory cache and disk cache
 * (files under the app's cache dir) can be switched off; PauseOnScrollListener pauses the workers.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture into a view. A memory-cache hit completes at once. Otherwise the loading image
 * is shown, and one of three worker threads shared by all instances reads the disk-cache file,
 * local path or http(s) URL, decodes it, and posts the result to the main thread. If the view has
 * since asked for another uri, the result is dropped. The memory cache holds 8 MiB counted in
 * bitmap bytes. pauseTasks holds back only loads that have not started reading.
 */
public class BitmapUtils {

	private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
	private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 << 20) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** the uri each view is waiting for: a recycled list row shows only its latest picture */
	private final Map<View, String> latest = Collections.synchronizedMap(new WeakHashMap<View, String>());
	private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
	private int loadingImage;
	private int loadFailedImage;
	private boolean memoryCacheEnabled = true;
	private boolean diskCacheEnabled = true;
	private boolean paused;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		defaultConfig.setBitmapConfig(config);
		return this;
	}

	public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
		return this;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null, null);
	}

	public <T extends View> void display(final T container, final String uri, BitmapDisplayConfig config,
			BitmapLoadCallBack<T> callBack) {
		final BitmapDisplayConfig cfg = config != null ? config : defaultConfig;
		final BitmapLoadCallBack<T> cb = callBack != null ? callBack : new DefaultBitmapLoadCallBack<T>();
		latest.put(container, String.valueOf(uri));
		cb.onLoadStarted(container, uri, cfg);
		Bitmap cached = memoryCacheEnabled && uri != null ? MEMORY.get(uri) : null;
		if (cached != null) {
			cb.onLoadCompleted(container, uri, cached, cfg, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		if (loadingImage != 0) {
			cb.setDrawable(container, context.getResources().getDrawable(loadingImage));
		}
		WORKERS.execute(() -> {
			File disk = new File(context.getCacheDir(), "xutils/" + Integer.toHexString(String.valueOf(uri).hashCode()));
			BitmapLoadFrom from = diskCacheEnabled && disk.exists() ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI;
			Bitmap bitmap = null;
			try {
				// an empty URL is nothing to load: it fails as a failed load does
				if (!TextUtils.isEmpty(uri)) {
					waitWhilePaused();
					bitmap = decode(read(uri, disk, from), cfg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap != null && memoryCacheEnabled) {
				MEMORY.put(uri, bitmap);
			}
			final Bitmap result = bitmap;
			mainHandler.post(() -> {
				if (!String.valueOf(uri).equals(latest.get(container))) {
					return;
				}
				if (result != null) {
					cb.onLoadCompleted(container, uri, result, cfg, from);
				} else {
					cb.onLoadFailed(container, uri, loadFailedImage == 0 ? null : context.getResources().getDrawable(loadFailedImage));
				}
			});
		});
	}

	private byte[] read(String uri, File disk, BitmapLoadFrom from) throws Exception {
		if (from == BitmapLoadFrom.DISK_CACHE) {
			return Files.readAllBytes(disk.toPath());
		}
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			return Files.readAllBytes(new File(uri).toPath());
		}
		byte[] data;
		try (InputStream in = new URL(uri).openStream()) {
			data = in.readAllBytes();
		}
		if (diskCacheEnabled) {
			disk.getParentFile().mkdirs();
			Files.write(disk.toPath(), data);
		}
		return data;
	}

	private static Bitmap decode(byte[] data, BitmapDisplayConfig cfg) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		BitmapSize max = cfg.getBitmapMaxSize();
		if (max != null) {
			opts.inJustDecodeBounds = true;
			opts.inSampleSize = 1;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			while (opts.outWidth / (opts.inSampleSize * 2) >= max.getWidth()
					&& opts.outHeight / (opts.inSampleSize * 2) >= max.getHeight()) {
				opts.inSampleSize *= 2;
			}
			opts.inJustDecodeBounds = false;
		}
		opts.inPreferredConfig = cfg.getBitmapConfig();
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	public void pauseTasks() {
		paused = true;
	}

	public synchronized void resumeTasks() {
		paused = false;
		notifyAll();
	}

	private synchronized void waitWhilePaused() throws InterruptedException {
		while (paused) {
			wait();
		}
	}
}
