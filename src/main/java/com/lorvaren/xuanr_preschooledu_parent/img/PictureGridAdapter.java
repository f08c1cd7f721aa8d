/*
 * Backs the album list in TestPicActivity: each row shows an album's first path as its cover,
 * loaded through BitmapCache, and a title such as name(count). onImageLoaded sets a bitmap only
 * when the view's tag still equals the loaded path, because rows are recycled while loading.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.List;

/** 相册列表：封面、相册名与张数 */
class PictureGridAdapter extends BaseAdapter implements ImageCallback {

	final TestPicActivity activity;
	private List albums;
	private BitmapCache cache = new BitmapCache();

	PictureGridAdapter(TestPicActivity activity, List albums) {
		this.activity = activity;
		this.albums = albums;
	}

	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.album_item, parent, false);
		}
		AlbumInfo album = (AlbumInfo) albums.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.album_cover);
		// This needs at least one path. Albums built by ImageHelper always have one, and because
		// it sorts newest first, the cover is the newest picture.
		String path = (String) album.paths.get(0);
		cover.setTag(path);
		cache.display(cover, null, path, this);
		((TextView) convertView.findViewById(R.id.album_title)).setText(album.title + "(" + album.count + ")");
		return convertView;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params) {
		if (params[0].equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
