/*
 * Handles the server reply to posting a comment from ClassExchangeInfoActivity. On failure it
 * posts 1001 and toasts the server's description if present. On success it posts 1002, the message
 * ExchangeInfoHandler answers by prepending the new comment, and toasts "评论成功!" (comment posted).
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class CommentResultListener implements RequestListener {
    final ClassExchangeInfoActivity activity;

    CommentResultListener(ClassExchangeInfoActivity classExchangeInfoActivity) {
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
        this.activity.handler.sendEmptyMessage(1002);
        ToastUtil.show(this.activity, "评论成功!");
    }
}
