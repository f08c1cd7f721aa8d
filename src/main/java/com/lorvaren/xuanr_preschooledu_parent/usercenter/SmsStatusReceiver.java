/*
 * Receives the sent and delivered status broadcasts for a text message and reports them as toasts
 * through the owning AddFamilyMemberActivity; a successful send also closes its smsDialog. That
 * activity registers two instances, one per action, and each instance picks its branch by the
 * intent's action.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsStatusReceiver extends BroadcastReceiver {
    final AddFamilyMemberActivity activity;

    public SmsStatusReceiver(AddFamilyMemberActivity addfamilymemberactivity) {
        super();
        activity = addfamilymemberactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AddFamilyMemberActivity.SMS_SEND_ACTION)) {
            try {
                // getResultCode carries the status set for the broadcast; only success and generic
                // failure produce a toast, and any other code shows nothing.
                switch (getResultCode()) {
                    case android.app.Activity.RESULT_OK:
                        activity.showToast("发送成功", true);
                        activity.smsDialog.cancel();
                        break;
                    case android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    	activity.showToast("发送失败", true);
                        break;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (intent.getAction().equals(AddFamilyMemberActivity.SMS_DELIVERED_ACTION)) {
        	  try {
                  switch (getResultCode()) {
                      // A delivery report shows the same success text as a send but leaves the
                      // dialog alone.
                      case android.app.Activity.RESULT_OK:
                          activity.showToast("发送成功", true);
                          break;
                      case android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                      	activity.showToast("短信未送达", true);
                          break;
                  }
              } catch (Exception e) {
                  e.getStackTrace();
              }
        }
    }
}
