/*
 * Applies PersonalMessageFragment's list updates on the handler's thread. Codes 1001, 1003 and
 * 1004 each stop the pull-to-refresh and load-more indicators, and 1003 first hands dataList to
 * messageAdapter. All other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Handler;
import android.os.Message;

class MessageUpdateHandler extends Handler {

    final PersonalMessageFragment fragment;

    MessageUpdateHandler(PersonalMessageFragment personalMessageFragment) {
        this.fragment = personalMessageFragment;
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
            // Binding before the indicators stop means the new rows are already in place when the
            // spinners go away.
            this.fragment.messageAdapter.setData(this.fragment.dataList);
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
