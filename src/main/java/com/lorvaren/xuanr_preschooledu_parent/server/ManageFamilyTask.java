/*
 * Sends a "MANAGE-FAMILY" request describing one family member. run builds a Hessian UserLogAPI
 * proxy and puts the user id and session together with the relation, name, birthday and phone into
 * a map. It then passes the proxy, map and listener to ServerDao.netLink. The birthday and phone
 * go out as the strings given, with no format checks here.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class ManageFamilyTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String session;
    private final String relation;
    private final String name;
    private final String birthday;
    private final String phone;
    private final ServerDao.RequestListener mRequestListener;

    ManageFamilyTask(ServerDao serverDao, String userId, String session,
                         String relation, String name, String birthday,
                         String phone, ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.session = session;
        this.relation = relation;
        this.name = name;
        this.birthday = birthday;
        this.phone = phone;
        this.mRequestListener = requestListener;
    }

    @Override
    public void run() {
        HessianProxyFactory client = new HessianProxyFactory();
        UserLogAPI userlog;
        try {
            // With overloading switched off, method names are sent as declared, without
            // parameter-type mangling.
            client.setOverloadEnabled(false);
            client.setReadTimeout(20000L);
            userlog = (UserLogAPI) client.create(UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
                    serverDao.context.getClassLoader());

            // All six values are strings, and any null one becomes a null map entry.
            Map map = new HashMap();
            map.put("JUDGEMETHOD", "MANAGE-FAMILY");
            map.put("USERID", userId);
            map.put("SESSION", session);
            map.put("RELATION", relation);
            map.put("NAME", name);
            map.put("BIRTHDAY", birthday);
            map.put("PHONE", phone);

            // run itself returns nothing; any result is left to netLink and the listener.
            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
