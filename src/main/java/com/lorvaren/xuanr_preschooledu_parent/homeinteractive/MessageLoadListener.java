/*
 * Receives a page of personal messages for PersonalMessageFragment. On code "0000" it appends the
 * rows and their flags on the handler's thread, then sends 1003 to redraw. On a null map or any
 * other code it sends 1004, steps pageIndex back and toasts the server's text if there is any.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class MessageLoadListener implements RequestListener {

    final PersonalMessageFragment fragment;

    MessageLoadListener(PersonalMessageFragment personalMessageFragment) {
        this.fragment = personalMessageFragment;
    }

    @Override
    public void requestListener(Map resultMap) {
        if (resultMap != null && resultMap.get("ERRORCODE").equals("0000")) {
            // 请求成功
            List dataList = (List) resultMap.get("SUCCESSFULINFO");
            // The append is posted before 1003 is sent on the same handler, so it runs first and
            // MessageUpdateHandler binds the filled list.
            this.fragment.updateHandler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.dataList.addAll(dataList);

                    // The loop runs over the whole dataList after the append, so itemList ends
                    // with no fewer false (collapsed) flags than there are rows for MessageAdapter
                    // to read.
                    for (int index = 0; index < fragment.dataList.size(); index++) {
                        fragment.itemList.add(false);
                    }
                }
            });

            this.fragment.updateHandler.sendEmptyMessage(1003);

        } else {
            // 请求失败
            String text = resultMap != null ? (String) resultMap.get("ERRORDESTRIPTION") : null;
            this.fragment.updateHandler.sendEmptyMessage(1004);
            // The page that failed is asked for again by the next load-more.
            this.fragment.pageIndex--;
            if (text != null) {
                ToastUtil.show(this.fragment.getActivity(), (String) resultMap.get("ERRORDESTRIPTION"));
            }
        }
    }
}
