/*
 * Applies RecommendFragment's list updates on the handler's thread. Codes 1001, 1003 and 1004 each
 * stop the refresh and load-more indicators, and 1003 first passes dataList to
 * recommendAdapter.setItems. Any other code is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {

    final RecommendFragment fragment;

    RecommendHandler(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1001:
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
            break;
        case 1003:
            // By the time this runs, RecommendRequestListener's posted append has already run,
            // because that runnable was queued ahead of this message.
            this.fragment.recommendAdapter.setItems(this.fragment.dataList);
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
            break;
        case 1004:
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
            break;
        default:
            break;
        }
    }
}
