package com.lorvaren.xuanr_preschooledu_parent.server;

import com.a.a.a.e;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ServerDao$35 implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final ServerDao$RequestListener mRequestListener;

    ServerDao$35(final ServerDao serverDao, final String userId, final String session,
                        final ServerDao$RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        e client = new e();
        UserLogAPI userlog;
        try {
            client.a(false);
            client.a(20000L);
            userlog = (UserLogAPI) client.a(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            Map map = new HashMap();
            map.put("JUDGEMETHOD", "PARENT_MY_REDFLOWER");
            map.put("USERID", userId);
            map.put("SESSION", session);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
