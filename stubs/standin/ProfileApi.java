/*
 * The stand-in server's handlers for the parent's own account (see AppService): profile edits and
 * head pictures, family members (sub accounts), coins (童币) and the conversion of red flowers into
 * them (UserCenterApi answers the flowers held), and feedback. Each checks the session and answers
 * from, or changes, the Store.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class ProfileApi {

	/** UPDATE-USER-INFO: SIGN "1", "2" or "3" names the field CONTENT goes into. */
	private static final String[] SIGN_FIELDS = { "nick_name", "phone", "mail_address" };

	static Map handle(Store store, String method, Map request) {
		synchronized (store) {
			return answer(store, method, request);
		}
	}

	private static Map answer(Store store, String method, Map request) {
		if (!Arrays.asList("UPDATE-USER-INFO", "PARENT_UPDATESUB_NICKNAME", "PARENT_UPDATESUB_LINKWAY",
				"PARENT_UPDATESUB_MAILADDRESS", "PARENT_UPDATE_PICMAIN", "PARENT_UPDATE_PICSUB", "MANAGE-FAMILY",
				"PARENT-GET-SUBINFO", "PARENT-DELECT-SUBINFO", "PARENT_MY_CHILDMONEY",
				"PARENT_CONVERT_RECORD", "PARENT_CONVERT_CHILDMONEY", "BABYPARENT-SUGGEST").contains(method)) {
			return null;
		}
		Map<String, Object> account = store.account((String) request.get("USERID"), (String) request.get("SESSION"));
		if (account == null) {
			return AppService.fail("0002", "登录已失效，请重新登录");
		}
		String mainId = Store.mainId(account);
		if ("UPDATE-USER-INFO".equals(method)) {
			int sign = Arrays.asList("1", "2", "3").indexOf(request.get("SIGN"));
			if (sign < 0) {
				return AppService.fail("0001", "修改项不存在");
			}
			account.put(SIGN_FIELDS[sign], request.get("CONTENT"));
			return AppService.ok("SUCCESSFULINFO", "修改成功");
		}
		if (method.startsWith("PARENT_UPDATESUB_")) {
			Map<String, Object> sub = sub(store, mainId, (String) request.get("USER_SUBID"));
			if (sub == null) {
				return AppService.fail("0001", "家庭成员不存在");
			}
			String field = method.endsWith("NICKNAME") ? "nick_name" : method.endsWith("LINKWAY") ? "phone" : "mail_address";
			sub.put(field, request.get(method.endsWith("NICKNAME") ? "NICKNAME"
					: method.endsWith("LINKWAY") ? "LinkWay" : "MailAddress"));
			return done("修改成功");
		}
		if (method.startsWith("PARENT_UPDATE_PIC")) {
			Map<String, Object> owner = method.endsWith("MAIN") ? store.find("accounts", "id", mainId)
					: sub(store, mainId, (String) request.get("SUBID"));
			String data = (String) request.get("INPUTBYTE");
			if (owner == null || data == null) {
				return AppService.fail("0001", "头像上传失败");
			}
			owner.put("picture", store.keep(owner.get("id") + "." + request.get("FILEPIX"), Base64.getMimeDecoder().decode(data)));
			return done("头像上传成功");
		}
		if ("MANAGE-FAMILY".equals(method)) {
			return addMember(store, mainId, request);
		}
		if ("PARENT-GET-SUBINFO".equals(method)) {
			ArrayList<ArrayList<String>> members = new ArrayList<ArrayList<String>>();
			for (Map<String, Object> row : store.table("accounts")) {
				if (mainId.equals(row.get("main_id"))) {
					members.add(strings(row.get("id"), row.get("name"), row.get("relation"), row.get("birthday"),
							row.get("phone"), row.get("password")));
				}
			}
			return AppService.ok("PARENT_GETSUBINFO", members);
		}
		if ("PARENT-DELECT-SUBINFO".equals(method)) {
			Map<String, Object> sub = sub(store, mainId, (String) request.get("Subid"));
			if (sub == null) {
				return AppService.fail("0001", "家庭成员不存在");
			}
			store.table("accounts").remove(sub);
			return done("删除成功");
		}
		if ("PARENT_MY_CHILDMONEY".equals(method)) {
			return AppService.ok("PARENT_MY_CHILDMONEY", strings(mainId, sum(store, "conversions", mainId, "money")));
		}
		if ("PARENT_CONVERT_RECORD".equals(method)) {
			ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();
			for (Map<String, Object> row : store.table("conversions")) {
				if (mainId.equals(row.get("main_id"))) {
					records.add(0, strings(row.get("flowers"), row.get("time")));
				}
			}
			return AppService.ok("PARENT_CONVERT_RECORD", records);
		}
		if ("PARENT_CONVERT_CHILDMONEY".equals(method)) {
			return convert(store, mainId, (String) request.get("REDFLOWER"));
		}
		return suggest(store, account, request);
	}

	/** A sub account of this family, or null. */
	private static Map<String, Object> sub(Store store, String mainId, String subId) {
		Map<String, Object> sub = store.find("accounts", "id", subId);
		return sub != null && mainId.equals(sub.get("main_id")) ? sub : null;
	}

	/** MANAGE-FAMILY: a sub account named by its phone, with a new password; NAME/PASSWORD go back for the invitation. */
	private static Map addMember(Store store, String mainId, Map request) {
		String phone = (String) request.get("PHONE");
		if (phone == null || !phone.matches("1\\d{10}") || empty(request.get("NAME")) || empty(request.get("RELATION"))
				|| !String.valueOf(request.get("BIRTHDAY")).matches("\\d{8}")) {
			return AppService.fail("0001", "请输入完整信息！");
		}
		if (store.find("accounts", "id", phone) != null) {
			// the app reads a reply without NAME and PASSWORD as an account already added
			return done("账号已存在");
		}
		Map<String, Object> main = store.find("accounts", "id", mainId);
		Map<String, Object> sub = new HashMap<String, Object>();
		sub.put("id", phone);
		sub.put("password", String.format("%06d", new Random().nextInt(1000000)));
		sub.put("flagno", "2");
		sub.put("main_id", mainId);
		sub.put("name", request.get("NAME"));
		sub.put("nick_name", request.get("NAME"));
		sub.put("relation", request.get("RELATION"));
		sub.put("birthday", request.get("BIRTHDAY") + "000000"); // dates go back as yyyyMMddHHmmss
		sub.put("phone", phone);
		sub.put("mail_address", "");
		sub.put("picture", Store.HOST + Store.FILES + phone + ".png");
		sub.put("unit_id", main.get("unit_id"));
		sub.put("class_id", main.get("class_id"));
		store.table("accounts").add(sub);
		Map<String, Object> reply = AppService.ok("NAME", phone);
		reply.put("PASSWORD", sub.get("password"));
		return reply;
	}

	/** PARENT_CONVERT_CHILDMONEY: every 10 red flowers make one coin; the flowers given are all spent. */
	private static Map convert(Store store, String mainId, String given) {
		int flowers = given != null && given.matches("\\d{1,9}") ? Integer.parseInt(given) : 0;
		if (flowers < 10) {
			return AppService.fail("0001", "至少需要10朵红花才能兑换1个童币");
		}
		if (flowers > Integer.parseInt(flowers(store, mainId))) {
			return AppService.fail("0001", "红花不足");
		}
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("main_id", mainId);
		row.put("flowers", String.valueOf(flowers));
		row.put("money", String.valueOf(flowers / 10));
		row.put("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		store.table("conversions").add(row);
		return done("兑换成功");
	}

	/** BABYPARENT-SUGGEST: keeps the text with who sent it. */
	private static Map suggest(Store store, Map<String, Object> account, Map request) {
		if (empty(request.get("SUGGEST"))) {
			return AppService.fail("0001", "建议不能为空!");
		}
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("user_id", account.get("id"));
		row.put("suggest", request.get("SUGGEST"));
		row.put("unit_id", request.get("unit_id"));
		row.put("class_id", request.get("class_id"));
		row.put("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		store.table("suggestions").add(row);
		return done("感谢您的宝贵意见！");
	}

	/** Red flowers held: those given to the family less those converted. */
	static String flowers(Store store, String mainId) {
		return String.valueOf(Integer.parseInt(sum(store, "red_flowers", mainId, "flowers"))
				- Integer.parseInt(sum(store, "conversions", mainId, "flowers")));
	}

	private static String sum(Store store, String table, String mainId, String column) {
		int n = 0;
		for (Map<String, Object> row : store.table(table)) {
			n += mainId.equals(row.get("main_id")) ? Integer.parseInt((String) row.get(column)) : 0;
		}
		return String.valueOf(n);
	}

	private static ArrayList<String> strings(Object... values) {
		ArrayList<String> list = new ArrayList<String>();
		for (Object value : values) {
			list.add(value == null ? "" : value.toString());
		}
		return list;
	}

	/** A success whose ERRORDESTRIPTION the app shows as it is. */
	private static Map<String, Object> done(String text) {
		return AppService.fail("0000", text);
	}

	private static boolean empty(Object value) {
		return value == null || value.toString().trim().isEmpty();
	}
}
