/*
 * Requests the advert activity list for one unit. run builds a UserLogAPI proxy on a different
 * endpoint path from ActionSignUpTask and fills the map with user id, session, unit type and unit
 * id. It then passes the map and the listener to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class AdvertActivityListTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final String unittype;
    private final String unitId;
    private final ServerDao.RequestListener mRequestListener;

    AdvertActivityListTask(final ServerDao serverDao, final String userId, final String session, final String unittype,
                        final String unitId, final ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.unittype = unittype;
        this.unitId = unitId;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            client.setOverloadEnabled(false);
            // With a 20000 ms read timeout, the client stops waiting for a stalled response after
            // 20 seconds.
            client.setReadTimeout(20000L);
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            Map map = new HashMap();
            map.put("JUDGEMETHOD", "BABYPARENT-ADACT-LISTINFO");
            map.put("USERID", userId);
            map.put("SESSION", session);
            map.put("unit_type", unittype);
            map.put("unit_id", unitId);
            // page_type is always "0" here, and callers cannot change it.
            map.put("page_type", "0");

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            // Only a malformed URL is caught, and the listener is not told about it.
            e.printStackTrace();
        }
    }
}
