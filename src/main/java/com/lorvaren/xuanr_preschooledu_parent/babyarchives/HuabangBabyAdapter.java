/*
 * Builds the rows of one nested ranking list. Each item is a map: its "pic" URL is loaded into an
 * image, "name" is shown as text, and "nums" is shown with the suffix 朵. Views are inflated once
 * per recycled row, and their references are kept in a HuabangBabyHolder set as the row's tag.
 * HuabangExpandAdapter creates one of these adapters for each course's "babyinfo" list.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;
import java.util.Map;

class HuabangBabyAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * The list passed in is kept by reference rather than copied, so later changes to it show
     * after the next refresh.
     */
    private ArrayList items;
    
    final Babykecheng_lokkhostory_huabang activity;
    
    public HuabangBabyAdapter(final Babykecheng_lokkhostory_huabang activity, ArrayList arglist) {
    	super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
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
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HuabangBabyHolder holder;
        // Without a recycled view, the layout is inflated and its views looked up once; a reused
        // view brings its holder back through getTag.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.huabang_baby_item, null);
            holder = new HuabangBabyHolder(this.activity);
            holder.headIcon = (ImageView)convertView.findViewById(R.id.baby_medal);
            holder.picView = (ImageView)convertView.findViewById(R.id.baby_pic);
            holder.nameView = (TextView)convertView.findViewById(R.id.baby_name);
            holder.numsView = (TextView)convertView.findViewById(R.id.baby_nums);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.baby_content_layout);
            convertView.setTag(holder);
        }
        else {
            holder = (HuabangBabyHolder)convertView.getTag();
        }
        
        Map map = (Map)this.items.get(position);
        // Only positions 0, 1 and 2 show a headIcon. Later rows have it cleared.
        if(position == 0) {
            holder.headIcon.setImageResource(R.drawable.huabang_medal_1);
        }
        else if(position == 1) {
            holder.headIcon.setImageResource(R.drawable.huabang_medal_2);
        }
        else if(position == 2) {
            holder.headIcon.setImageResource(R.drawable.huabang_medal_3);
        }
        else {
            holder.headIcon.setImageDrawable(null);
        }
        
        // The image loader is fetched from XUtilsHolder for this activity on each row and is given
        // the pic URL as it is.
        XUtilsHolder.getXUtils(activity).display(holder.picView, ((String)map.get("pic")));
        holder.nameView.setText(((String)map.get("name")));
        // Example: nums "12" is shown as "12朵". A missing nums reaches String.valueOf as null and
        // shows "null朵".
        holder.numsView.setText(new StringBuilder(String.valueOf(((String)map.get("nums")))).append("朵").toString());
        return convertView;
    }
}
