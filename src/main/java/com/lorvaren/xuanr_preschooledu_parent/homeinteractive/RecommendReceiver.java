package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the recommendation list from the first page after an "add_recommend" broadcast.
 */
class RecommendReceiver extends BroadcastReceiver {

    final RecommendFragment fragment;

    RecommendReceiver(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("add_recommend")) {
            // Clearing before the request lets the next 1003 message show only fresh rows instead
            // of appending to old ones. The adapter shows dataList, so it is told at once.
            this.fragment.dataList.clear();
            this.fragment.recommendAdapter.notifyDataSetChanged();
            this.fragment.pageIndex = 1;
            // Requests page 1 with a page size of 10.
            this.fragment.serverDao.getRecommendList(
                    String.valueOf(this.fragment.pageIndex), "10",
                    this.fragment.mainId, this.fragment.sessionId, this.fragment.loadListener);
        }
    }
}
