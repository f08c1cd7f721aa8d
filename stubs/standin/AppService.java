/*
 * Stand-in for the app server's UserLogAPI (see AppServer): dispatches each request on its
 * JUDGEMETHOD to a handler that reads or changes the Store and answers with ERRORCODE ("0000" ok),
 * ERRORDESTRIPTION and the payload key the app's listeners read.
 */
package standin;

import com.lorvaren.xuanr_preschooledu_parent.server.UserLogAPI;

import java.util.HashMap;
import java.util.Map;

public class AppService implements UserLogAPI {

	private final Store store;

	AppService(Store store) {
		this.store = store;
	}

	public Map invokeService(Map request) {
		String method = (String) request.get("JUDGEMETHOD");
		Map reply = "PARENT_LOGIN".equals(method) ? login(request) : null;
		reply = reply != null ? reply : CircleApi.handle(store, method, request);
		reply = reply != null ? reply : InteractiveApi.handle(store, method, request);
		reply = reply != null ? reply : UserCenterApi.handle(store, method, request);
		reply = reply != null ? reply : ProfileApi.handle(store, method, request);
		// each area's handlers answer null for a method that isn't theirs
		reply = reply != null ? reply : HomeApi.handle(store, method, request);
		reply = reply != null ? reply : CentreApi.handle(store, method, request);
		reply = reply != null ? reply : ArchivesApi.handle(store, method, request);
		reply = reply != null ? reply : ClassApi.handle(store, method, request);
		return reply != null ? reply : fail("0001", "未知的请求: " + method);
	}

	static Map<String, Object> ok(String key, Object payload) {
		Map<String, Object> reply = fail("0000", "成功");
		if (key != null) {
			reply.put(key, payload);
		}
		return reply;
	}

	static Map<String, Object> fail(String code, String text) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("ERRORCODE", code);
		reply.put("ERRORDESTRIPTION", text);
		return reply;
	}

	/** PARENT_LOGIN: USERID, PASSWORD → SUCCESSFULINFO, the session keys AccessTokenKeeper keeps. */
	private Map login(Map request) {
		String userId = (String) request.get("USERID");
		String session = store.login(userId, (String) request.get("PASSWORD"));
		if (session == null) {
			return fail("0001", "账号或密码错误");
		}
		Map<String, Object> account = store.find("accounts", "id", userId);
		Map<String, Object> unit = store.find("units", "unit_id", account.get("unit_id"));
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("SESSION", session);
		info.put("main_id", Store.mainId(account));
		info.put("SUB_USERID", "2".equals(account.get("flagno")) ? userId : "");
		for (String key : new String[] { "nick_name", "name", "picture", "relation", "phone", "mail_address",
				"flagno", "unit_id", "class_id" }) {
			info.put(key, account.get(key));
		}
		info.put("unit_type", unit.get("unit_type"));
		info.put("unit_name", unit.get("unit_name"));
		return ok("SUCCESSFULINFO", info);
	}
}
