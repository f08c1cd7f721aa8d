/*
 * Runnable that changes a sub-account's password under PARENT_UPDATESUB_PASSWORD, sending user id,
 * sub-account id, session and both passwords. It builds a Hessian UserLogAPI proxy against the
 * alternate server path and hands it, with the map and listener, to serverDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class UpdateSubPasswordTask implements Runnable {

    final ServerDao serverDao;
    private final String userId;
    private final String subid;
    private final String session;
    private final String oldPassword;
    private final String newPassword;
    private final ServerDao.RequestListener mRequestListener;

    /**
     * Unlike UpdateMainPasswordTask, subid comes before session here, so callers moving between
     * the two must watch the argument order.
     */
    UpdateSubPasswordTask(final ServerDao serverDao, final String userId, final String subid, final String session, final String oldPassword, final String newPassword,
                        final ServerDao.RequestListener requestListener) {
        this.serverDao = serverDao;
        this.userId = userId;
        this.subid = subid;
        this.session = session;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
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
            map.put("JUDGEMETHOD", "PARENT_UPDATESUB_PASSWORD");
            map.put("USERID", userId);
            // The sub-account to change goes under USER_SUBID; USERID stays the logged-in user
            // that owns the session.
            map.put("USER_SUBID", subid);
            map.put("SESSION", session);
            map.put("OLDPASSWORD", oldPassword);
            map.put("NEWPASSWORD", newPassword);

            serverDao.netLink(userlog, map, mRequestListener);
        } catch (MalformedURLException e) {
            // A bad URL ends the run here without calling netLink.
            e.printStackTrace();
        }
    }
}
