/*
 * Runnable that sends a generic user-info update, tagged UPDATE-USER-INFO. SIGN and CONTENT come
 * from the caller and are put, with user id and session, into a map that serverDao.netLink sends
 * over a Hessian proxy along with the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class UpdateUserInfoTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userId;
  private final String session;
  private final String sign;
  private final String content;
  private final ServerDao.RequestListener mRequestListener;

  UpdateUserInfoTask(ServerDao serverDao, String userId, String session, String sign, String content, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userId = userId;
    this.session = session;
    // sign is forwarded as is; this class neither reads nor checks it, so what it selects is
    // decided on the server side.
    this.sign = sign;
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
      // The 20000 ms read timeout matches every other task in this package.
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map params = new HashMap();
      params.put("JUDGEMETHOD", "UPDATE-USER-INFO");
      params.put("USERID", this.userId);
      params.put("SESSION", this.session);
      params.put("SIGN", this.sign);
      params.put("CONTENT", this.content);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
