/*
 * Runnable that fetches one teacher plan's detail by id, tagged BABYPARENT-TEACHER-PLANDETAIL. It
 * fills a map with user id, session and plan id and hands it, the Hessian proxy and the listener
 * to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherPlanDetailTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String username;
  private final String backsession;
  private final String id;
  private final ServerDao.RequestListener mRequestListener;

  /**
   * Argument order is username, session, then id, so a caller that swaps the id and session
   * strings still compiles.
   */
  TeacherPlanDetailTask(ServerDao serverDao, String username, String backsession, String id, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.username = username;
    this.backsession = backsession;
    this.id = id;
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
      params.put("JUDGEMETHOD", "BABYPARENT-TEACHER-PLANDETAIL");
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      // The plan id is sent under key ID, the same key that the detail tasks for sub-accounts and
      // knowledge entries use.
      params.put("ID", this.id);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
