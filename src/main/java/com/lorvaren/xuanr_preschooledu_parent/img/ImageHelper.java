/*
 * Lists the device's images from MediaStore grouped by bucket display name, as AlbumInfo entries
 * holding a title, paths and a count. getInstance returns one shared helper. init must supply a
 * Context before the first getImageList. The result is cached until a refresh is requested.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 读取媒体库中的图片，按相册分组 */
public class ImageHelper {

	private static ImageHelper instance;
	private Context context;
	private List albums;

	public static ImageHelper getInstance() {
		if (instance == null) {
			instance = new ImageHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/** 相册列表（AlbumInfo），refresh 为 true 或尚未读取时重新查询 */
	@SuppressWarnings("unchecked")
	public List getImageList(boolean refresh) {
		if (albums != null && !refresh) {
			return albums;
		}
		Map<String, AlbumInfo> buckets = new LinkedHashMap<String, AlbumInfo>();
		// The query is sorted newest first, so each album's paths start with its newest image, and
		// the LinkedHashMap lists albums in the order of their newest images.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			String bucket = cursor.getString(1);
			AlbumInfo album = buckets.get(bucket);
			if (album == null) {
				album = new AlbumInfo();
				album.title = bucket;
				album.paths = new ArrayList();
				buckets.put(bucket, album);
			}
			album.paths.add(cursor.getString(0));
			album.count++;
		}
		if (cursor != null) {
			cursor.close();
		}
		albums = new ArrayList(buckets.values());
		return albums;
	}
}
