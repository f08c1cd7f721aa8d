/*
 * Outer list adapter of TeacherEvaluateFragment. Each row shows a child's picture, name and label
 * from a map in the fragment's cachedList, plus a nested one-row teacher list driven by
 * EvaluateItemAdapter. The fragment's selectedFlags at the same position decide whether
 * showLoadingFooter or hideLoadingFooter is applied to the row. The list is kept on the fragment,
 * so setData replaces the fragment's own field.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EvaluateAdapter extends BaseAdapter {

    final TeacherEvaluateFragment fragment;
    private LayoutInflater inflater;

    EvaluateAdapter(TeacherEvaluateFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    /**
     * A null list is ignored, and the earlier rows stay on screen.
     */
    public void setData(List list) {
        if (list != null) {
            this.fragment.cachedList = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.fragment.cachedList == null ? 0
                : this.fragment.cachedList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.cachedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the recycled view is not used, so each row gets
        // its own holder and its own inner adapter.
        View v = this.inflater.inflate(R.layout.layout_list_item_baby_info, null);

        EvaluateViewHolder holder = new EvaluateViewHolder(this.fragment);
        holder.avatar = (ImageView) v.findViewById(R.id.avatarImage);
        holder.nameText = (TextView) v.findViewById(R.id.nameText);
        holder.labelText = (TextView) v.findViewById(R.id.labelText);
        holder.innerList = (NoScrollListView) v.findViewById(R.id.innerList);
        holder.leftIcon = (ImageView) v.findViewById(R.id.left_icon);

        holder.rightIcon = (ImageView) v.findViewById(R.id.right_icon);
        holder.summaryView = holder.leftIcon;
        holder.detailView = holder.innerList;
        holder.actionView = holder.rightIcon;

        v.setTag(holder);

        Map info = (Map) this.fragment.cachedList.get(position);

        XUtilsHolder.getXUtils(this.fragment.getActivity()).display(holder.avatar, (String) info.get("pic"));

        holder.nameText.setText((String) info.get("name"));
        holder.labelText.setText((String) info.get("label"));

        // The row starts hidden and is switched at the end, once the inner list has its adapter.
        this.fragment.hideLoadingFooter(holder);

        // Each call also replaces fragment.itemAdapter, so that field refers to the inner adapter
        // of the row built most recently.
        this.fragment.itemAdapter = new EvaluateItemAdapter(this.fragment,
                this.fragment.getActivity());

        List itemList = new ArrayList();
        Map itemMap = new HashMap();

        // Only these four teacher keys are copied into the inner map. EvaluateItemAdapter shows
        // teacherpic and teachername, and its click listener receives the whole map.
        itemMap.put("teacherpic", info.get("teacherpic"));
        itemMap.put("teachername", info.get("teachername"));
        itemMap.put("teacherid", info.get("teacherid"));
        itemMap.put("teacherstar", info.get("teacherstar"));
        itemList.add(itemMap);

        this.fragment.itemAdapter.setData(itemList);

        holder.innerList.setAdapter(this.fragment.itemAdapter);

        // selectedFlags needs an entry at every position shown.
        if (this.fragment.selectedFlags.get(position)) {
            this.fragment.showLoadingFooter(holder);
        } else {
            this.fragment.hideLoadingFooter(holder);
        }

        return v;
    }
}
