/*
 * Sends a friend recommendation to the server. run builds a UserLogAPI proxy through Hessian. It
 * passes the proxy to serverDao.netLink together with the listener and a map holding the caller's
 * user id and session plus the friend's name, phone, birth date, address and baby name.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class AddFriendRecommendTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userid;
  private final String session;
  private final String name;
  private final String phone;
  private final String birth;
  private final String address;
  private final String babyname;
  private final ServerDao.RequestListener mRequestListener;

  AddFriendRecommendTask(ServerDao serverDao, String userid, String session, String name, String phone, String birth, String address, String babyname, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userid = userid;
    this.session = session;
    this.name = name;
    this.phone = phone;
    this.birth = birth;
    this.address = address;
    this.babyname = babyname;
    this.mRequestListener = mRequestListener;
  }
  
  @Override
  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      // With overloading off, Hessian calls remote methods by their plain names.
      client.setOverloadEnabled(false);
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map params = new HashMap();
      // JUDGEMETHOD picks the server operation; the remaining keys are its arguments.
      params.put("JUDGEMETHOD", "RECOMMENDED-FRIEND");
      params.put("USERID", this.userid);
      params.put("SESSION", this.session);
      params.put("FRIENDNAME", this.name);
      params.put("FRIENDTEL", this.phone);
      params.put("FRIENDBIRTH", this.birth);
      params.put("FRIENDADRESS", this.address);
      params.put("FRIENDBABYNAME", this.babyname);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      // A malformed endpoint prints the stack trace and ends run without calling the listener.
      ex.printStackTrace();
    }
  }
}
