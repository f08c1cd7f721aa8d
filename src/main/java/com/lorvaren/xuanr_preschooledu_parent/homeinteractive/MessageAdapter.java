/*
 * Outer list adapter of PersonalMessageFragment. Each row shows a picture and a name from a map in
 * the fragment's cachedList, plus a nested one-row teacher list driven by PendingAdapter. The
 * fragment's itemList flags, toggled by MessageItemClickListener, choose for each position whether
 * showLoadingFooter or hideLoadingFooter is applied. cachedList lives on the fragment, so setData
 * swaps the fragment's own field.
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

class MessageAdapter extends BaseAdapter {

    final PersonalMessageFragment fragment;
    private LayoutInflater inflater;

    MessageAdapter(PersonalMessageFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    /**
     * A null list is ignored, and the current rows stay.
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

        // Every call inflates a new row and ignores the recycled view, so each row has its own
        // holder and its own PendingAdapter.
        View v = this.inflater.inflate(R.layout.layout_list_item_baby_info, null);

        MessageViewHolder holder = new MessageViewHolder(this.fragment);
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

        // Unlike the evaluation rows, these rows never set labelText, so it keeps whatever the
        // layout gives it.
        holder.nameText.setText((String) info.get("name"));

        this.fragment.hideLoadingFooter(holder);

        // fragment.pendingAdapter is replaced on every call and ends up pointing at the adapter of
        // the last row built.
        this.fragment.pendingAdapter = new PendingAdapter(this.fragment,
                this.fragment.getActivity());

        List itemList = new ArrayList();
        Map itemMap = new HashMap();

        // The inner map copies the teacher's picture, name and id, and PendingAdapter shows only
        // the first two.
        itemMap.put("teacherpic", info.get("teacherpic"));
        itemMap.put("teachername", info.get("teachername"));
        itemMap.put("teacherid", info.get("teacherid"));
        itemList.add(itemMap);

        this.fragment.pendingAdapter.setData(itemList);

        holder.innerList.setAdapter(this.fragment.pendingAdapter);

        // itemList needs a flag at every shown position, and MessageLoadListener adds these flags
        // when data arrives.
        if (this.fragment.itemList.get(position)) {
            this.fragment.showLoadingFooter(holder);
        } else {
            this.fragment.hideLoadingFooter(holder);
        }

        return v;
    }
}
