/*
 * The stand-in server's handlers for the "my" tab and its session screens (see AppService; the login
 * itself is AppService.login): a main or sub account's password change, and the red flowers the
 * family holds (given, less those converted to coins). Each checks the session and answers from, or
 * changes, the Store.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

class UserCenterApi {

	static Map handle(Store store, String method, Map request) {
		if (!Arrays.asList("PARENT_UPDATEMAIN_PASSWORD", "PARENT_UPDATESUB_PASSWORD", "PARENT_MY_REDFLOWER")
				.contains(method)) {
			return null;
		}
		synchronized (store) {
			Map<String, Object> account = store.account((String) request.get("USERID"), (String) request.get("SESSION"));
			if (account == null) {
				return AppService.fail("0002", "登录已失效，请重新登录");
			}
			String mainId = Store.mainId(account);
			if ("PARENT_MY_REDFLOWER".equals(method)) {
				int given = 0;
				for (Map<String, Object> row : store.table("red_flowers")) {
					given += mainId.equals(row.get("main_id")) ? 1 : 0;
				}
				return AppService.ok("PARENT_MY_REDFLOWER",
						new ArrayList<String>(Arrays.asList(mainId, String.valueOf(given), ProfileApi.flowers(store, mainId))));
			}
			// the main account changes its own password; a sub password is one of this family's sub accounts
			Map<String, Object> target = method.contains("MAIN") ? account
					: store.find("accounts", "id", request.get("USER_SUBID"));
			if (target == null || "2".equals(target.get("flagno")) != method.contains("SUB")
					|| !mainId.equals(Store.mainId(target))) {
				return AppService.fail("0001", "帐号不存在");
			}
			if (!target.get("password").equals(request.get("OLDPASSWORD"))) {
				return AppService.fail("0001", "原密码错误");
			}
			String password = (String) request.get("NEWPASSWORD");
			if (password == null || password.isEmpty()) {
				return AppService.fail("0001", "新密码不能为空");
			}
			target.put("password", password);
			return AppService.fail("0000", "密码修改成功");
		}
	}
}
