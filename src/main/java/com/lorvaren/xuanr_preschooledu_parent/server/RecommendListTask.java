/*
 * Loads the "RECOMMEND_LISTINFO" list. run creates a UserLogAPI proxy with Hessian, puts the
 * paging value, user name and session into a map, and passes the map with the listener to
 * ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class RecommendListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String page;
  private final String username;
  private final String session;
  private final ServerDao.RequestListener mRequestListener;

  RecommendListTask(ServerDao serverDao, String page, String username, String session, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.page = page;
    this.username = username;
    this.session = session;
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
      params.put("JUDGEMETHOD", "RECOMMEND_LISTINFO");
      // The paging value goes under GETTIMES, and no page size is sent, so this request does not
      // set the page length.
      params.put("GETTIMES", this.page);
      params.put("USERID", this.username);
      params.put("SESSION", this.session);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      // A URL error stops the task after the trace is printed, and on that path the listener is
      // never handed to netLink.
      ex.printStackTrace();
    }
  }
}
