/*
 * Delivers a finished thumbnail to an ImageCallback. ThumbnailLoadThread posts it to the cache's
 * handler. When it runs, it reads the thread's bitmap field and passes that bitmap with the view
 * and key.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.widget.ImageView;

/** 缩略图回调线程 */
class ThumbnailCallbackRunnable implements Runnable {

    final ThumbnailLoadThread loader;
    private final ImageCallback callback;
    private final ImageView view;
    private final String key;

    ThumbnailCallbackRunnable(ThumbnailLoadThread loader,
            ImageCallback callback, ImageView view, String key) {
        this.loader = loader;
        this.callback = callback;
        this.view = view;
        this.key = key;
    }

    @Override
    public void run() {
        callback.onImageLoaded(view, loader.bitmap, key);
    }
}
