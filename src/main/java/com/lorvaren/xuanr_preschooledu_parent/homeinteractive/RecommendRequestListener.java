/*
 * Receives a page of recommendations for RecommendFragment. Code "0000" appends the rows on the
 * handler's thread and then sends 1003. Code "0001" sends 1004, steps pageIndex back and toasts
 * the error text.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class RecommendRequestListener implements RequestListener {

    final RecommendFragment fragment;

    RecommendRequestListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void requestListener(Map resultMap) {
        // A null map, or any code other than "0000" and "0001", sends no message, so this listener
        // does not stop the list's refresh or load-more indicators in that case.
        if (resultMap != null && resultMap.get("ERRORCODE").equals("0000")) {
            // 请求成功
            List dataList = (List) resultMap.get("SUCCESSFULINFO");
            // Posting the append ahead of 1003 on the same handler makes it run first, so
            // RecommendHandler binds the filled dataList.
            this.fragment.updateHandler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.dataList.addAll(dataList);
                }
            });
            this.fragment.updateHandler.sendEmptyMessage(1003);
        } else if (resultMap != null && resultMap.get("ERRORCODE").equals("0001")) {
            // 请求失败
            String errorText = (String) resultMap.get("ERRORDESTRIPTION");
            this.fragment.updateHandler.sendEmptyMessage(1004);
            // The page that failed is asked for again by the next load-more.
            this.fragment.pageIndex--;
            if (errorText != null) {
                ToastUtil.show(this.fragment.getActivity(), errorText);
            }
        }
    }
}
