/*
 * Requests more information on one activity from the remote map service. run builds a Hessian
 * proxy with a 20-second read timeout and puts the method name, ID, USERID and SESSION into the
 * map. It then passes the proxy and map, with the listener, to owner.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class BabyActMoreInfoTask implements Runnable {
	private final String id;
	private final String username;
	private final String session;
	private final ServerDao.RequestListener listener;
	final ServerDao owner;

	BabyActMoreInfoTask(ServerDao owner, String id, String username, String session, ServerDao.RequestListener listener) {
		this.owner = owner;
		this.id = id;
		this.username = username;
		this.session = session;
		this.listener = listener;
	}

	public void run() {

		HessianProxyFactory factory = new HessianProxyFactory();

		try {
			factory.setOverloadEnabled(false);
			factory.setReadTimeout(20000L); // 设置请求的超时时间

			// The proxy is built in the owner context's class loader, so owner.context has to be
			// set before run executes.
			UserLogAPI login = (UserLogAPI) factory.create(
					UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					owner.context.getClassLoader());

			Map args = new HashMap();
			args.put("JUDGEMETHOD", "BABYPARENT-ACT-MOREINFO");
			args.put("ID", id);
			args.put("USERID", username);
			args.put("SESSION", session);
			
			owner.netLink(login, args, listener);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}
}
