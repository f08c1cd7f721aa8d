/*
 * Sends a new topic when the send button is clicked. Each path in ImageStore.imagePaths is mapped
 * to a JPEG file with the same base name under ImageFiles.directory. Each of those files that
 * exists is stored in activity.selectedPaths in the form given by
 * PublishedActivity.encodeFileToBase64. Then, if the input text is not empty, the listener shows a
 * cancelable progress dialog, disables the send button and calls ServerDao.addParentComment, whose
 * reply goes to activity.requestListener. Empty text only shows a toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 发表评论点击事件 */
class PublishClickListener implements View.OnClickListener {

    final PublishedActivity activity;

    PublishClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> photoNames = new ArrayList<String>();
        ArrayList<String> pictureTypes = new ArrayList<String>();
        for (int i = 0; i < ImageStore.imagePaths.size(); i++) {
            // Takes the base name between the last slash and the last dot. For example,
            // /sdcard/DCIM/a.b.jpg gives a.b, which is looked up as ImageFiles.directory plus
            // "a.b.JPEG".
            String photoName = ((String) ImageStore.imagePaths
                    .get(i))
                    .substring(
                            ((String) ImageStore.imagePaths.get(i)).lastIndexOf("/") + 1,
                            ((String) ImageStore.imagePaths.get(i)).lastIndexOf("."));
            photoNames.add(ImageFiles.directory + photoName + ".JPEG");
            pictureTypes.add("JPEG");
        }
        // Cleared first so repeated clicks do not append. A file that is missing or fails to
        // encode is skipped, so selectedPaths can be shorter than pictureTypes.
        activity.selectedPaths.clear();
        for (int j = 0; j < photoNames.size(); j++) {
            File photoFile = new File(photoNames.get(j));
            if (photoFile.exists()) {
                try {
                    activity.selectedPaths.add(PublishedActivity.encodeFileToBase64(photoFile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String inputContent = activity.inputEdit.getText().toString();
        if (!TextUtils.isEmpty(inputContent)) {
            activity.progressDialog = ProgressDialog.show(
                    activity,
                    "发表话题", "话题发表中，请稍等...", true, true,
                    new PublishCancelListener(this));
            activity.serverDao = new ServerDao(activity, false);
            activity.sendLayout.setClickable(false);
            String dynamicType = "2";
            String memoryViewable = "1";
            String title = inputContent;
            String dynamicViewable = "3";
            String parentId = activity.mainId;
            // requestId is the parent id with the current millisecond time appended, and it fills
            // both of the first two parameters.
            String requestId = new StringBuilder(String.valueOf(parentId))
                    .append(new Date().getTime()).toString();
            activity.serverDao
                    .addParentComment(requestId, requestId,
                            activity.circleId, parentId, activity.nickName, dynamicType,
                            memoryViewable, title, dynamicViewable, activity.picture,
                            pictureTypes, activity.selectedPaths, parentId, activity.session,
                            activity.requestListener);
        } else {
            Toast.makeText(activity, "不能为空！", Toast.LENGTH_SHORT).show();
        }
    }
}
