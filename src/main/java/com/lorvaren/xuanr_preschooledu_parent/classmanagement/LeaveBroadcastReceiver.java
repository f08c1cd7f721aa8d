/*
 * Receives the "qingjiaaction" broadcast, which LeaveHandler sends after a leave request is
 * accepted. It then posts message 1002 to the leave fragment's handler, which fetches the leave
 * records from the server again.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LeaveBroadcastReceiver extends BroadcastReceiver {
    final Babykecheng_qingjiaFragment fragment;

    LeaveBroadcastReceiver(Babykecheng_qingjiaFragment babykecheng_qingjiaFragment) {
        super();
        this.fragment = babykecheng_qingjiaFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("qingjiaaction".equals(intent.getAction())) {
            fragment.handler.sendEmptyMessage(1002);
        }
    }
}
