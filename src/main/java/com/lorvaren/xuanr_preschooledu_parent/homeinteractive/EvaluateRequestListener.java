package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.Map;

class EvaluateRequestListener
  implements ServerDao.RequestListener
{
  final TeacherEvaluateActivity activity;
  
  EvaluateRequestListener(TeacherEvaluateActivity paramTeacherEvaluateActivity)
  {
    activity = paramTeacherEvaluateActivity;
  }
  
  /**
   * Success only for a non-null map whose ERRORCODE is "0000"; a null map takes the failure path.
   */
  public void requestListener(Map paramMap)
  {
    if ((paramMap != null) && (paramMap.get("ERRORCODE").equals("0000")))
    {
      String str = (String)paramMap.get("SUCCESSFULINFO");
      activity.resultHandler.sendEmptyMessage(1001);
      if (str != null)
      {
        // Toast needs a Looper on the calling thread; prepare gives this thread one and loop runs
        // it so the toast shows.
        Looper.prepare();
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
        Looper.loop();
      }
      return;
    }
    String str = paramMap == null ? null : (String)paramMap.get("ERRORDESTRIPTION");
    activity.resultHandler.sendEmptyMessage(1002);
    if (str != null)
    {
      Looper.prepare();
      Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
      Looper.loop();
    }
  }
}
