/*
 * Runnable that writes a school record for a class, tagged WRITE-BABYSCHOOLRECORD. Its strings and
 * a list of pictures go into a map that serverDao.netLink sends over a Hessian UserLogAPI proxy
 * together with the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WriteBabySchoolRecordTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String classid;
  private final String classinfo;
  private final String extend;
  private final String comment;
  /**
   * Raw List whose elements Hessian must be able to serialise when the map is sent.
   */
  private final List babypic;
  private final String username;
  private final String session;
  private final ServerDao.RequestListener mRequestListener;

  WriteBabySchoolRecordTask(ServerDao serverDao, String classid, String classinfo, String extend, String comment, List babypic, String username, String session, ServerDao.RequestListener mRequestListener)
  {
    this.serverDao = serverDao;
    this.classid = classid;
    this.classinfo = classinfo;
    this.extend = extend;
    this.comment = comment;
    // The list is stored by reference, not copied, so changes the caller makes before run executes
    // are what get sent.
    this.babypic = babypic;
    this.username = username;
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
      params.put("JUDGEMETHOD", "WRITE-BABYSCHOOLRECORD");
      params.put("class_id", this.classid);
      params.put("baby_id", this.classinfo);
      params.put("classinfo", this.classinfo);
      params.put("extend", this.extend);
      params.put("comment", this.comment);
      // The whole list is placed in the map as one value; an empty list is sent as an empty list,
      // and null goes in as a null value.
      params.put("baby_pic", this.babypic);
      params.put("USERID", this.username);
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
