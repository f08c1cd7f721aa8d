/*
 * Runnable that replaces a sub-account's head picture, tagged PARENT_UPDATE_PICSUB. The
 * sub-account id and the two picture strings join user id and session in a map, which
 * serverDao.netLink sends over a Hessian proxy along with the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class UpdateSubHeadPictureTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userid;
  private final String session;
  private final String subid;
  private final String filepix;
  private final String inputbyte;
  private final ServerDao.RequestListener requestListener;

  /**
   * The parameter order is userid, session, subid, filepix, inputbyte; all are Strings, so a swap
   * is not caught at compile time.
   */
  UpdateSubHeadPictureTask(ServerDao serverDao, String userid, String session, String subid, String filepix, String inputbyte, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.userid = userid;
    this.session = session;
    this.subid = subid;
    this.filepix = filepix;
    this.inputbyte = inputbyte;
    this.requestListener = requestListener;
  }

  public void run()
  {
    HessianProxyFactory client = new HessianProxyFactory();
    try
    {
      client.setOverloadEnabled(false);
      client.setReadTimeout(20000L);
      UserLogAPI api = (UserLogAPI)client.create(UserLogAPI.class, "http://203.0.113.10/app_server/appInfoSelectServer", this.serverDao.context.getClassLoader());
      Map securityMap = new HashMap();
      securityMap.put("USERID", this.userid);
      securityMap.put("SESSION", this.session);
      // Here the sub-account id is sent as SUBID, while the nickname, link-way, mail and password
      // tasks send it as USER_SUBID; keys go out exactly as written.
      securityMap.put("SUBID", this.subid);
      securityMap.put("FILEPIX", this.filepix);
      securityMap.put("INPUTBYTE", this.inputbyte);
      securityMap.put("JUDGEMETHOD", "PARENT_UPDATE_PICSUB");
      this.serverDao.netLink(api, securityMap, this.requestListener);
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
