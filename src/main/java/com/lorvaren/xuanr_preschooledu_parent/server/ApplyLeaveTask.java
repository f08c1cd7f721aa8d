/*
 * Submits a leave application. run builds a Hessian proxy for UserLogAPI and fills a map with user
 * id, session, leave type, begin and end time, content and unit id. It hands the proxy, the map
 * and the listener to serverDao.netLink. Every value passes through as the string given, so any
 * date formatting is up to the caller.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ApplyLeaveTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final String type;
    private final String begtime;
    private final String endtime;
    private final String content;
    private final String unitid;
    private final ServerDao.RequestListener mRequestListener;

    /**
     * The argument order is type, begin time, end time, content, unit id. All are Strings, so
     * swapping the two times still compiles.
     */
    ApplyLeaveTask(final ServerDao serverDao, final String userId, final String session,
                         final String type, final String begtime, final String endtime,
                         final String content,final String unitid,
                         final ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.type = type;
        this.begtime = begtime;
        this.endtime = endtime;
        this.content = content;
        this.unitid = unitid;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            client.setOverloadEnabled(false);
            client.setReadTimeout(20000L);
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            Map map = new HashMap();
            map.put("JUDGEMETHOD", "APPLY-LEAVE");
            map.put("USERID", userId);
            map.put("SESSION", session);
            map.put("TYPE", type);
            map.put("BEGTIME", begtime);
            map.put("ENDTIME", endtime);
            map.put("CONTENT", content);
            map.put("UNIT_ID", unitid);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            // A malformed URL is only printed as a stack trace; the listener is never called.
            e.printStackTrace();
        }
    }
}
