/*
 * Handles the reply to the evaluation request. ERRORCODE "0000" sends message 1001 to the
 * activity's resultHandler and shows SUCCESSFULINFO; any other reply sends 1002 and shows
 * ERRORDESTRIPTION. A null map counts as a failure, and a missing text shows no toast.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class EvaluateRequestListener
  implements ServerDao.RequestListener
{
  final TeacherEvaluateActivity activity;
  
  EvaluateRequestListener(TeacherEvaluateActivity activity)
  {
    this.activity = activity;
  }
  
  public void requestListener(Map map)
  {
    if ((map != null) && (map.get("ERRORCODE").equals("0000")))
    {
      String str = (String)map.get("SUCCESSFULINFO");
      activity.resultHandler.sendEmptyMessage(1001);
      if (str != null)
      {
        ToastUtil.show(activity, str);
      }
      return;
    }
    // With a null map there is no text to show, so only the 1002 message is sent.
    String str = map == null ? null : (String)map.get("ERRORDESTRIPTION");
    activity.resultHandler.sendEmptyMessage(1002);
    if (str != null)
    {
      ToastUtil.show(activity, str);
    }
  }
}
