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

/**
 * Keeps decoded thumbnails behind soft references, so the collector may drop any entry under
 * memory pressure.
 */
public class BitmapCache
  extends Activity
{
  public Handler handler = new Handler();
  public final String tag = getClass().getSimpleName();
  private HashMap cache = new HashMap();
  
  /**
   * Two passes: bounds only, then a decode shrunk until both sides are at most 256 pixels.
   */
  public Bitmap decodeSampledBitmap(String paramString)
    throws IOException
  {
    BufferedInputStream localBoundsStream = new BufferedInputStream(new FileInputStream(new File(paramString)));
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(localBoundsStream, null, options);
    localBoundsStream.close();
    int i = 0;
    for (;;)
    {
      // Example: 1000x600 needs i = 2 (250x150), so inSampleSize is 4. A failed bounds decode
      // leaves -1 sizes, which stop the loop at i = 0.
      if ((options.outWidth >> i <= 256) && (options.outHeight >> i <= 256))
      {
        // The first stream was used up and closed, so the file is opened again.
        BufferedInputStream localBufferedInputStream = new BufferedInputStream(new FileInputStream(new File(paramString)));
        options.inSampleSize = ((int)Math.pow(2.0D, i));
        options.inJustDecodeBounds = false;
        try
        {
          return BitmapFactory.decodeStream(localBufferedInputStream, null, options);
        }
        finally
        {
          localBufferedInputStream.close();
        }
      }
      i += 1;
    }
  }
  
  /**
   * The first path wins as key; bool records which path it came from.
   */
  public void display(ImageView paramImageView, String paramString1, String paramString2, ImageCallback paramImageCallback)
  {
    if ((TextUtils.isEmpty(paramString1)) && (TextUtils.isEmpty(paramString2)))
    {
      Log.e(this.tag, "no paths pass in");
      return;
    }
    boolean bool;
    String key;
    if (!TextUtils.isEmpty(paramString1))
    {
      bool = true;
      key = paramString1;
    }
    else
    {
      if (TextUtils.isEmpty(paramString2)) {
        return;
      }
      bool = false;
      key = paramString2;
    }
    if (this.cache.containsKey(key))
    {
      // The key can still exist after its bitmap was reclaimed; a null then falls through to a
      // reload.
      Bitmap localBitmap = (Bitmap)((SoftReference)this.cache.get(key)).get();
      if (localBitmap != null)
      {
        if (paramImageCallback != null) {
          paramImageCallback.onImageLoaded(paramImageView, localBitmap, paramString2);
        }
        paramImageView.setImageBitmap(localBitmap);
        Log.d(this.tag, "hit cache");
        return;
      }
    }
    // Clears the view so a recycled ImageView does not show an old image while the thread loads.
    paramImageView.setImageBitmap(null);
    new ThumbnailLoadThread(this, bool, paramString1, paramString2, key, paramImageCallback, paramImageView).start();
  }
  
  public void putBitmap(String paramString, Bitmap paramBitmap)
  {
    // Empty keys and null bitmaps are never stored.
    if ((TextUtils.isEmpty(paramString)) || (paramBitmap == null)) {
      return;
    }
    this.cache.put(paramString, new SoftReference(paramBitmap));
  }
}
