/*
 * Adapter for the nested teacher list in each PersonalMessageFragment row. It shows the teacher's
 * picture and name, shows the left icon and hides the right one, and wires the left icon to
 * PendingClickListener. MessageAdapter builds one of these per outer row, each with a one-entry
 * list.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.List;
import java.util.Map;

public class PendingAdapter extends BaseAdapter {

    final PersonalMessageFragment fragment;
    private List items;
    private Context context;

    public PendingAdapter(PersonalMessageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * A null list is ignored, keeping the previous items.
     */
    public void setData(List data) {
        if (data != null) {
            this.items = data;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        // A recycled view is reused, which is why both icon visibilities are set on every bind.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(
                    R.layout.layout_inner_item_list, null, false);
        }

        ImageView avatar = (ImageView) contentView
                .findViewById(R.id.inner_avatar);
        TextView name = (TextView) contentView.findViewById(R.id.inner_name);
        ImageView left = (ImageView) contentView.findViewById(R.id.inner_left);
        left.setVisibility(View.VISIBLE);

        ImageView right = (ImageView) contentView
                .findViewById(R.id.inner_right);
        right.setVisibility(View.GONE);

        // Every position reads the first entry. With the one-map lists that MessageAdapter passes,
        // getCount is 1, so the position is 0 anyway.
        Map info = (Map) this.items.get(0);

        XUtilsHolder.getXUtils(this.fragment.getActivity()).display(avatar, (String) info.get("teacherpic"));
        name.setText((String) info.get("teachername"));

        // A new listener replaces the old one on each bind.
        left.setOnClickListener(new PendingClickListener(this));
        return contentView;
    }
}
