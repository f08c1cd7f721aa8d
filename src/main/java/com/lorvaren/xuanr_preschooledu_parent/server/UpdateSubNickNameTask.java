/*
 * Runnable that renames a sub-account, tagged PARENT_UPDATESUB_NICKNAME. It maps user id, session,
 * the sub-account id and the new nickname, then gives the map, the Hessian proxy and the listener
 * to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class UpdateSubNickNameTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userId;
  private final String session;
  private final String subid;
  private final String content;
  private final ServerDao.RequestListener mRequestListener;

  /**
   * Here content is the new nickname; it is stored and sent unchanged.
   */
  UpdateSubNickNameTask(ServerDao serverDao, String userId, String session, String subid, String content, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userId = userId;
    this.session = session;
    this.subid = subid;
    this.content = content;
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
      params.put("JUDGEMETHOD", "PARENT_UPDATESUB_NICKNAME");
      params.put("USERID", this.userId);
      params.put("SESSION", this.session);
      params.put("USER_SUBID", this.subid);
      // The nickname goes under NICKNAME, while the sub-account id rides under USER_SUBID, as in
      // the link-way and mail tasks.
      params.put("NICKNAME", this.content);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
