/*
 * Main-thread handler for ClassExchangeInfoActivity that applies results to the comment list.
 * Message 1002 builds a comment map from the activity's own picture, nickName and pendingContent,
 * stamps it with the current time, puts it at index 0 of subjectPics and hands the list to
 * listAdapter. Message 1003 only rebinds subjectPics, and other codes do nothing here.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class ExchangeInfoHandler extends Handler {
    final ClassExchangeInfoActivity activity;

    ExchangeInfoHandler(ClassExchangeInfoActivity classExchangeInfoActivity) {
        this.activity = classExchangeInfoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // A comment was posted: prepend it locally (type 1 text, type 2 voice)
            case 1002:
                // The time string uses the yyyyMMddHHmmss pattern, so InfoListAdapter passes it
                // through DateUtils.toUnixSeconds the same way as any other row's time.
                String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                HashMap hashMap = new HashMap();
                // For a text comment, the input box is cleared, the keyboard and a visible
                // emoticon panel are hidden, and the shown comment count goes up by one before the
                // row is added.
                if (this.activity.commentType == 1) {
                    this.activity.commentEdit.setText("");
                    this.activity.hideSoftInput();
                    if (this.activity.faceContainer.getVisibility() == 0) {
                        this.activity.faceContainer.setVisibility(View.GONE);
                    }
                    ClassExchangeInfoActivity classExchangeInfoActivity = this.activity;
                    classExchangeInfoActivity.commentCount = classExchangeInfoActivity.commentCount + 1;
                    this.activity.commentNumText.setText("" + this.activity.commentCount);
                    hashMap.put("pic", this.activity.picture);
                    hashMap.put("name", this.activity.nickName);
                    hashMap.put("content", this.activity.pendingContent);
                    hashMap.put("contenttype", "1");
                    hashMap.put("time", format);
                    this.activity.subjectPics.add(0, hashMap);
                    this.activity.listAdapter.setItems(this.activity.subjectPics);
                } else if (this.activity.commentType == 2) {
                    hashMap.put("id", this.activity.pendingId);
                    hashMap.put("pic", this.activity.picture);
                    hashMap.put("name", this.activity.nickName);
                    hashMap.put("contenttype", "2");
                    hashMap.put("content", this.activity.pendingContent);
                    hashMap.put("time", format);
                    this.activity.subjectPics.add(0, hashMap);
                    this.activity.listAdapter.setItems(this.activity.subjectPics);
                }
                break;
            case 1003:
                this.activity.listAdapter.setItems(this.activity.subjectPics);
                break;
            default:
                break;
        }
    }
}
