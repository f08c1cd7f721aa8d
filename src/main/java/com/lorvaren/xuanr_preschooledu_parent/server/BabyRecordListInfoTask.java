/*
 * Requests a baby's record entries for a given year-month and week. run builds a Hessian
 * UserLogAPI proxy and puts baby id, year_month, week_no, user id, class id and session into the
 * map with the operation name. It then passes the map to serverDao.netLink with the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class BabyRecordListInfoTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String babyid;
  private final String yearMonth;
  private final String weekNo;
  private final String userid;
  private final String classid;
  private final String session;
  private final ServerDao.RequestListener requestListener;

  BabyRecordListInfoTask(ServerDao serverDao, String babyid, String yearMonth, String weekNo, String userid, String classid, String session, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.babyid = babyid;
    this.yearMonth = yearMonth;
    this.weekNo = weekNo;
    this.userid = userid;
    this.classid = classid;
    this.session = session;
    this.requestListener = requestListener;
  }

  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      client.setOverloadEnabled(false);
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map securityMap = new HashMap();
      // Key names mix casing (BabyID, year_month, classid) and are sent exactly as written, so
      // changing their case changes the request.
      securityMap.put("JUDGEMETHOD", "PARENT-DANGAN-LISTINFO");
      securityMap.put("BabyID", this.babyid);
      securityMap.put("year_month", this.yearMonth);
      securityMap.put("week_no", this.weekNo);
      securityMap.put("USERID", this.userid);
      securityMap.put("classid", this.classid);
      securityMap.put("SESSION", this.session);
      this.serverDao.netLink(api, securityMap, this.requestListener);
    }
    catch (MalformedURLException ex)
    {
      // Only URL errors are caught here; they are printed, and the listener is not notified.
      ex.printStackTrace();
    }
  }
}
