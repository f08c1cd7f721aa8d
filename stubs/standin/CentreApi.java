/*
 * Stand-in server, centre dynamics: the centre's activities (list, detail, sign-ups) and notices,
 * answered from the Store's "activities", "signups" and "notices" tables.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CentreApi {

	static final int PAGE = 10;
	static final List<String> METHODS = Arrays.asList("BABYPARENT-ACT-LISTINFO", "BABYPARENT-ACT-DETAILINFO",
			"BABYPARENT-ACT-MOREINFO", "BABYPARENT-ACT-JOININFO", "BABYPARENT-ACT-JOINDETAILINFO",
			"BABYPARENT-ACT-SIGNUP", "BABYPARENT-NOT-LISTINFO", "BABYPARENT-NOT-MOREINFO");

	static Map handle(Store store, String method, Map request) {
		if (!METHODS.contains(method)) {
			return null;
		}
		Map<String, Object> account = store.account(String.valueOf(request.get("USERID")), (String) request.get("SESSION"));
		if (account == null) {
			return AppService.fail("0002", "登录已失效，请重新登录");
		}
		String id = (String) (request.containsKey("ID") ? request.get("ID") : request.get("activity_id"));
		int page = request.containsKey("GETTIMES") ? Integer.parseInt((String) request.get("GETTIMES")) : 0;
		synchronized (store) {
			if (method.equals("BABYPARENT-ACT-LISTINFO") || method.equals("BABYPARENT-NOT-LISTINFO")) {
				boolean act = method.contains("ACT");
				List<List<String>> rows = new ArrayList<List<String>>();
				for (Map<String, Object> r : page(newestFirst(store, act ? "activities" : "notices", "unit_id",
						request.get("unit_id")), page)) {
					rows.add(act ? row(r.get("picture"), r.get("id"), r.get("title"), r.get("time"), r.get("content"),
							r.get("limit"), joined(store, r), r.get("place"), r.get("status"))
							: row(r.get("picture"), r.get("id"), r.get("title"), r.get("content"), r.get("time")));
				}
				return AppService.ok(act ? "ACTLISTINFO" : "NOTLISTINFO", rows);
			}
			Map<String, Object> item = store.find(method.contains("-NOT-") ? "notices" : "activities", "id", id);
			if (item == null) {
				return AppService.fail("0001", "内容不存在");
			}
			if (method.equals("BABYPARENT-NOT-MOREINFO")) {
				List<String> info = row(id, item.get("title"), item.get("time"), item.get("author"));
				for (String p : ((String) item.get("content")).split("\n")) {
					info.add("0:" + p);
				}
				return AppService.ok("NOTMOREINFO", info);
			}
			if (method.equals("BABYPARENT-ACT-DETAILINFO")) {
				return AppService.ok("ACTDETAILINFO", row(id, item.get("title"), item.get("place"), item.get("time"),
						item.get("picture"), item.get("picture"), item.get("end"), joined(store, item),
						"1".equals(item.get("status")) ? "已结束" : "4".equals(item.get("status")) ? "未开始" : "进行中",
						item.get("place"), item.get("limit"), item.get("praise"), item.get("tags")));
			}
			if (method.equals("BABYPARENT-ACT-MOREINFO")) {
				List<String> more = row(id, "0:" + item.get("content"));
				for (Object url : (List) item.get("pictures")) {
					more.add("1:" + url);
				}
				return AppService.ok("ACTMOREINFO", more);
			}
			List<Map<String, Object>> signups = newestFirst(store, "signups", "activity_id", id);
			if (method.equals("BABYPARENT-ACT-SIGNUP")) {
				for (Map<String, Object> s : signups) {
					if (s.get("account_id").equals(account.get("id"))) {
						return AppService.fail("0001", "您已报名该活动");
					}
				}
				Map<String, Object> baby = store.find("babies", "main_id", Store.mainId(account));
				Map<String, Object> s = new HashMap<String, Object>();
				s.put("activity_id", id);
				s.put("account_id", account.get("id"));
				s.put("name", account.get("nick_name"));
				s.put("picture", account.get("picture"));
				s.put("baby", baby == null ? "" : baby.get("name"));
				s.put("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
				store.table("signups").add(s);
				return AppService.fail("0000", "报名成功");
			}
			ArrayList<List<String>> rows = new ArrayList<List<String>>();
			for (Map<String, Object> s : page(signups, page)) {
				// JOININFO: [picture, name] for the detail screen; JOINDETAILINFO: [name, baby, time]
				rows.add(method.equals("BABYPARENT-ACT-JOININFO") ? row(s.get("picture"), s.get("name"))
						: row(s.get("name"), s.get("baby"), s.get("time")));
			}
			Map<String, Object> reply = AppService.ok("ACTJOINLISTINFO", rows);
			reply.put("ACTIVITYJOINNUMS", String.valueOf(signups.size()));
			return reply;
		}
	}

	static List<Map<String, Object>> newestFirst(Store store, String table, String column, Object value) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : store.table(table)) {
			if (value != null && value.equals(r.get(column))) {
				rows.add(r);
			}
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((String) b.get("time")).compareTo((String) a.get("time"));
			}
		});
		return rows;
	}

	static <T> List<T> page(List<T> rows, int page) {
		return rows.subList(Math.min(rows.size(), page * PAGE), Math.min(rows.size(), (page + 1) * PAGE));
	}

	static String joined(Store store, Map<String, Object> activity) {
		return String.valueOf(newestFirst(store, "signups", "activity_id", activity.get("id")).size());
	}

	static List<String> row(Object... values) {
		List<String> row = new ArrayList<String>();
		for (Object v : values) {
			row.add(v == null ? "" : v.toString());
		}
		return row;
	}
}
