/*
 * Feeds the detail screen's photo grid: each item is an image URL string, loaded into a
 * babyrecord_show_image_item view through the XUtils loader. Rows are inflated with the activity's
 * shared inflater and keep their ImageView in a LifePhotoHolder tag, so a recycled view is only
 * rebound.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;

class LifePhotoAdapter extends BaseAdapter {
    private ArrayList items;
    
    final HomeLifeDetailActivity activity;
    
    public LifePhotoAdapter(final HomeLifeDetailActivity activity, ArrayList arglist) {
        super();
        this.activity = activity;
        // The list is held by reference, and a null list gives zero rows.
        this.items = arglist;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LifePhotoHolder holder;
        if(convertView == null) {
            convertView = this.activity.inflater.inflate(R.layout.babyrecord_show_image_item, null);
            holder = new LifePhotoHolder(this.activity);
            holder.picView = (ImageView)convertView.findViewById(R.id.show_image_item);
            convertView.setTag(holder);
        }
        else {
            holder = (LifePhotoHolder)convertView.getTag();
        }
        
        // Each item is cast to String, so the list must hold only URL strings.
        XUtilsHolder.getXUtils(activity).display(holder.picView, ((String)this.items.get(position)));
        return convertView;
    }
}
