/*
 * Asks the remote map service to delete one topic. run builds a Hessian proxy with a 20-second
 * read timeout and fills a map with the delete method name, user id, session and talkid. It hands
 * the proxy and map, with the listener, to owner.netLink.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

class DeleteHuatiTask implements Runnable {
	private final String userid;
	private final String session;
	private final String talkid;
	private final ServerDao.RequestListener listener;
	final ServerDao owner;

	DeleteHuatiTask(ServerDao owner, String userid, String session, String talkid, ServerDao.RequestListener listener) {
		this.owner = owner;
		this.userid = userid;
		this.session = session;
		this.talkid = talkid;
		this.listener = listener;
	}

	public void run() {

		HessianProxyFactory factory = new HessianProxyFactory();

		try {
			factory.setOverloadEnabled(false);
			factory.setReadTimeout(20000L); // 设置请求的超时时间

			UserLogAPI login = (UserLogAPI) factory.create(
					UserLogAPI.class, "http://203.0.113.10/PreSchoolEduApp_Server/appInfoSelectServer",
					owner.context.getClassLoader());

			Map args = new HashMap();
			args.put("JUDGEMETHOD", "PARENT-DELECT-HUATI");
			args.put("USERID", userid);
			args.put("SESSION", session);
			// The topic id goes under lowercase talkid, not an upper-case key like USERID; map
			// keys match only with exact case.
			args.put("talkid", talkid);
			owner.netLink(login, args, listener);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

	}
}
