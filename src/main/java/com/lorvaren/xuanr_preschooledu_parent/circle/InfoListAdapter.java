/*
 * Adapter for ClassExchangeInfoActivity's comment list. Its rows are maps passed in through
 * setItems, either the list AsksLoadListener stores in subjectPics or that list after
 * ExchangeInfoHandler prepends a comment just posted. Each row shows avatar, name and a relative
 * time, followed by either emoticon-rendered text or a voice bubble whose tap plays the clip
 * through VoicePlayClickListener.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.List;
import java.util.Map;

public class InfoListAdapter extends BaseAdapter {
    final ClassExchangeInfoActivity activity;
    private Context context;
    private List items;

    public InfoListAdapter(ClassExchangeInfoActivity classExchangeInfoActivity, Context context) {
        this.activity = classExchangeInfoActivity;
        this.context = context;
    }

    /**
     * Null is ignored, so the last list stays shown. The list is held, not copied, so the
     * handler's later add to subjectPics appears after the next setItems call.
     */
    public void setItems(List list) {
        if (list != null) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row. commentCountView (extra_info) carries the
        // time text, and praiseIcon (class_voice_img) is the image that the voice animation plays
        // in.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.exchange_info_listview_item, null, false);
            viewHolder = new ViewHolder(this.activity);
            viewHolder.headView = (ImageView) view.findViewById(R.id.avatar);
            viewHolder.nameView = (TextView) view.findViewById(R.id.class_circle_item_content_nickname);
            viewHolder.contentView = (TextView) view.findViewById(R.id.reply_info_panel);
            viewHolder.pictureLayout = (LinearLayout) view.findViewById(R.id.contype_2_panel);
            viewHolder.praiseCountView = (TextView) view.findViewById(R.id.class_voice_second);
            viewHolder.praiseIcon = (ImageView) view.findViewById(R.id.class_voice_img);
            viewHolder.commentCountView = (TextView) view.findViewById(R.id.extra_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both panels are hidden first, so a recycled row never keeps the other content type's
        // panel. A row whose contenttype is neither "1" nor "2" ends with both panels hidden.
        viewHolder.contentView.setVisibility(View.GONE);
        viewHolder.pictureLayout.setVisibility(View.GONE);
        Map map = (Map) this.items.get(i);
        XUtilsHolder.getXUtils(this.activity).display(viewHolder.headView, (String) map.get("pic"));
        viewHolder.nameView.setText((String) map.get("name"));
        // The stored time string is converted by DateUtils.toUnixSeconds and then shown through
        // formatTimeAgo as a relative time.
        String unixSeconds = DateUtils.toUnixSeconds((String) map.get("time"));
        viewHolder.commentCountView.setText(DateUtils.formatTimeAgo(unixSeconds));
        // Content type 1 is text, type 2 is a voice clip
        if ("1".equals((String) map.get("contenttype"))) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.pictureLayout.setVisibility(View.GONE);
            SpannableStringBuilder parseFaces = this.activity.parseFaces(viewHolder.contentView, (String) map.get("content"));
            viewHolder.contentView.setText(parseFaces);
        } else if ("2".equals((String) map.get("contenttype"))) {
            viewHolder.contentView.setVisibility(View.GONE);
            viewHolder.pictureLayout.setVisibility(View.VISIBLE);
            // The voice bubble's listener receives this row's animation image and map, so playback
            // uses this row's id and content.
            ImageView imageView = viewHolder.praiseIcon;
            viewHolder.pictureLayout.setOnClickListener(new VoicePlayClickListener(this, imageView, map));
        }
        return view;
    }
}
