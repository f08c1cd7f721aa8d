/*
 * Turns the server reply to a topic publish into a message for the activity's handler. An
 * ERRORCODE of "0000" sends 1001, while a null reply or any other code sends 1002. In both cases a
 * non-null ERRORDESTRIPTION is shown as a toast after the message is queued.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

/** 发表话题请求回调 */
class PublishRequestListener implements ServerDao.RequestListener {

    final PublishedActivity activity;

    PublishRequestListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestListener(Map responseParams) {
        String message;
        if (responseParams == null
                || !responseParams.get("ERRORCODE").equals("0000")) {
            // A null reply has no description, so no toast is shown.
            message = responseParams == null ? null : (String) responseParams
                    .get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1002);
            if (message != null) {
                ToastUtil.show(activity, message);
            }
            return;
        } else {
            message = (String) responseParams.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1001);
            if (message != null) {
                ToastUtil.show(activity, message);
            }
        }
    }
}
