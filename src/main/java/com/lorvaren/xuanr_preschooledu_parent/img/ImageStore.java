/*
 * Holds the selected-photo state shared across screens as static lists, thumbnails and imagePaths,
 * with loadIndex counting how many paths ThumbnailLoader has processed. It also decodes a photo
 * file scaled down by a power of two, so that both sides are at most 1000 pixels.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 已选图片的共享状态与图片解码 */
public class ImageStore {
    
    /** 图片缩略图List */
    public static List thumbnails = new ArrayList();
    /** 所有的图片路径 List（String） */
    public static List imagePaths = new ArrayList();
    /** 当前加载到的图片 */
    public static int loadIndex = 0;
    public static boolean logTag = true;

    public static Bitmap decodeSampledBitmap(String filePath)
            throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                new File(filePath)));
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();// 流已读到末尾，解码前需重新打开
        int i = 0;
        while (true) {
            // Finds the smallest shift i at which both dimensions fit. For example, 4000x3000
            // gives 2000x1500 at i=1 and 1000x750 at i=2, so i=2 and inSampleSize is 4.
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                break;
            }
            i++;
        }
        bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return bitmap;
    }
}
