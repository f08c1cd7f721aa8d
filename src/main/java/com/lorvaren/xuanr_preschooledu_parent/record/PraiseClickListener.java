/*
 * Handles a praise tap on one topic row. Only flagNo "1" accounts may praise, and only once:
 * either the item's zanflag or the local selectedList entry blocks a repeat. A new praise updates
 * the row at once, then sends ParentSomePraise with the item id.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.Map;

class PraiseClickListener
  implements View.OnClickListener
{
  final TopicListAdapter adapter;
  private final Map item;
  private final int position;
  private final ExchangeItemViewHolder holder;
  /**
   * The count shown when the row was bound; it must be a decimal integer string, or
   * Integer.valueOf throws.
   */
  private final String praiseCount;

  PraiseClickListener(TopicListAdapter adapter, Map item, int position, ExchangeItemViewHolder holder, String praiseCount)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
    this.holder = holder;
    this.praiseCount = praiseCount;
  }

  @Override
  public void onClick(View view)
  {
    if ("1".equals(this.adapter.activity.flagNo))
    {
      if (!"Y".equals((String)this.item.get("zanflag")) && !((Boolean)this.adapter.activity.selectedList.get(this.position)).booleanValue())
      {
        this.holder.praiseIcon.setImageDrawable(this.adapter.activity.getResources().getDrawable(2130837983));
        // If praiseCount is "4", the row shows 5 without waiting for the server.
        int count = Integer.valueOf(this.praiseCount).intValue() + 1;
        this.holder.praiseCountText.setText(String.valueOf(count));
        this.holder.praiseCountText.setTextColor(this.adapter.activity.getResources().getColor(2131099659));
        // Marking the position locally blocks a second tap before zanflag is refreshed.
        this.adapter.activity.selectedList.set(this.position, Boolean.valueOf(true));
        Log.i("INFO", String.valueOf(this.position) + "~~~~~~~~~~" + (String)this.item.get("id"));
        this.adapter.activity.serverDao.ParentSomePraise((String)this.item.get("id"), this.adapter.activity.mainId, this.adapter.activity.session, this.adapter.activity.commentListener);
      }
      else
      {
        Toast.makeText(this.adapter.activity, "已经点过赞", 0).show();
      }
    }
    else
    {
      Toast.makeText(this.adapter.activity, "亲！子账号无权操作呦~", 0).show();
    }
  }
}
