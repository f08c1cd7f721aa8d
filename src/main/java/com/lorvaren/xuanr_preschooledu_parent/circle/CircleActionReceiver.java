/*
 * Broadcast receiver that turns two intent actions into handler messages on ClassExchangeActivity:
 * "quanzi-action-name" posts 1002 and "circle-action-name" posts 1007.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CircleActionReceiver extends BroadcastReceiver {
    final ClassExchangeActivity activity;

    CircleActionReceiver(ClassExchangeActivity classExchangeActivity) {
        this.activity = classExchangeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The two checks are independent ifs, and any other action is ignored.
        if ("quanzi-action-name".equals(action)) {
            this.activity.handler.sendEmptyMessage(1002);
        }
        if ("circle-action-name".equals(action)) {
            this.activity.handler.sendEmptyMessage(1007);
        }
    }
}
