/*
 * Backs a list of comment entries, each a Map read by key, and fills a recycled row from the
 * entry. Each row shows either text passed through the activity's buildFaceText or a voice bar,
 * chosen by the contenttype value. A click on the voice bar plays the entry through
 * VoicePlayClickListener.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.List;
import java.util.Map;

public class ExchangeListAdapter extends BaseAdapter
{
  /**
   * Stays null until setItems receives a non-null list; getCount treats null as an empty list.
   */
  private List items;
  final ClassExchangeActivity activity;
  private Context context;

  public ExchangeListAdapter(ClassExchangeActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  public void setItems(List items)
  {
    // A null list is ignored: the previous items are kept and no refresh happens.
    if (items != null)
    {
      this.items = items;
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Row ids are just positions, so they change whenever items shift.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = LayoutInflater.from(this.context).inflate(2130903128, null, false);
    ImageView avatarView = (ImageView)convertView.findViewById(2131230731);
    TextView nameText = (TextView)convertView.findViewById(2131231104);
    TextView contentText = (TextView)convertView.findViewById(2131230736);
    LinearLayout voiceLayout = (LinearLayout)convertView.findViewById(2131231105);
    TextView durationText = (TextView)convertView.findViewById(2131231107);
    ImageView voiceIcon = (ImageView)convertView.findViewById(2131231106);
    TextView timeText = (TextView)convertView.findViewById(2131230750);
    // Both content views are hidden first because a recycled row may still show the other kind.
    // Then contenttype "1" shows the text, "2" shows the voice bar, and any other value leaves
    // both hidden.
    contentText.setVisibility(8);
    voiceLayout.setVisibility(8);
    Map item = (Map)this.items.get(position);
    XUtilsHolder.getInstance(this.activity).display(avatarView, (String)item.get("pic"));
    nameText.setText((String)item.get("name"));
    // The time string is converted to Unix seconds and shown as a relative time.
    timeText.setText(DateUtils.formatTimeAgo(DateUtils.toUnixSeconds((String)item.get("time"))));
    if ("1".equals((String)item.get("contenttype")))
    {
      contentText.setVisibility(0);
      voiceLayout.setVisibility(8);
      contentText.setText(this.activity.buildFaceText(contentText, (String)item.get("content")));
    }
    else if ("2".equals((String)item.get("contenttype")))
    {
      contentText.setVisibility(8);
      voiceLayout.setVisibility(0);
      voiceLayout.setOnClickListener(new VoicePlayClickListener(this, voiceIcon, item));
    }
    return convertView;
  }
}
