package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.img.ImageStore;

/**
 * The chosen photos (ImageStore.thumbnails) and an add cell after them, at most nine photos.
 */
class PhotoGridAdapter extends BaseAdapter {

	final AddHomeLifeActivity activity;
	private LayoutInflater inflater;
	Handler handler = new PhotoGridHandler(this);

	PhotoGridAdapter(AddHomeLifeActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	/** Loads the photos added since the last time, off the UI thread. */
	public void reload() {
		new Thread(new PhotoGridLoader(this)).start();
	}

	@Override
	public int getCount() {
		return ImageStore.thumbnails.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.add_life_image_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView;
		if (position == ImageStore.thumbnails.size()) {
			imageView.setImageResource(R.drawable.add_life_image);
		} else {
			imageView.setImageBitmap((Bitmap) ImageStore.thumbnails.get(position));
		}
		// 九张照片时不再显示添加
		imageView.setVisibility(position == 9 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
