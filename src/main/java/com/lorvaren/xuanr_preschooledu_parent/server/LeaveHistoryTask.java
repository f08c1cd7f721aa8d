/*
 * Retrieves the "LEAVE-HISTORY" records for one user. run creates a Hessian proxy for UserLogAPI,
 * sends the user id and session with the method key, and passes the proxy, map and listener to
 * ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class LeaveHistoryTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final ServerDao.RequestListener mRequestListener;

    LeaveHistoryTask(final ServerDao serverDao, final String userId, final String session,
                         final ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            client.setOverloadEnabled(false);
            // A stalled read gives up after 20 seconds.
            client.setReadTimeout(20000L);
            // The endpoint path here differs from the one LoginTask uses, so changing one URL
            // leaves the other as it is.
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            // The raw Map accepts any value type; here every value is a string, and a null id or
            // session is stored as a null entry.
            Map map = new HashMap();
            map.put("JUDGEMETHOD", "LEAVE-HISTORY");
            map.put("USERID", userId);
            map.put("SESSION", session);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
