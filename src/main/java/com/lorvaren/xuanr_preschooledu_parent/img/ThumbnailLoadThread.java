package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

/** 读取缩略图线程 */
class ThumbnailLoadThread extends Thread {

    final BitmapCache cache;
    private final boolean fromFile;
    private final String path;
    private final String url;
    private final String key;
    Bitmap bitmap;
    private final ImageCallback callback;
    private final ImageView view;

    ThumbnailLoadThread(BitmapCache cache, boolean fromFile, String path,
            String url, String key, ImageCallback callback, ImageView view) {
        this.cache = cache;
        this.fromFile = fromFile;
        this.path = path;
        this.url = url;
        this.key = key;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        // Prefers the file at path and falls back to decoding url. Any exception is swallowed.
        try {
            if (fromFile) {
                bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                    bitmap = cache.decodeSampledBitmap(url);
            } else
                bitmap = cache.decodeSampledBitmap(url);
        } catch (Exception e) {
        }
        // Null is never cached: failures are stored as TestPicActivity.defaultBitmap under key.
        if (bitmap == null)
            bitmap = TestPicActivity.defaultBitmap;
        Log.e(cache.tag, "-------thumb------" + bitmap);
        cache.putBitmap(key, bitmap);
        // The callback receives url as its key, not key.
        if (callback != null)
            cache.handler.post(new ThumbnailCallbackRunnable(this, callback,
                    view, url));// 回调一定要在UI线程里
    }
}
