/*
 * Sends a "BABYPARENT-SUGGEST" request. run builds a Hessian proxy for UserLogAPI and packs the
 * user id, session, suggestion text, unit id and class id into a map. It then passes the proxy,
 * map and listener to ServerDao.netLink. The suggestion text is forwarded exactly as given, with
 * no length or emptiness check in this class.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户提建议
 *
 */
class ParentSuggestTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final String suggest;
    private final String unitId;
    private final String classId;
    private final ServerDao.RequestListener mRequestListener;

    ParentSuggestTask(ServerDao serverDao, String userId,
                 String session, String suggest, String unitId,String classId,
                 ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.suggest = suggest;
        this.unitId = unitId;
        this.classId = classId;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            client.setOverloadEnabled(false);
            // The read timeout is 20000 ms, which is 20 seconds.
            client.setReadTimeout(20000L);
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            Map map = new HashMap();
            map.put("JUDGEMETHOD", "BABYPARENT-SUGGEST");
            map.put("USERID", userId);
            map.put("SESSION", session);
            map.put("SUGGEST", suggest);
            // The unit and class ids use lower-case snake keys while the rest use upper case, and
            // all keys are sent verbatim.
            map.put("unit_id", unitId);
            map.put("class_id", classId);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
