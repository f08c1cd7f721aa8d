/*
 * Adapter for the nested teacher list inside each TeacherEvaluateFragment row. It binds a teacher
 * map's picture and name, hides the left icon and shows the right one. The right icon gets an
 * EvaluateItemClickListener that holds that row's map. EvaluateAdapter builds one of these
 * adapters per outer row, each with a one-entry list.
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

public class EvaluateItemAdapter extends BaseAdapter {

    final TeacherEvaluateFragment fragment;
    private List items;
    private Context context;

    public EvaluateItemAdapter(TeacherEvaluateFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * A null list is ignored, so the previous items stay.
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

        // A recycled view is reused, so the visibility of both icons is set on every bind rather
        // than once when the view is inflated.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(
                    R.layout.layout_inner_item_list, null, false);
        }

        ImageView avatar = (ImageView) contentView
                .findViewById(R.id.inner_avatar);
        TextView name = (TextView) contentView.findViewById(R.id.inner_name);
        ImageView left = (ImageView) contentView.findViewById(R.id.inner_left);
        left.setVisibility(View.GONE);

        ImageView right = (ImageView) contentView
                .findViewById(R.id.inner_right);
        right.setVisibility(View.VISIBLE);

        Map info = (Map) this.items.get(position);

        XUtilsHolder.getXUtils(this.fragment.getActivity()).display(avatar, (String) info.get("teacherpic"));
        name.setText((String) info.get("teachername"));

        // A new listener is set on each bind, so a recycled view's icon opens the teacher of its
        // current row and not an earlier one.
        right.setOnClickListener(new EvaluateItemClickListener(this, info));

        return contentView;
    }
}
