/*
 * Runnable that sends a PARENT-SUBJECT-SEARCH request carrying only the user id and session. It
 * builds a Hessian UserLogAPI proxy and passes it, with the map and listener, to
 * serverDao.netLink; run itself returns nothing to its caller.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class SubjectSearchTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userid;
  private final String session;
  private final ServerDao.RequestListener requestListener;

  SubjectSearchTask(ServerDao serverDao, String userid, String session, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.userid = userid;
    this.session = session;
    this.requestListener = requestListener;
  }

  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      // With overloading off, Hessian sends plain method names, so the methods of UserLogAPI
      // cannot rely on overloads to be told apart.
      client.setOverloadEnabled(false);
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map securityMap = new HashMap();
      securityMap.put("JUDGEMETHOD", "PARENT-SUBJECT-SEARCH");
      securityMap.put("USERID", this.userid);
      securityMap.put("SESSION", this.session);
      this.serverDao.netLink(api, securityMap, this.requestListener);
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
