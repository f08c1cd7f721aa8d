/*
 * Adapter for the photo grid in one feed row of ClassExchangeActivity. ExchangeListAdapter builds
 * a new one on every bind with that post's URL list. Each cell is a grid_image_item whose
 * ImageView is cached in an ImageHolder tag and loaded through XUtilsHolder's display call with
 * the URL at its position.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;

class ImageGridAdapter extends BaseAdapter {
    final ClassExchangeActivity activity;
    private LayoutInflater inflater;
    private ArrayList urls;

    public ImageGridAdapter(ClassExchangeActivity classExchangeActivity, ArrayList arrayList) {
        this.activity = classExchangeActivity;
        this.inflater = LayoutInflater.from(classExchangeActivity);
        this.urls = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which is how a post without photos gets a grid with no
        // cells.
        return this.urls == null ? 0 : this.urls.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageHolder imageHolder;
        // Cells are inflated once and then recycled, so only the URL passed to display changes for
        // each position.
        if (view == null) {
            view = this.inflater.inflate(R.layout.grid_image_item, null);
            imageHolder = new ImageHolder(this.activity);
            imageHolder.image = (ImageView) view.findViewById(R.id.grid_image);
            view.setTag(imageHolder);
        } else {
            imageHolder = (ImageHolder) view.getTag();
        }
        XUtilsHolder.getXUtils(this.activity).display(imageHolder.image, (String) this.urls.get(i));
        return view;
    }
}
