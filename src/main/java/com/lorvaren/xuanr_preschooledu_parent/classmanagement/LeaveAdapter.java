package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.util.Map;

/**
 * Each row is a Map with build_time, flag, answer, type, begin_time, end_time and content.
 */
class LeaveAdapter extends BaseAdapter {
    final Babykecheng_qingjiaFragment fragment;
    private LayoutInflater inflater;

    LeaveAdapter(Babykecheng_qingjiaFragment babykecheng_qingjiaFragment) {
        super();
        this.fragment = babykecheng_qingjiaFragment;
        inflater = LayoutInflater.from(this.fragment.i());
    }

    @Override
    public int getCount() {
        return fragment.leaveRecords == null ? 0 : fragment.leaveRecords.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        LeaveHolder holder;
        if (arg1 == null) {
            arg1 = this.inflater.inflate(R.layout.schedule_leave_record_item, null);
            holder = new LeaveHolder(fragment);
            holder.buildTimeView = (TextView) arg1.findViewById(R.id.person_today_time);
            holder.typeView = (TextView) arg1.findViewById(R.id.leave_record_type);
            holder.contentView = (TextView) arg1.findViewById(R.id.leave_record_content);
            holder.statusView = (TextView) arg1.findViewById(R.id.leave_record_status);
            holder.beginTimeView = (TextView) arg1.findViewById(R.id.leave_record_begin_time);
            holder.endTimeView = (TextView) arg1.findViewById(R.id.leave_record_end_time);
            holder.answerView = (TextView) arg1.findViewById(R.id.leave_record_answer_text);
            holder.answerLayout = (LinearLayout) arg1.findViewById(R.id.schedule_leave_record_answer_layout);
            arg1.setTag(holder);
        } else {
            holder = (LeaveHolder) arg1.getTag();
        }
        // Values are cast to String below; a value of any other type throws.
        Map<String, String> item = (Map) fragment.leaveRecords.get(arg0);
        holder.buildTimeView.setText(DateUtils.getInstance().formatToDateMinute((String) item.get("build_time")));
        // Only flag "N" counts as unanswered; any other value, null included, shows the answer
        // layout.
        if ("N".equals(item.get("flag"))) {
            // Both branches set text, colour and visibility, because a recycled row keeps the
            // previous row's state.
            holder.statusView.setText("未回复");
            holder.statusView.setTextColor(fragment.j().getColor(R.color.schedule_blue));
            holder.answerLayout.setVisibility(View.GONE);
        } else {
            holder.statusView.setText("已回复");
            holder.statusView.setTextColor(fragment.j().getColor(R.color.schedule_gray));
            holder.answerLayout.setVisibility(View.VISIBLE);
            holder.answerView.setText((String) item.get("answer"));
        }

        // Only type "1" shows 病假; any other value, null included, falls to 事假.
        if ("1".equals((String) item.get("type"))) {
            holder.typeView.setText("病假");
        } else {
            holder.typeView.setText("事假");
        }

        // Begin and end dates use the static formatDate, while build_time goes through
        // formatToDateMinute.
        holder.beginTimeView.setText(DateUtils.formatCompactToDate((String) item.get("begin_time")));
        holder.endTimeView.setText(DateUtils.formatCompactToDate((String) item.get("end_time")));
        holder.contentView.setText((String) item.get("content"));

        return arg1;
    }
}
