/*
 * Fetches "PRINCIPAL-CLASS-CIRCLE-INFO" for a given id and type. run configures a new Hessian
 * proxy factory and creates a UserLogAPI proxy. It fills the request map with the id, type, user
 * id and session, and passes the map with the listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ClassCircleInfoTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String classid;
  private final String type;
  private final String username;
  private final String session;
  private final ServerDao.RequestListener requestListener;

  ClassCircleInfoTask(ServerDao serverDao, String classid, String type, String username, String session, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.classid = classid;
    this.type = type;
    this.username = username;
    this.session = session;
    this.requestListener = requestListener;
  }

  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      client.setOverloadEnabled(false);
      // A 20-second read timeout keeps a stalled reply from holding the running thread
      // indefinitely.
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map securityMap = new HashMap();
      securityMap.put("JUDGEMETHOD", "PRINCIPAL-CLASS-CIRCLE-INFO");
      // The class id is sent under the generic key ID, and the user name is sent under USERID.
      securityMap.put("ID", this.classid);
      securityMap.put("TYPE", this.type);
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
