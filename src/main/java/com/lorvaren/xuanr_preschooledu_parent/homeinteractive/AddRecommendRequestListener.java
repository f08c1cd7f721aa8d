/*
 * Handles the server's reply to adding a recommendation. Code "0000" sends message 1001 to the
 * activity's resultHandler and toasts the success text. Code "0001" sends 1002 and toasts the
 * error text.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class AddRecommendRequestListener implements RequestListener {

    final AddRecommendActivity activity;

    AddRecommendRequestListener(AddRecommendActivity addRecommendActivity) {
        this.activity = addRecommendActivity;
    }

    @Override
    public void requestListener(Map resultMap) {
        // A null map, or any code other than these two, sends no message and shows no toast.
        if (resultMap != null && resultMap.get("ERRORCODE").equals("0000")) {

            String successText = (String) resultMap.get("SUCCESSFULINFO");

            // The message goes out before the toast, and the toast is skipped when the server gave
            // no text.
            this.activity.resultHandler.sendEmptyMessage(1001);

            if (successText != null) {
                ToastUtil.show(this.activity, successText);
            }

        } else if (resultMap != null && resultMap.get("ERRORCODE").equals("0001")) {

            String errorText = (String) resultMap.get("ERRORDESTRIPTION");

            this.activity.resultHandler.sendEmptyMessage(1002);

            if (errorText != null) {
                ToastUtil.show(this.activity, errorText);
            }
        }
    }
}
