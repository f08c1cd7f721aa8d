/*
 * Sends a "BABYPARENT-SOMEPRAISE" request for one circle entry. run builds a Hessian proxy for
 * UserLogAPI, puts the circle id under ID along with the user id and session, and passes the
 * proxy, map and listener to ServerDao.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class SomePraiseTask implements Runnable {

    final ServerDao serverDao;
    private final String circleid;
    private final String userid;
    private final String session;
    private final ServerDao.RequestListener mRequestListener;
	
    SomePraiseTask(ServerDao serverDao, String circleid, String userid, String session,
                         ServerDao.RequestListener requestListener) {
		this.serverDao = serverDao;
		this.circleid = circleid;
		this.userid = userid;
		this.session = session;
		this.mRequestListener = requestListener;
	}

	@Override
	public void run() {
		HessianProxyFactory client = new HessianProxyFactory();
		UserLogAPI userlog;
		try {
			client.setOverloadEnabled(false);
			client.setReadTimeout(20000L);
			userlog = (UserLogAPI) client.create(UserLogAPI.class,"http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					serverDao.context.getClassLoader());
			
			Map map = new HashMap();
			map.put("JUDGEMETHOD","BABYPARENT-SOMEPRAISE");
			// The circle id goes under the generic key ID, the same key other tasks use for their
			// own target id.
			map.put("ID",circleid);
			map.put("USERID",userid);
			map.put("SESSION",session);
			
			serverDao.netLink(userlog,map,mRequestListener);
		} catch (MalformedURLException e) {
			// Printing the trace is the only handling, and no request is sent on that path.
			e.printStackTrace();
		}		
	}
}
