package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;

import java.util.Map;

class EvaluateRequestListener
  implements ServerDao.RequestListener
{
  final TeacherEvaluateActivity activity;
  
  EvaluateRequestListener(TeacherEvaluateActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Success only for a non-null map whose ERRORCODE is "0000"; a null map takes the failure path.
   */
  public void requestListener(Map map)
  {
    if ((map != null) && (map.get("ERRORCODE").equals("0000")))
    {
      String str = (String)map.get("SUCCESSFULINFO");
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
    String str = map == null ? null : (String)map.get("ERRORDESTRIPTION");
    activity.resultHandler.sendEmptyMessage(1002);
    if (str != null)
    {
      Looper.prepare();
      Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
      Looper.loop();
    }
  }
}
