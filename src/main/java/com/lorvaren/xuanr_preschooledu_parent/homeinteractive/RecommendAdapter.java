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

/**
 * Row adapter whose data lives on the fragment's pendingList, not in the adapter, so the fragment
 * and adapter always read the same list.
 */
class RecommendAdapter
  extends BaseAdapter
{
  final RecommendFragment fragment;
  private LayoutInflater inflater;
  
  RecommendAdapter(RecommendFragment paramRecommendFragment)
  {
    fragment = paramRecommendFragment;
    this.inflater = LayoutInflater.from(paramRecommendFragment.getActivity());
  }
  
  /**
   * A null list is ignored and the previous rows stay shown.
   */
  public void setItems(List paramList)
  {
    if (paramList != null)
    {
      fragment.pendingList = paramList;
      notifyDataSetChanged();
    }
  }
  
  /**
   * Zero rows until a list has been set.
   */
  public int getCount()
  {
    if (fragment.pendingList == null) {
      return 0;
    }
    return fragment.pendingList.size();
  }
  
  public Object getItem(int paramInt)
  {
    return fragment.pendingList.get(paramInt);
  }
  
  /**
   * Row position doubles as the id, so ids are not stable across list changes.
   */
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @SuppressLint({"InflateParams"})
  public View getView(final int position, View paramView, ViewGroup paramViewGroup)
  {
    ItemViewHolder localItemViewHolder;
    if (paramView == null)
    {
      // Inflated without a parent, which the lint suppression covers; the layout's root params are
      // not applied.
      paramView = this.inflater.inflate(R.layout.recommend_list_item, null);
      localItemViewHolder = new ItemViewHolder();
      localItemViewHolder.statusText = ((TextView)paramView.findViewById(R.id.recommend_status));
      localItemViewHolder.checkIcon = ((ImageView)paramView.findViewById(R.id.recommend_check));
      localItemViewHolder.nameText = ((TextView)paramView.findViewById(R.id.recommend_name));
      localItemViewHolder.timeText = ((TextView)paramView.findViewById(R.id.recommend_time));
      localItemViewHolder.telText = ((TextView)paramView.findViewById(R.id.recommend_tel));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    // Both indicators start GONE so a recycled row does not keep the previous row's state.
    localItemViewHolder.statusText.setVisibility(View.GONE);
    localItemViewHolder.checkIcon.setVisibility(View.GONE);
    // Overwrites the fragment's accessInfo on every bind, so it holds the last row drawn, not a
    // chosen one.
    fragment.accessInfo = ((Map)fragment.pendingList.get(position));
    localItemViewHolder.nameText.setText((String)fragment.accessInfo.get("name"));
    localItemViewHolder.telText.setText((String)fragment.accessInfo.get("tel"));
    DateUtils localDateUtils = new DateUtils();
    localItemViewHolder.timeText.setText(localDateUtils.formatToShortDateTime((String)fragment.accessInfo.get("time")));
    String type = (String)fragment.accessInfo.get("type");
    // "Y" shows only the check icon, "N" the "未审核" label; any other value, null included, shows
    // "不通过".
    if ("Y".equals(type))
    {
      localItemViewHolder.statusText.setVisibility(View.GONE);
      localItemViewHolder.checkIcon.setVisibility(View.VISIBLE);
    }
    else if ("N".equals(type))
    {
      localItemViewHolder.statusText.setVisibility(View.VISIBLE);
      localItemViewHolder.checkIcon.setVisibility(View.GONE);
      localItemViewHolder.statusText.setText("未审核");
    }
    else
    {
      localItemViewHolder.statusText.setVisibility(View.VISIBLE);
      localItemViewHolder.checkIcon.setVisibility(View.GONE);
      localItemViewHolder.statusText.setText("不通过");
    }
    return paramView;
  }
}
