/*
 * Submits the add-recommendation form. It reads the five text fields of AddRecommendActivity and
 * refuses with a long toast if title, content, date or place is empty. Otherwise it passes the
 * values, with the activity's mainId and sessionId, to serverDao.addFriendRecommend, and the reply
 * goes to the activity's requestListener.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;
import android.widget.Toast;

class AttachClickListener implements View.OnClickListener {

    final AddRecommendActivity activity;

    AttachClickListener(AddRecommendActivity addRecommendActivity) {
        this.activity = addRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        String recommendtitle = this.activity.titleEdit.getText().toString()
                .trim();
        String recommendtext = this.activity.contentEdit.getText().toString()
                .trim();
        String recommenddate = this.activity.dateEdit.getText().toString()
                .trim();
        String recommendplace = this.activity.placeEdit.getText().toString()
                .trim();
        String recommendtime = this.activity.timeEdit.getText().toString()
                .trim();

        // The time field is not checked here, so an empty time is sent as it is.
        if (recommendtitle == null || "".equals(recommendtitle)
                || recommendtext == null || "".equals(recommendtext)
                || recommenddate == null || "".equals(recommenddate)
                || recommendplace == null || "".equals(recommendplace)) {

            Toast.makeText(this.activity, "有未填项", Toast.LENGTH_LONG).show();

        } else {

            if (recommenddate != null && !"".equals(recommenddate)) {
                // The date arrives from DateSetListener as year-MM-dd, and joining the three parts
                // drops the dashes, so year-01-07 becomes year0107.
                String[] dateArr = recommenddate.split("-");
                recommenddate = dateArr[0] + dateArr[1] + dateArr[2];
            }

            // In this call the time comes before the date in the argument order.
            this.activity.serverDao.addFriendRecommend(recommendtitle,
                    recommendtext, recommendtime, recommenddate,
                    recommendplace, this.activity.mainId,
                    this.activity.sessionId, this.activity.requestListener);
        }
    }
}
