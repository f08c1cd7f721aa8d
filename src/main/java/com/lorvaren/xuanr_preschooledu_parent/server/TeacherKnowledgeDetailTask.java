/*
 * Runnable that fetches one knowledge entry's detail, tagged TEACH_KNOWLEDGEDETAILINFO. The entry
 * id goes under key ID beside USERID and SESSION, and serverDao.netLink receives the Hessian
 * proxy, the map and the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class TeacherKnowledgeDetailTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String baikeid;
  private final String username;
  private final String backsession;
  private final ServerDao.RequestListener mRequestListener;

  TeacherKnowledgeDetailTask(ServerDao serverDao, String baikeid, String username, String backsession, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.baikeid = baikeid;
    this.username = username;
    this.backsession = backsession;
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
      // The proxy class is defined through the ServerDao context's class loader, so UserLogAPI has
      // to be visible to that loader.
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map params = new HashMap();
      params.put("JUDGEMETHOD", "TEACH_KNOWLEDGEDETAILINFO");
      params.put("ID", this.baikeid);
      params.put("USERID", this.username);
      params.put("SESSION", this.backsession);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      // On a rejected URL only the stack trace is printed; no call is made and netLink never sees
      // the listener.
      ex.printStackTrace();
    }
  }
}
