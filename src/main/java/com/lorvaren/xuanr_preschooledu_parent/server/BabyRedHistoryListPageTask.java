/*
 * Requests one page of history entries. run builds a Hessian UserLogAPI proxy on the same endpoint
 * path as the advert tasks and sends user id, session and the page. It passes that map and the
 * listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class BabyRedHistoryListPageTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final String page;
    private final ServerDao.RequestListener mRequestListener;

    BabyRedHistoryListPageTask(ServerDao serverDao, final String userId, final String session,
                         final String page,
                         final ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.page = page;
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
            map.put("JUDGEMETHOD", "BABYRED-HOSTORY-LISTPAGE");
            map.put("USERID", userId);
            map.put("SESSION", session);
            map.put("PAGE", page);
            // RECORDS is fixed at "15"; only PAGE varies between calls.
            map.put("RECORDS", "15");

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            // On a malformed URL only the stack trace is printed, and the listener gets no
            // callback.
            e.printStackTrace();
        }
    }
}
