/*
 * Shrinks bitmaps by encoding them to JPEG and decoding the bytes back. compressAndScale drops
 * quality to 50 when the encoding is above 1024 KB, then decodes with an integer sample factor
 * that fits the longer side near 480 or 800 pixels. It hands the result to compressToSize, which
 * steps quality down until the encoding fits.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    // Target size in KB for compressToSize
    private static int size = 100;
    public static Bitmap compressToSize(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality drops by 10 a pass, and the loop stops once it goes below 0 even if the image is
        // still too large. A 350 KB image is re-encoded at 100, 90, 80 and so on until it is 100
        // KB or less.
        while (baos.toByteArray().length / 1024 > size && options >= 0) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    public static Bitmap compressAndScale(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int baoSize = baos.toByteArray().length / 1024;
        if (baoSize > 1024) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // First pass only reads the image bounds
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // The factor is the truncated ratio of the longer side to its limit, so 2000x1000 gives
        // 2000/480 = 4. A square image matches neither branch and keeps 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;
        // The bounds pass consumed the first stream, so a new one is read over the same bytes.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressToSize(bitmap);
    }
}
