/*
 * Renders ranked-baby maps with "pic", "name" and "nums" into huabang_baby_item rows for a
 * Babykecheng_huabangFragment. The fragment's activity supplies both the inflater and the image
 * loader. Each row's views live in a HuabangItemHolder kept as the row tag.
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

class HuabangListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    
    private ArrayList items;
    
    final Babykecheng_huabangFragment fragment;
    
    /**
     * The adapter must be built while the fragment is attached, because getActivity() supplies the
     * inflater here.
     */
    public HuabangListAdapter(Babykecheng_huabangFragment arg2, ArrayList arglist) {
    	super();
        this.fragment = arg2;
        this.inflater = LayoutInflater.from(arg2.getActivity());
        // The list is kept by reference, so changes the caller makes to it show on the next
        // refresh.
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
        HuabangItemHolder holder;
        // A fresh row is inflated and its views looked up once; a reused row gets its holder back
        // from getTag.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.huabang_baby_item, null);
            holder = new HuabangItemHolder(this.fragment);
            holder.headIcon = (ImageView)convertView.findViewById(R.id.baby_medal);
            holder.picView = (ImageView)convertView.findViewById(R.id.baby_pic);
            holder.arrowIcon = (ImageView)convertView.findViewById(R.id.baby_arrow);
            holder.nameView = (TextView)convertView.findViewById(R.id.baby_name);
            holder.numsView = (TextView)convertView.findViewById(R.id.baby_nums);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.baby_content_layout);
            convertView.setTag(holder);
        }
        else {
            holder = (HuabangItemHolder)convertView.getTag();
        }

        // Each item must be a Map, or the cast fails.
        Map map = (Map)this.items.get(position);
        // Only positions 0, 1 and 2 show a headIcon. Other rows clear it.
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

        // getActivity() is called again for every row, so binding also needs the fragment to be
        // attached.
        XUtilsHolder.getXUtils(this.fragment.getActivity()).display(holder.picView, ((String)map.get("pic")));
        holder.nameView.setText(((String)map.get("name")));
        // With nums "8" the row reads "8朵", and a null nums becomes "null朵" through
        // String.valueOf.
        holder.numsView.setText(new StringBuilder(String.valueOf(((String)map.get("nums")))).append("朵").toString());
        return convertView;
    }
}
