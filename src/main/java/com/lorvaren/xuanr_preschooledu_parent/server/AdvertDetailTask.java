/*
 * Fetches one advert's details. run creates a Hessian UserLogAPI proxy and puts the user id,
 * session and advert id under USERID, SESSION and ID along with the operation name.
 * serverDao.netLink then makes the call with the listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class AdvertDetailTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final String id;
    private final ServerDao.RequestListener mRequestListener;

    AdvertDetailTask(final ServerDao serverDao, final String userId, final String session, final String id,
                         final ServerDao.RequestListener requestListener) {

        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.id = id;
        this.mRequestListener = requestListener;
   }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            client.setOverloadEnabled(false);
            // The read timeout is 20000 ms (20 s).
            client.setReadTimeout(20000L);
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            Map map = new HashMap();
            map.put("JUDGEMETHOD", "PARENT-ADVERT_DETAILINFO");
            map.put("USERID", userId);
            map.put("SESSION", session);
            // The id is sent unchanged; no null or empty check is made here.
            map.put("ID",id);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            // On a malformed URL the stack trace is printed and nothing else happens.
            e.printStackTrace();
        }
    }
}
