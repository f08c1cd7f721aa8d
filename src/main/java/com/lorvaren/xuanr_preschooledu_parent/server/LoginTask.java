/*
 * Performs the "PARENT_LOGIN" call. run builds a Hessian proxy for UserLogAPI, puts the user name
 * and password in the map under USERID and PASSWORD, and hands the map with the listener to
 * ServerDao.netLink. Unlike the other requests, no session is sent.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class LoginTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String mUserName;
  private final String mPassWord;
  private final ServerDao.RequestListener mRequestListener;

  LoginTask(ServerDao serverDao, String mUserName, String mPassWord, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.mUserName = mUserName;
    this.mPassWord = mPassWord;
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
      // Class loading goes through ServerDao.context, so that context must be non-null when run
      // executes.
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map params = new HashMap();
      params.put("JUDGEMETHOD", "PARENT_LOGIN");
      // The user name goes under USERID, the key that other tasks use for the user id.
      params.put("USERID", this.mUserName);
      params.put("PASSWORD", this.mPassWord);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
