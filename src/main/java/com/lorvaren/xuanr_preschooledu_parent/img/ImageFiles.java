/*
 * Keeps JPEG copies of pictures in one fixed folder under external storage: saveBitmap writes a
 * bitmap there under a caller-chosen name, and deleteDir empties the folder.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 发表话题用的临时图片目录：拍照原图与压缩后的 JPEG 副本 */
public class ImageFiles {

	/** 以 "/" 结尾，调用方直接拼接文件名 */
	public static String directory = Environment.getExternalStorageDirectory() + "/xuanr_preschooledu/photo/";

	/** 存为 directory + name + ".JPEG" */
	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		// The result of mkdirs is ignored, so a folder that cannot be created shows up as an
		// IOException when the stream opens.
		new File(directory).mkdirs();
		FileOutputStream out = new FileOutputStream(directory + name + ".JPEG");
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	/** 清空目录 */
	public static void deleteDir() {
		// listFiles returns null when the folder does not exist; the loop condition treats that as
		// nothing to delete.
		File[] files = new File(directory).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}
}
