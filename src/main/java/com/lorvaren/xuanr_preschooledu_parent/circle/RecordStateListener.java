/*
 * Maps recorder state changes onto ClassExchangeInfoActivity's hold-to-talk button. State 0 gives
 * the yellow "松开  结束" (release to end) look. State 2 restores the green "按住  说话" (hold to talk)
 * look and passes the recorder's getMp3Path result to sendImageComment, and any other state only
 * restores the green look.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import com.lorvaren.xuanr_preschooledu_parent.R;

class RecordStateListener implements com.lorvaren.xuanr_preschooledu_parent.record.RecordStateListener {
    final ClassExchangeInfoActivity activity;

    RecordStateListener(ClassExchangeInfoActivity classExchangeInfoActivity) {
        this.activity = classExchangeInfoActivity;
    }

    @Override
    public void onStateChanged(int i) {
        switch (i) {
            // The class has the same simple name as the record package interface it implements,
            // which is why that interface is written out in full.
            case 0:
                this.activity.recordButton.setText("松开  结束");
                this.activity.recordButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.comm_yellow_btn_bg));
                break;
            // Recording finished: send the recorded file as a comment
            case 2:
                this.activity.recordButton.setText("按住  说话");
                this.activity.recordButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.comm_green_btn_bg));
                String path = this.activity.audioRecorder.getMp3Path();
                this.activity.sendImageComment(path);
                break;
            default:
                this.activity.recordButton.setText("按住  说话");
                this.activity.recordButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.comm_green_btn_bg));
                break;
        }
    }
}
