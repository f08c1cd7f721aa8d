/*
 * Submits an answer for a baby's school record of one year and week as
 * "PARENT-SCHOOLRECORD-ANSWER". run builds a Hessian UserLogAPI proxy and puts the credentials,
 * baby id, year, week number, answer text and class id into a map. It then hands the proxy, map
 * and listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class SchoolRecordAnswerTask
  implements Runnable
{
  final ServerDao serverDao;
  private final String userid;
  private final String session;
  private final String babyid;
  private final String year;
  private final String weekno;
  private final String answer;
  private final String classid;
  private final ServerDao.RequestListener requestListener;

  SchoolRecordAnswerTask(ServerDao serverDao, String userid, String session, String babyid, String year, String weekno, String answer, String classid, ServerDao.RequestListener requestListener)
  {
    this.serverDao = serverDao;
    this.userid = userid;
    this.session = session;
    this.babyid = babyid;
    this.year = year;
    this.weekno = weekno;
    this.answer = answer;
    this.classid = classid;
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
      // The record keys mix casings (babyid, year, weekno, Answer, Classid) and are sent exactly
      // as written, so renaming one changes the request the server receives.
      securityMap.put("babyid", this.babyid);
      securityMap.put("year", this.year);
      securityMap.put("weekno", this.weekno);
      securityMap.put("Answer", this.answer);
      securityMap.put("Classid", this.classid);
      // JUDGEMETHOD is added last here, but a HashMap keeps no order, so this placement has no
      // effect on which entries are sent.
      securityMap.put("JUDGEMETHOD", "PARENT-SCHOOLRECORD-ANSWER");
      this.serverDao.netLink(api, securityMap, this.requestListener);
    }
    catch (MalformedURLException ex)
    {
      ex.printStackTrace();
    }
  }
}
