/*
 * Adapter for a photo grid in ClassExchangeInfoActivity, the counterpart of ImageGridAdapter on
 * that screen. Each cell inflates grid_image_item once and caches its ImageView in an
 * InfoImageHolder tag. On every bind, the cell loads the URL at its position through
 * XUtilsHolder's display call.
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

class InfoImageAdapter extends BaseAdapter {
    final ClassExchangeInfoActivity activity;
    private LayoutInflater inflater;
    private ArrayList urls;

    public InfoImageAdapter(ClassExchangeInfoActivity classExchangeInfoActivity, ArrayList arrayList) {
        this.activity = classExchangeInfoActivity;
        this.inflater = LayoutInflater.from(classExchangeInfoActivity);
        this.urls = arrayList;
    }

    @Override
    public int getCount() {
        // A null URL list counts as empty, which gives a grid with no cells.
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
        InfoImageHolder infoImageHolder;
        // Recycled cells keep their holder, so only the image source changes from one position to
        // the next.
        if (view == null) {
            view = this.inflater.inflate(R.layout.grid_image_item, null);
            infoImageHolder = new InfoImageHolder(this.activity);
            infoImageHolder.image = (ImageView) view.findViewById(R.id.grid_image);
            view.setTag(infoImageHolder);
        } else {
            infoImageHolder = (InfoImageHolder) view.getTag();
        }
        XUtilsHolder.getXUtils(this.activity).display(infoImageHolder.image, (String) this.urls.get(i));
        return view;
    }
}
