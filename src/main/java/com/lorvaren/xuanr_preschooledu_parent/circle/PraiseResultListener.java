/*
 * Handles the server reply to a praise request from ClassExchangeInfoActivity, and both paths post
 * message 1001. On failure it toasts the server's description when one is given. On success it
 * toasts "赞 +1" only when the reply also carries an ERRORDESTRIPTION value, and it does not show
 * that value's text.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class PraiseResultListener implements RequestListener {
    final ClassExchangeInfoActivity activity;

    PraiseResultListener(ClassExchangeInfoActivity classExchangeInfoActivity) {
        this.activity = classExchangeInfoActivity;
    }

    @Override
    public void requestListener(Map map) {
        if (map == null || !map.get("ERRORCODE").equals("0000")) {
            String str = map == null ? null : (String) map.get("ERRORDESTRIPTION");
            this.activity.handler.sendEmptyMessage(1001);
            if (str != null) {
                ToastUtil.show(this.activity, str);
                return;
            }
            return;
        }
        String str2 = (String) map.get("ERRORDESTRIPTION");
        this.activity.handler.sendEmptyMessage(1001);
        if (str2 != null) {
            ToastUtil.show(this.activity, "赞 +1");
        }
    }
}
