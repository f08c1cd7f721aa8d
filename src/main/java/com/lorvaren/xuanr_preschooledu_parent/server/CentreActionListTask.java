/*
 * Requests the "BABYPARENT-ACT-LISTINFO" list for one unit. run creates a Hessian proxy for
 * UserLogAPI, puts the unit id and type, the paging value and the caller's credentials into a map,
 * and gives it with the listener to ServerDao.netLink. All inputs are fixed at construction, so
 * each instance describes exactly one request.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class CentreActionListTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String unitid;
  private final String unittype;
  private final String page;
  private final String username;
  private final String session;
  private final ServerDao.RequestListener requestListener;

  CentreActionListTask(ServerDao serverDao, String unitid, String unittype, String page, String username, String session, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.unitid = unitid;
    this.unittype = unittype;
    this.page = page;
    this.username = username;
    this.session = session;
    this.requestListener = requestListener;
  }

  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      // With overloading off, Hessian sends bare method names, so the server side matches the
      // method by name alone.
      client.setOverloadEnabled(false);
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map securityMap = new HashMap();
      securityMap.put("JUDGEMETHOD", "BABYPARENT-ACT-LISTINFO");
      securityMap.put("unit_id", this.unitid);
      securityMap.put("unit_type", this.unittype);
      // The page argument travels under the key GETTIMES, not PAGE.
      securityMap.put("GETTIMES", this.page);
      securityMap.put("USERID", this.username);
      securityMap.put("SESSION", this.session);
      this.serverDao.netLink(api, securityMap, this.requestListener);
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
