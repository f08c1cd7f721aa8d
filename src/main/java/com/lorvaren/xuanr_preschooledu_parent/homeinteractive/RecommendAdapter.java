/*
 * Binds rows of a list held on RecommendFragment, where each item is a Map with name, tel, time
 * and type entries. The list and the row being bound live on the fragment, as pendingList and
 * accessInfo, not in the adapter, so both read the same data. Rows reuse their views through
 * ItemViewHolder, and type chooses between a check icon and a status text.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.util.List;
import java.util.Map;

class RecommendAdapter
  extends BaseAdapter
{
  final RecommendFragment fragment;
  private LayoutInflater inflater;
  
  RecommendAdapter(RecommendFragment fragment)
  {
    this.fragment = fragment;
    this.inflater = LayoutInflater.from(fragment.getActivity());
  }
  
  /**
   * A null list is ignored and the current items stay in place.
   */
  public void setItems(List list)
  {
    if (list != null)
    {
      fragment.pendingList = list;
      notifyDataSetChanged();
    }
  }
  
  /**
   * Counts zero until a list has been set.
   */
  public int getCount()
  {
    if (fragment.pendingList == null) {
      return 0;
    }
    return fragment.pendingList.size();
  }
  
  public Object getItem(int position)
  {
    return fragment.pendingList.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  @SuppressLint({"InflateParams"})
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder holder;
    // A new row inflates its layout with no parent and keeps the looked-up views as its tag; a
    // reused row takes them back from the tag.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.recommend_list_item, null);
      holder = new ItemViewHolder();
      holder.statusText = ((TextView)convertView.findViewById(R.id.recommend_status));
      holder.checkIcon = ((ImageView)convertView.findViewById(R.id.recommend_check));
      holder.nameText = ((TextView)convertView.findViewById(R.id.recommend_name));
      holder.timeText = ((TextView)convertView.findViewById(R.id.recommend_time));
      holder.telText = ((TextView)convertView.findViewById(R.id.recommend_tel));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder)convertView.getTag();
    }
    // Both indicators are hidden first so a reused row drops the previous row's state before the
    // type check sets it again.
    holder.statusText.setVisibility(View.GONE);
    holder.checkIcon.setVisibility(View.GONE);
    // accessInfo is overwritten for each bound row, so after a pass it holds the last row that was
    // bound.
    fragment.accessInfo = ((Map)fragment.pendingList.get(position));
    holder.nameText.setText((String)fragment.accessInfo.get("name"));
    holder.telText.setText((String)fragment.accessInfo.get("tel"));
    // The raw time string goes through DateUtils.formatToShortDateTime before display.
    holder.timeText.setText(new DateUtils().formatToShortDateTime((String)fragment.accessInfo.get("time")));
    String type = (String)fragment.accessInfo.get("type");
    // "Y" shows only the check icon, "N" shows the status text 未审核, and any other value, null
    // included, shows 不通过.
    if ("Y".equals(type))
    {
      holder.statusText.setVisibility(View.GONE);
      holder.checkIcon.setVisibility(View.VISIBLE);
    }
    else if ("N".equals(type))
    {
      holder.statusText.setVisibility(View.VISIBLE);
      holder.checkIcon.setVisibility(View.GONE);
      holder.statusText.setText("未审核");
    }
    else
    {
      holder.statusText.setVisibility(View.VISIBLE);
      holder.checkIcon.setVisibility(View.GONE);
      holder.statusText.setText("不通过");
    }
    return convertView;
  }
}
