/*
 * Tap handler for a feed row's praise panel, built by ExchangeListAdapter with the row's map,
 * position, holder and goodnums string. A row already praised on the server or in this session
 * gets only a "已经点过赞" (already praised) toast. Otherwise the row switches to the praised look at
 * once, loadedItems marks the position, and the praise request goes to serverDao with
 * activity.listListener as its callback.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.Map;

class PraiseClickListener implements View.OnClickListener {
    final ExchangeListAdapter adapter;
    private final Map item;
    private final int position;
    private final ExchangeViewHolder holder;
    private final String goodNums;

    PraiseClickListener(ExchangeListAdapter adapter, Map item, int position, ExchangeViewHolder holder, String goodNums) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
        this.goodNums = goodNums;
    }

    @Override
    public void onClick(View view) {
        if ("Y".equals((String) this.item.get("zanflag")) || ((Boolean) this.adapter.activity.loadedItems.get(this.position)).booleanValue()) {
            Toast.makeText(this.adapter.activity, "已经点过赞", Toast.LENGTH_SHORT).show();
            return;
        }
        this.holder.praiseIcon.setImageDrawable(this.adapter.activity.getResources().getDrawable(R.drawable.zan_icon_pre));
        // Example: goodnums "4" shows 5. Later binds show the same 5 because the adapter adds one
        // for a set loadedItems flag.
        this.holder.praiseCount.setText(new StringBuilder(String.valueOf(Integer.valueOf(this.goodNums).intValue() + 1)).toString());
        this.holder.praiseCount.setTextColor(this.adapter.activity.getResources().getColor(R.color.zl_blue));
        this.adapter.activity.loadedItems.set(this.position, Boolean.valueOf(true));
        this.adapter.activity.serverDao.ParentSomePraise((String) this.item.get("id"), this.adapter.activity.mainId, this.adapter.activity.session, this.adapter.activity.listListener);
    }
}
