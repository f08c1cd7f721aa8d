/*
 * Runnable that requests a list under PARENT_ZIXUNLISTINFO for a given id. It places user id,
 * session and id in a map and hands it, the Hessian UserLogAPI proxy and the listener to
 * serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ZiXunListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userId;
  private final String session;
  private final String id;
  private final ServerDao.RequestListener requestListener;

  ZiXunListTask(ServerDao serverDao, String userId, String session, String id, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.userId = userId;
    this.session = session;
    this.id = id;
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
      // The map's name aside, it carries the request parameters, with the session token among
      // them.
      Map securityMap = new HashMap();
      securityMap.put("JUDGEMETHOD", "PARENT_ZIXUNLISTINFO");
      securityMap.put("USERID", this.userId);
      securityMap.put("SESSION", this.session);
      // The id is forwarded as given; an empty or null id still produces a request.
      securityMap.put("ID", this.id);
      this.serverDao.netLink(api, securityMap, this.requestListener);
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
