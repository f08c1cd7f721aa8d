/*
 * Runnable that requests teacher plans for a given year_month and week_day, tagged
 * BABYPARENT-TEACHER-PLANINFO. The map is sent with the listener through serverDao.netLink over a
 * Hessian UserLogAPI proxy.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherPlanListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String username;
  private final String backsession;
  private final String year_month;
  private final String week_day;
  private final ServerDao.RequestListener mRequestListener;

  TeacherPlanListTask(ServerDao serverDao, String username, String backsession, String year_month, String week_day, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.username = username;
    this.backsession = backsession;
    this.year_month = year_month;
    this.week_day = week_day;
    this.mRequestListener = mRequestListener;
  }
  
  @Override
  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      client.setOverloadEnabled(false);
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map params = new HashMap();
      params.put("JUDGEMETHOD", "BABYPARENT-TEACHER-PLANINFO");
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      // Both date strings are forwarded as given; no format check is done here, so a malformed
      // value reaches the server unchanged.
      params.put("year_month", this.year_month);
      params.put("week_day", this.week_day);
      // GETTIMES is fixed at "0" instead of coming from a caller, so every run sends the same
      // value for it.
      params.put("GETTIMES", "0");
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
