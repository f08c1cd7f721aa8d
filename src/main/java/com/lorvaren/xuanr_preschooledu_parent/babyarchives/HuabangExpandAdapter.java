/*
 * Lists courses on the ranking screen, each with an expandable area that holds its ranked babies.
 * The data lives on the activity, not in the adapter: setItems copies the list into
 * activity.babyList, and activity.expandedStates holds one Boolean per position that decides
 * whether that row's detail area is open. getView binds the course fields and gives each row a
 * fresh HuabangBabyAdapter for its "babyinfo" list.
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
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Map;

class HuabangExpandAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    
    final Babykecheng_lokkhostory_huabang activity;
    
    HuabangExpandAdapter(final Babykecheng_lokkhostory_huabang activity) {
    	super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the list is cloned shallowly, so
     * later additions to the caller's list appear only after another setItems call.
     */
    public void setItems(ArrayList arglist) {
        if(arglist != null) {
            this.activity.babyList = (ArrayList)arglist.clone();
            this.notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        return this.activity.babyList == null ? 0 : this.activity.babyList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        HuabangExpandHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.huabang_course_item, null);
            holder = new HuabangExpandHolder(this.activity);
            holder.titleView = (TextView)convertView.findViewById(R.id.HuabangTitle);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.HuabangDescription);
            holder.picView = (ImageView)convertView.findViewById(R.id.HuabangPic);
            holder.expandIcon = (ImageView)convertView.findViewById(R.id.ExpandImg);
            holder.collapseIcon = (ImageView)convertView.findViewById(R.id.CollapseImg);
            holder.babyListView = (NoScrollListView)convertView.findViewById(R.id.BabyList);
            holder.detailLayout = (LinearLayout)convertView.findViewById(R.id.detailLayout);
            convertView.setTag(holder);
        }
        else {
            holder = (HuabangExpandHolder)convertView.getTag();
        }
        
        XUtilsHolder.getXUtils(activity).display(holder.picView, ((String)((Map)this.activity.babyList.get(position)).get("pic")));
        holder.titleView.setText(((String)((Map)this.activity.babyList.get(position)).get("name")));
        holder.subtitleView.setText(((String)((Map)this.activity.babyList.get(position)).get("title")));
        
        // Visibility is reset to collapsed on every bind because a recycled row may still show
        // another position's expanded state.
        holder.detailLayout.setVisibility(View.GONE);
        holder.collapseIcon.setVisibility(View.VISIBLE);
        holder.expandIcon.setVisibility(View.GONE);
        
        ArrayList bList = (ArrayList)((Map)this.activity.babyList.get(position)).get("babyinfo");
        // A new nested adapter is created on each bind, so the inner list always matches this
        // position's babyinfo.
        holder.babyListView.setAdapter(new HuabangBabyAdapter(activity, bList));
        
        // expandedStates is filled only when it is empty; with three courses it becomes false,
        // false, false. A non-empty list is left as it is, so it must already cover every
        // position, or get() throws.
        if(this.activity.expandedStates.size() == 0) {
            for(int i = 0; i < this.activity.babyList.size(); i++) {
                this.activity.expandedStates.add(false);
            }
        }

        // An open row shows the detail area and expandIcon, while a closed row shows collapseIcon.
        if((Boolean)this.activity.expandedStates.get(position)) {
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.collapseIcon.setVisibility(View.GONE);
            holder.expandIcon.setVisibility(View.VISIBLE);
        }
        
        return convertView;
    }
}
