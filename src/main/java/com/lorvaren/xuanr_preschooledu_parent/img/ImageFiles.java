package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 选中照片的 JPEG 副本所在的目录（外部存储上），提交时读回 */
public class ImageFiles {

	/** ends with "/": callers append name + ".JPEG" */
	public static String imageDir = Environment.getExternalStorageDirectory() + "/formats/";

	/** Writes bitmap as imageDir + name + ".JPEG". */
	public static void saveBitmap(Bitmap bitmap, String name) throws IOException {
		new File(imageDir).mkdirs();
		FileOutputStream out = new FileOutputStream(imageDir + name + ".JPEG");
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	/** Deletes the copies and camera shots kept in imageDir. */
	public static void cleanUp() {
		File[] files = new File(imageDir).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
