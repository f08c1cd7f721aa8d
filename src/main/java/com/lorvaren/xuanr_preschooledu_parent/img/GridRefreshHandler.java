/*
 * Redraws the image grid on message code 1, which ThumbnailLoader sends after each decoded image
 * and once when done. Other codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {

    final ImageGridAdapter adapter;

    GridRefreshHandler(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // 刷新图片
            adapter.notifyDataSetChanged();
            break;
        }
        super.handleMessage(msg);
    }
}
