/*
 * Loads and caches small bitmaps for ImageViews. display picks a key from the thumbnail path, or
 * from the source path when there is none. It then either shows a cached bitmap at once and
 * notifies the callback, or clears the view and starts a ThumbnailLoadThread with this cache, the
 * key and the view. The map holds SoftReferences, so the garbage collector may clear entries under
 * memory pressure.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache
  extends Activity
{
  public Handler handler = new Handler();
  public final String tag = getClass().getSimpleName();
  private HashMap cache = new HashMap();
  
  /**
   * Decodes the file scaled down by a power of two until both sides are at most 256 pixels, after
   * a first pass that reads only the bounds. For a 1000 by 600 image, shift 1 gives 500 by 300 and
   * shift 2 gives 250 by 150, so inSampleSize is 4. The file is opened once for each pass.
   */
  public Bitmap decodeSampledBitmap(String path)
    throws IOException
  {
    BufferedInputStream boundsStream = new BufferedInputStream(new FileInputStream(new File(path)));
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(boundsStream, null, options);
    boundsStream.close();
    int i = 0;
    for (;;)
    {
      if ((options.outWidth >> i <= 256) && (options.outHeight >> i <= 256))
      {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = ((int)Math.pow(2.0D, i));
        options.inJustDecodeBounds = false;
        try
        {
          return BitmapFactory.decodeStream(in, null, options);
        }
        finally
        {
          in.close();
        }
      }
      i += 1;
    }
  }
  
  /**
   * The first path wins as key; fromThumb records which path it came from.
   */
  public void display(ImageView imageView, String thumbPath, String sourcePath, ImageCallback callback)
  {
    if ((TextUtils.isEmpty(thumbPath)) && (TextUtils.isEmpty(sourcePath)))
    {
      Log.e(this.tag, "no paths pass in");
      return;
    }
    boolean fromThumb;
    String key;
    if (!TextUtils.isEmpty(thumbPath))
    {
      fromThumb = true;
      key = thumbPath;
    }
    else
    {
      if (TextUtils.isEmpty(sourcePath)) {
        return;
      }
      fromThumb = false;
      key = sourcePath;
    }
    // A key whose reference has been cleared falls through to a fresh load.
    if (this.cache.containsKey(key))
    {
      Bitmap bitmap = (Bitmap)((SoftReference)this.cache.get(key)).get();
      if (bitmap != null)
      {
        if (callback != null) {
          callback.onImageLoaded(imageView, bitmap, sourcePath);
        }
        imageView.setImageBitmap(bitmap);
        Log.d(this.tag, "hit cache");
        return;
      }
    }
    // Clears the view so it doesn't keep showing its previous bitmap while the new one loads.
    imageView.setImageBitmap(null);
    new ThumbnailLoadThread(this, fromThumb, thumbPath, sourcePath, key, callback, imageView).start();
  }
  
  /**
   * Ignores an empty key or a null bitmap; a key already present is replaced.
   */
  public void putBitmap(String key, Bitmap bitmap)
  {
    if ((TextUtils.isEmpty(key)) || (bitmap == null)) {
      return;
    }
    this.cache.put(key, new SoftReference(bitmap));
  }
}
