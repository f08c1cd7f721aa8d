/*
 * Loads one page of "FRIEND-RECOMMENDED-PAGE" results. run sets up a Hessian proxy for UserLogAPI,
 * places the user id, session, page number and page size in a map, and hands the map with the
 * listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class FriendRecommendedPageTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userid;
  private final String session;
  private final String pageno;
  private final String pagesize;
  private final ServerDao.RequestListener mRequestListener;

  FriendRecommendedPageTask(ServerDao serverDao, String userid, String session, String pageno, String pagesize, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.userid = userid;
    this.session = session;
    this.pageno = pageno;
    this.pagesize = pagesize;
    this.mRequestListener = mRequestListener;
  }
  
  @Override
  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      // With overloading off, method names go out without argument-type suffixes.
      client.setOverloadEnabled(false);
      // Timeouts are in milliseconds, so 20000L gives each reply 20 seconds.
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map params = new HashMap();
      params.put("JUDGEMETHOD", "FRIEND-RECOMMENDED-PAGE");
      params.put("USERID", this.userid);
      params.put("SESSION", this.session);
      params.put("PAGE", this.pageno);
      // The page size comes from the caller rather than from a constant, and it is sent as the
      // string it was given.
      params.put("RECORDS", this.pagesize);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
