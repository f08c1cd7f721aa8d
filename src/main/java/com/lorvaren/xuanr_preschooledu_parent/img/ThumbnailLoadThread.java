/*
 * Loads one album thumbnail on its own thread for a BitmapCache. It decodes a bitmap and
 * substitutes TestPicActivity.defaultBitmap when decoding yields nothing. It then stores the
 * result under key with cache.putBitmap. If a callback is set, it posts a
 * ThumbnailCallbackRunnable through cache.handler, so the callback runs on that handler's thread
 * with the view.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

/** 读取缩略图线程 */
class ThumbnailLoadThread extends Thread {

    final BitmapCache cache;
    private final boolean fromThumb;
    private final String thumbPath;
    private final String sourcePath;
    private final String key;
    /**
     * Package-visible so ThumbnailCallbackRunnable can read it. It is written in run before the
     * callback is posted.
     */
    Bitmap bitmap;
    private final ImageCallback callback;
    private final ImageView view;

    ThumbnailLoadThread(BitmapCache cache, boolean fromThumb, String thumbPath,
            String sourcePath, String key, ImageCallback callback, ImageView view) {
        this.cache = cache;
        this.fromThumb = fromThumb;
        this.thumbPath = thumbPath;
        this.sourcePath = sourcePath;
        this.key = key;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        // Prefers the file at thumbPath and falls back to decoding sourcePath. Any exception is swallowed.
        try {
            if (fromThumb) {
                bitmap = BitmapFactory.decodeFile(thumbPath);
                if (bitmap == null)
                    bitmap = cache.decodeSampledBitmap(sourcePath);
            } else
                bitmap = cache.decodeSampledBitmap(sourcePath);
        } catch (Exception e) {
        }
        // The default image keeps the cache entry and the callback's bitmap non-null even when
        // every decode fails.
        if (bitmap == null)
            bitmap = TestPicActivity.defaultBitmap;
        Log.e(cache.tag, "-------thumb------" + bitmap);
        cache.putBitmap(key, bitmap);
        // The callback receives sourcePath as its key, not key.
        if (callback != null)
            cache.handler.post(new ThumbnailCallbackRunnable(this, callback,
                    view, sourcePath));// 回调一定要在UI线程里
    }
}
