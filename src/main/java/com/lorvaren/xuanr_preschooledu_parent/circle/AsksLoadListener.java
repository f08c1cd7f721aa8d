/*
 * Handles the server reply that loads a post's comment list for ClassExchangeInfoActivity. On
 * failure it posts message 1001 and toasts the server's description when one is given. On success
 * it stores the "asks" list in the activity's subjectPics and posts 1003.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class AsksLoadListener implements RequestListener {
    final ClassExchangeInfoActivity activity;

    AsksLoadListener(ClassExchangeInfoActivity classExchangeInfoActivity) {
        this.activity = classExchangeInfoActivity;
    }

    @Override
    public void requestListener(Map map) {
        if (map == null || !"0000".equals(map.get("ERRORCODE"))) {
            String str = map == null ? null : (String) map.get("ERRORDESTRIPTION");
            this.activity.handler.sendEmptyMessage(1001);
            if (str != null) {
                ToastUtil.show(this.activity, str);
                return;
            }
            return;
        }
        this.activity.subjectPics = (ArrayList) map.get("asks");
        // An absent list becomes an empty one, so a comment posted later still has a list to be
        // prepended to.
        if (this.activity.subjectPics == null) {
            this.activity.subjectPics = new ArrayList();
        }
        this.activity.handler.sendEmptyMessage(1003);
    }
}
