/*
 * Backs the publish screen's photo grid from the shared ImageStore.thumbnails list, with one
 * trailing cell showing the add icon. loadThumbnails, also reached through refresh, runs a
 * ThumbnailLoader on a new thread. That loader posts what-1 messages to handler, a
 * GridRefreshHandler bound to the thread that built the adapter, which calls notifyDataSetChanged
 * there.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;

/**
 * @ClassName: ImageGridAdapter
 * @Description: ImageGrid Adapter
 */
@SuppressLint("HandlerLeak")
public class ImageGridAdapter extends BaseAdapter {

    final Activity activity;
    private LayoutInflater inflater; // 视图容器
    private int selectedIndex = -1; // 选中的位置

    // 处理部分
    Handler handler = new GridRefreshHandler(this);

    public ImageGridAdapter(Activity activity_, Context context) {
        activity = activity_;
        inflater = LayoutInflater.from(context);
    }

    // 刷新界面，通知更新数据
    public void refresh() {
        loadThumbnails();
    }

    // 加载所有的图标
    public void loadThumbnails() {
        // Each call starts another thread. With nothing left past loadIndex, the thread only sends
        // one refresh message.
        new Thread(new ThumbnailLoader(this)).start();
    }

    @Override
    public int getCount() {
        // One extra cell for the add button, so with no photos the count is 1.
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
        ViewHolder holder = null;
        System.out.println("测试下表=" + position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_public_grid_item, parent,
                    false);
            holder = new ViewHolder(this);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.gridlistItemImageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 显示缩图，刚开始ImageStore.thumbnails里面没有东西
        holder.thumbnail.setVisibility(View.VISIBLE);
        // With 3 thumbnails, positions 0-2 show bitmaps and position 3 shows the add icon.
        if (position == ImageStore.thumbnails.size()) {
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(
                    this.activity.getResources(),
                    R.drawable.xc_questionnaires_add));
        } else {
            holder.thumbnail
                    .setImageBitmap((Bitmap) ImageStore.thumbnails.get(position));
        }
        // The add cell reaches position 9 once nine thumbnails exist, and is then hidden.
        // Visibility is reset to visible above because recycled views may arrive hidden.
        if (position == 9) {
            holder.thumbnail.setVisibility(View.GONE);
        }
        return convertView;
    }
}
