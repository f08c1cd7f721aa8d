/*
 * Closes TeacherEvaluateActivity when it receives message 1001 and ignores every other code;
 * created without a Looper, it runs on the looper of the thread that built it.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Handler;
import android.os.Message;

class EvaluateHandler
  extends Handler
{
  final TeacherEvaluateActivity activity;
  
  EvaluateHandler(TeacherEvaluateActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 1001: 
      activity.finish();
      break;
    default: 
      break;
    }
  }
}
