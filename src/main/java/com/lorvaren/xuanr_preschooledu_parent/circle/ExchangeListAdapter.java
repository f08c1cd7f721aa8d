/*
 * List adapter for ClassExchangeActivity's feed of posts. It keeps no list of its own and reads
 * and writes the activity's dataList, items and loadedItems fields instead. Each row shows avatar,
 * name, time, emoticon-rendered content, a photo grid and the praise and reply counters. Praise
 * state merges the server's zanflag with the activity's per-position loadedItems flags, and the
 * PraiseClickListener built for each row updates those same flags. A photo tap goes to
 * ImageClickListener, which opens a pager.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ExchangeListAdapter extends BaseAdapter {
    final ClassExchangeActivity activity;
    private LayoutInflater inflater;

    ExchangeListAdapter(ClassExchangeActivity classExchangeActivity) {
        this.activity = classExchangeActivity;
        this.inflater = LayoutInflater.from(classExchangeActivity);
    }

    /**
     * Null is ignored and the current list is kept. Any other list replaces activity.dataList, and
     * the view is refreshed.
     */
    public void setList(List list) {
        if (list != null) {
            this.activity.dataList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Returns zero while either of the activity's lists is null, and otherwise the size of
        // dataList. getView indexes items and loadedItems at the same positions, so both need at
        // least that many entries.
        return this.activity.dataList == null || this.activity.items == null ? 0 : this.activity.dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.activity.dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExchangeViewHolder exchangeViewHolder;
        // A new row view is inflated and its child views are cached in a holder stored as the
        // view's tag. Recycled rows reuse that holder, so every shown field below has to be set
        // again for each position.
        if (view == null) {
            view = this.inflater.inflate(R.layout.exchange_listview_item, null);
            exchangeViewHolder = new ExchangeViewHolder(this.activity);
            exchangeViewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
            exchangeViewHolder.praiseFlag = (ImageView) view.findViewById(R.id.praise_flag);
            exchangeViewHolder.nameText = (TextView) view.findViewById(R.id.name);
            exchangeViewHolder.timeText = (TextView) view.findViewById(R.id.time);
            exchangeViewHolder.extraText = (TextView) view.findViewById(R.id.extra_info);
            exchangeViewHolder.contentText = (TextView) view.findViewById(R.id.content);
            exchangeViewHolder.replyLayout = (LinearLayout) view.findViewById(R.id.reply_info_panel);
            exchangeViewHolder.praiseLayout = (LinearLayout) view.findViewById(R.id.praise_panel);
            exchangeViewHolder.extraLayout = (LinearLayout) view.findViewById(R.id.extra_info_panel);
            exchangeViewHolder.photoLayout = (LinearLayout) view.findViewById(R.id.photo_panel);
            exchangeViewHolder.praiseIcon = (ImageView) view.findViewById(R.id.praise_icon);
            exchangeViewHolder.praiseCount = (TextView) view.findViewById(R.id.praise_count);
            exchangeViewHolder.replyCount = (TextView) view.findViewById(R.id.reply_count);
            exchangeViewHolder.photoGrid = (NoScrollGridView) view.findViewById(R.id.photo_grid);
            view.setTag(exchangeViewHolder);
        } else {
            exchangeViewHolder = (ExchangeViewHolder) view.getTag();
        }
        Map map = (Map) this.activity.items.get(i);
        // The praise flag marker shows only when the activity's containsId accepts the post's id.
        if (this.activity.containsId((String) map.get("id"))) {
            exchangeViewHolder.praiseFlag.setVisibility(View.VISIBLE);
        } else {
            exchangeViewHolder.praiseFlag.setVisibility(View.GONE);
        }
        ArrayList arrayList = (ArrayList) map.get("subjectpic");
        // The photo grid is hidden when subjectpic is missing or empty. It still gets a fresh
        // adapter and click listener, and ImageGridAdapter treats a null list as zero cells.
        if (arrayList == null || arrayList.size() == 0) {
            exchangeViewHolder.photoGrid.setVisibility(View.GONE);
        } else {
            exchangeViewHolder.photoGrid.setVisibility(View.VISIBLE);
        }
        exchangeViewHolder.photoGrid.setAdapter(new ImageGridAdapter(this.activity, arrayList));
        exchangeViewHolder.photoGrid.setOnItemClickListener(new ImageClickListener(this, arrayList));
        XUtilsHolder.getXUtils(this.activity).display(exchangeViewHolder.avatar, (String) map.get("pic"));
        exchangeViewHolder.nameText.setText((String) map.get("name"));
        com.lorvaren.xuanr_preschooledu_parent.util.DateUtils dateUtils = new com.lorvaren.xuanr_preschooledu_parent.util.DateUtils();
        exchangeViewHolder.timeText.setText(dateUtils.formatToDateMinute((String) map.get("time")));
        exchangeViewHolder.extraText.setVisibility(View.GONE);
        SpannableStringBuilder buildFaceText = this.activity.buildFaceText(exchangeViewHolder.contentText, (String) map.get("content"));
        exchangeViewHolder.contentText.setText(buildFaceText);
        String str = (String) map.get("goodnums");
        Log.i("INFO", i + "~~~~~~~~~~" + ((String) map.get("zanflag")));
        // Praised either on the server or locally in this session
        if ("Y".equals((String) map.get("zanflag")) || ((Boolean) this.activity.loadedItems.get(i)).booleanValue()) {
            // A zero count without a praise in this session shows the word "赞" instead of a number.
            if ("0".equals(str) && !((Boolean) this.activity.loadedItems.get(i)).booleanValue()) {
                exchangeViewHolder.praiseCount.setText("赞");
            } else {
                // Example: goodnums "3" with zanflag "Y" and no local praise shows 3. The same "3"
                // praised in this session shows 4, and "0" praised in this session shows 1.
                int intValue = Integer.valueOf(str).intValue();
                if (((Boolean) this.activity.loadedItems.get(i)).booleanValue()) {
                    intValue++;
                }
                exchangeViewHolder.praiseCount.setText(new StringBuilder(String.valueOf(intValue)).toString());
            }
            // Praised rows get the highlighted icon and a blue count. Unpraised rows get the plain
            // icon and a grey count.
            exchangeViewHolder.praiseIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.zan_icon_pre));
            exchangeViewHolder.praiseCount.setTextColor(this.activity.getResources().getColor(R.color.zl_blue));
        } else {
            // An unpraised row shows the raw count string, or the word "赞" (praise) when the count
            // is "0".
            if ("0".equals(str)) {
                exchangeViewHolder.praiseCount.setText("赞");
            } else {
                exchangeViewHolder.praiseCount.setText(str);
            }
            exchangeViewHolder.praiseIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.dianzan));
            exchangeViewHolder.praiseCount.setTextColor(this.activity.getResources().getColor(R.color.text_grey_color));
        }
        // The listener receives the row's map, position, holder and raw count string, so a tap can
        // restyle this row's views directly without waiting for a rebind.
        exchangeViewHolder.praiseLayout.setOnClickListener(new PraiseClickListener(this, map, i, exchangeViewHolder, str));
        // The reply count shows the word "评论" (comment) for "0", and innums as given otherwise.
        if ("0".equals((String) map.get("innums"))) {
            exchangeViewHolder.replyCount.setText("评论");
        } else {
            exchangeViewHolder.replyCount.setText((String) map.get("innums"));
        }
        return view;
    }
}
