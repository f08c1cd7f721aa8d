/*
 * Adapts a list of face asset names into grid cells, building a new cell on every getView call and
 * ignoring convertView. Each cell holds the decoded picture, 30 dp square, and a hidden text
 * holding the asset path that FaceClickListener reads back from child 1.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;

/**
 * 一页表情的格子：每格是 LinearLayout，第 0 个子视图是表情图（assets/face/png/名字），
 * 第 1 个是隐藏的 TextView，存表情在 assets 中的路径（点击时据此插入或删除）。
 */
public class EmotionPageAdapter extends BaseAdapter {

	private final List<String> faceNames;
	private final Context context;

	public EmotionPageAdapter(List<String> faceNames, Context context) {
		this.faceNames = faceNames;
		this.context = context;
	}

	@Override
	public int getCount() {
		return faceNames.size();
	}

	@Override
	public Object getItem(int position) {
		return faceNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(context);
		// Converts 30 dp to pixels; for example, 90 at density 3.0.
		int size = (int) (30 * context.getResources().getDisplayMetrics().density);
		ImageView image = new ImageView(context);
		try {
			// An asset that cannot be read is printed and leaves the image empty, but the cell
			// still gets its hidden path.
			InputStream in = context.getAssets().open("face/png/" + faceNames.get(position));
			image.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		cell.addView(image, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(context);
		// The child order matters: FaceClickListener casts child 1 to TextView.
		name.setText("face/png/" + faceNames.get(position));
		name.setVisibility(View.GONE);
		cell.addView(name);
		return cell;
	}
}
