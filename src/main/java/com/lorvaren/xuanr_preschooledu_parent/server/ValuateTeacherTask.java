/*
 * Runnable that submits a rating and text comment for one teacher, tagged VALUATION-TEACHER. The
 * rating, comment and teacher id join user id and session in a map that serverDao.netLink sends
 * over a Hessian proxy with the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ValuateTeacherTask
  implements Runnable
{
  final ServerDao serverDao;
  /**
   * The star count is held as a String; no range check or parsing happens, so "5" is sent as the
   * text "5".
   */
  private final String starNums;
  private final String content;
  private final String teacherid;
  private final String userid;
  private final String session;
  private final ServerDao.RequestListener mRequestListener;

  ValuateTeacherTask(ServerDao serverDao, String starNums, String content, String teacherid, String userid, String session, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.starNums = starNums;
    this.content = content;
    this.teacherid = teacherid;
    this.userid = userid;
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
      params.put("JUDGEMETHOD", "VALUATION-TEACHER");
      // starnums and content use lowercase keys beside uppercase TEACHERID, USERID and SESSION;
      // keys go out exactly as written.
      params.put("starnums", this.starNums);
      params.put("content", this.content);
      params.put("TEACHERID", this.teacherid);
      params.put("USERID", this.userid);
      params.put("SESSION", this.session);
      this.serverDao.netLink(api, params, this.mRequestListener);
      return;
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
