/*
 * Backs the picture grid of one album in ImageGridActivity. getView draws each path's thumbnail
 * through BitmapCache and shows a check mark for selected paths. toggle, driven by item taps, adds
 * or removes a path in selected, and its limit counts this grid's picks plus the paths already in
 * ImageStore.imagePaths. Reaching the limit sends message 0 to the handler and changes nothing.
 * After each change the grid is redrawn and the selection listener receives the new count.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

/** 一个相册的图片网格，可多选；连同已选的图片最多 9 张 */
class ImageGridAdapter2 extends BaseAdapter implements ImageCallback {

	final ImageGridActivity activity;
	private List paths;
	private Handler handler;
	private BitmapCache cache = new BitmapCache();
	private ImageSelectionListener selectionListener;
	/** 选中的图片路径 */
	List<String> selected = new ArrayList<String>();

	ImageGridAdapter2(ImageGridActivity activity, List paths, Handler handler) {
		this.activity = activity;
		this.paths = paths;
		this.handler = handler;
	}

	void setSelectionListener(ImageSelectionListener listener) {
		selectionListener = listener;
	}

	/** 选中或取消一张；超出上限时通知 handler */
	void toggle(int position) {
		String path = (String) paths.get(position);
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (selected.size() + ImageStore.imagePaths.size() < 9) {
			// Example: 6 paths in ImageStore and 2 selected gives 8 < 9, so this pick is added;
			// the next add sees 9 and goes to the handler instead. Deselecting is always allowed.
			selected.add(path);
		} else {
			handler.sendEmptyMessage(0);
			return;
		}
		notifyDataSetChanged();
		// setSelectionListener must have been called before the first toggle.
		selectionListener.onSelectionChanged(selected.size());
	}

	@Override
	public int getCount() {
		return paths == null ? 0 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.image_grid_check_item, parent, false);
		}
		String path = (String) paths.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.image_grid_photo);
		// The tag records which path this recycled view now shows; onImageLoaded compares it so a
		// late load for an earlier path is dropped.
		image.setTag(path);
		cache.display(image, null, path, this);
		convertView.findViewById(R.id.image_grid_check).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params) {
		if (params[0].equals(view.getTag())) {
			view.setImageBitmap(bitmap);
		}
	}
}
