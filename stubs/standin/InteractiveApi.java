/*
 * Stand-in server handlers for home–school interaction (homeinteractive/): the class's teachers by
 * page, a parent's rating of a teacher, and the friend recommendations a parent made.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractiveApi {

	public static Map handle(Store store, String method, Map request) {
		if (!("TEACHER-VALUATION-PAGE".equals(method) || "VALUATION-TEACHER".equals(method)
				|| "FRIEND-RECOMMENDED-PAGE".equals(method) || "RECOMMENDED-FRIEND".equals(method))) {
			return null;
		}
		Map<String, Object> account = store.account((String) request.get("USERID"), (String) request.get("SESSION"));
		if (account == null) {
			return AppService.fail("0001", "请先登录");
		}
		synchronized (store) {
			if ("TEACHER-VALUATION-PAGE".equals(method)) {
				return AppService.ok("SUCCESSFULINFO", page(teachers(store, account), request));
			}
			if ("VALUATION-TEACHER".equals(method)) {
				return valuate(store, account, request);
			}
			if ("FRIEND-RECOMMENDED-PAGE".equals(method)) {
				List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : store.table("recommends")) {
					if (Store.mainId(account).equals(row.get("main_id"))) {
						mine.add(0, row);
					}
				}
				return AppService.ok("SUCCESSFULINFO", page(mine, request));
			}
			return recommend(store, account, request);
		}
	}

	/** One row per teacher of the account's class: the class (pic, name), the teacher's label and stars. */
	private static List<Map<String, Object>> teachers(Store store, Map<String, Object> account) {
		Map<String, Object> clazz = store.find("classes", "class_id", account.get("class_id"));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> teacher : store.table("teachers")) {
			if (teacher.get("class_id").equals(account.get("class_id"))) {
				Map<String, Object> row = new HashMap<String, Object>(teacher);
				row.put("pic", "");
				row.put("name", clazz.get("name"));
				rows.add(row);
			}
		}
		return rows;
	}

	/** starnums, content, TEACHERID: a main account's rating; the teacher's stars become the rounded mean of the stored ratings. */
	private static Map valuate(Store store, Map<String, Object> account, Map request) {
		String stars = (String) request.get("starnums");
		String content = (String) request.get("content");
		Map<String, Object> teacher = store.find("teachers", "teacherid", request.get("TEACHERID"));
		if ("2".equals(account.get("flagno"))) {
			return AppService.fail("0001", "子账号无权评价");
		}
		if (teacher == null || !teacher.get("class_id").equals(account.get("class_id"))) {
			return AppService.fail("0001", "没有这位老师");
		}
		if (stars == null || !stars.matches("[1-5]")) {
			return AppService.fail("0001", "请为老师评星");
		}
		if (content == null || content.trim().isEmpty()) {
			return AppService.fail("0001", "请填写评价信息");
		}
		Map<String, Object> valuation = new HashMap<String, Object>();
		valuation.put("teacherid", teacher.get("teacherid"));
		valuation.put("userid", account.get("id"));
		valuation.put("starnums", stars);
		valuation.put("content", content);
		valuation.put("time", now());
		store.table("valuations").add(valuation);
		int sum = 0, count = 0;
		for (Map<String, Object> row : store.table("valuations")) {
			if (teacher.get("teacherid").equals(row.get("teacherid"))) {
				sum += Integer.parseInt((String) row.get("starnums"));
				count++;
			}
		}
		teacher.put("teacherstar", String.valueOf(Math.round((float) sum / count)));
		return AppService.ok("SUCCESSFULINFO", "评价成功");
	}

	/** FRIENDNAME, FRIENDTEL, FRIENDBIRTH (yyyyMMdd), FRIENDADRESS, FRIENDBABYNAME: kept unreviewed ("N"). */
	private static Map recommend(Store store, Map<String, Object> account, Map request) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (String key : new String[] { "FRIENDNAME", "FRIENDTEL", "FRIENDBIRTH", "FRIENDADRESS" }) {
			String value = (String) request.get(key);
			if (value == null || value.trim().isEmpty()) {
				return AppService.fail("0001", "有未填项");
			}
		}
		row.put("main_id", Store.mainId(account));
		row.put("name", request.get("FRIENDNAME"));
		row.put("tel", request.get("FRIENDTEL"));
		row.put("birth", request.get("FRIENDBIRTH"));
		row.put("address", request.get("FRIENDADRESS"));
		row.put("babyname", request.get("FRIENDBABYNAME"));
		row.put("time", now());
		row.put("type", "N");
		store.table("recommends").add(row);
		return AppService.ok("SUCCESSFULINFO", "推荐成功");
	}

	/** PAGE (from 1) and RECORDS: that page of the rows, copied. */
	private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map request) {
		int size = Integer.parseInt((String) request.get("RECORDS"));
		int from = (Integer.parseInt((String) request.get("PAGE")) - 1) * size;
		List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
		for (int i = Math.max(from, 0); i < rows.size() && i < from + size; i++) {
			page.add(new HashMap<String, Object>(rows.get(i)));
		}
		return page;
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
