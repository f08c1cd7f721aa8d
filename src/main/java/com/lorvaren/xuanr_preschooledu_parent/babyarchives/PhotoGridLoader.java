package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.graphics.Bitmap;

import com.lorvaren.xuanr_preschooledu_parent.img.ImageFiles;
import com.lorvaren.xuanr_preschooledu_parent.img.ImageStore;

import java.io.IOException;

/**
 * Decodes each new path from ImageStore.loadIndex on, and keeps a JPEG copy,
 * ImageFiles.directory + name + ".JPEG", which the submit sends.
 */
class PhotoGridLoader implements Runnable {

	final PhotoGridAdapter adapter;

	PhotoGridLoader(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		while (ImageStore.loadIndex < ImageStore.imagePaths.size()) {
			String path = (String) ImageStore.imagePaths.get(ImageStore.loadIndex);
			try {
				Bitmap bitmap = ImageStore.decodeSampledBitmap(path);
				if (bitmap == null)
					throw new IOException("not a picture: " + path);
				ImageFiles.saveBitmap(bitmap, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
				ImageStore.thumbnails.add(bitmap);
			} catch (IOException e) {
				// 读不出的照片跳过
				ImageStore.imagePaths.remove(ImageStore.loadIndex);
				continue;
			}
			ImageStore.loadIndex++;
			adapter.handler.sendEmptyMessage(1);
		}
	}
}
