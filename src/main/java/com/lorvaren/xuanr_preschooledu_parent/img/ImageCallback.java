/*
 * Receives a loaded bitmap and its target view. ThumbnailCallbackRunnable passes the path as the
 * only extra param.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** 图片读取后的回调 */
public interface ImageCallback {

    public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params);
}
