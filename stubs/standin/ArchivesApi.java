/*
 * The stand-in server's handlers for the baby archive (babyarchives/): home life by week (table
 * homelife, one row per entry a parent adds), the school records with the parent's reply (table
 * records) and the red-flower rankings (table redflowers). Lists come from the store, sorted and paged.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ArchivesApi {

	static final int PAGE_SIZE = 10;

	static final List<String> METHODS = Arrays.asList("PARENT-HOMELIFE-LIST", "PARENT-HOMELIFE-LISTINFO",
			"PARENTADD-BABY-LIFE-INFO", "PARENT-DANGAN-LIST", "PARENT-DANGAN-LISTINFO", "PARENT-SCHOOLRECORD-ANSWER",
			"BABY-RED-LIST-PAGE", "BABYRED-HOSTORY-LISTPAGE");

	public static Map handle(Store store, String method, Map request) {
		if (!METHODS.contains(method)) {
			return null;
		}
		Map<String, Object> account = store.account((String) request.get("USERID"), (String) request.get("SESSION"));
		if (account == null) {
			return AppService.fail("0002", "登录已失效，请重新登录");
		}
		synchronized (store) {
			switch (method) {
			case "PARENT-HOMELIFE-LIST":
				return AppService.ok("PARENT_HOME_LIST", homeLifeWeeks(store, account, (String) request.get("GETTIMES")));
			case "PARENT-HOMELIFE-LISTINFO":
				return homeLifeWeek(store, request);
			case "PARENTADD-BABY-LIFE-INFO":
				return addHomeLife(store, account, request);
			case "PARENT-DANGAN-LIST":
				return AppService.ok("PARENT_DANGAN_LIST", records(store, account, (String) request.get("GETTIMES")));
			case "PARENT-DANGAN-LISTINFO":
				return record(store, request);
			case "PARENT-SCHOOLRECORD-ANSWER":
				return answer(store, request);
			default:
				return redFlowers(store, account, "BABYRED-HOSTORY-LISTPAGE".equals(method) ? "1" : "0", request);
			}
		}
	}

	/** The account's babies (its main account's). */
	static List<Map<String, Object>> babies(Store store, Map<String, Object> account) {
		List<Map<String, Object>> babies = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> baby : store.table("babies")) {
			if (Store.mainId(account).equals(baby.get("main_id"))) {
				babies.add(baby);
			}
		}
		return babies;
	}

	/** Newest week first: year_month, then week_no. */
	static void newestFirst(List<Map<String, Object>> rows) {
		rows.sort((a, b) -> weekKey(b).compareTo(weekKey(a)));
	}

	static String weekKey(Map<String, Object> row) {
		return row.get("year_month") + String.format("%02d", Integer.parseInt((String) row.get("week_no")));
	}

	/** Page `page` (from `first`) of `size` rows. */
	static <T> ArrayList<T> page(List<T> rows, String page, int first, int size) {
		int from = Math.max(0, Math.min(rows.size(), (Integer.parseInt(page) - first) * size));
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	static boolean sameWeek(Map<String, Object> row, Object babyId, Object yearMonth, Object weekNo) {
		return row.get("baby_id").equals(babyId) && row.get("year_month").equals(yearMonth) && row.get("week_no").equals(weekNo);
	}

	/** PARENT-HOMELIFE-LIST: the weeks with entries, [BabyID, year_month, week_no, baby's name], page from 0. */
	static List homeLifeWeeks(Store store, Map<String, Object> account, String page) {
		List<List<String>> weeks = new ArrayList<List<String>>();
		List<String> keys = new ArrayList<String>();
		for (Map<String, Object> baby : babies(store, account)) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : store.table("homelife")) {
				if (row.get("baby_id").equals(baby.get("baby_id"))) {
					rows.add(row);
				}
			}
			newestFirst(rows);
			for (Map<String, Object> row : rows) {
				if (!keys.contains(baby.get("baby_id") + weekKey(row))) {
					keys.add(baby.get("baby_id") + weekKey(row));
					weeks.add(new ArrayList<String>(Arrays.asList((String) row.get("baby_id"), (String) row.get("year_month"),
							(String) row.get("week_no"), (String) baby.get("name"))));
				}
			}
		}
		return page(weeks, page, 0, PAGE_SIZE);
	}

	/** PARENT-HOMELIFE-LISTINFO: PARENT_HOME_LIFEINFO [[name, age, the week's entries]], SCHOOL_RECORDPIC their photos. */
	static Map homeLifeWeek(Store store, Map request) {
		Map<String, Object> baby = store.find("babies", "baby_id", request.get("BabyID"));
		StringBuilder note = new StringBuilder();
		ArrayList<Object> pics = new ArrayList<Object>();
		for (Map<String, Object> row : store.table("homelife")) {
			if (sameWeek(row, request.get("BabyID"), request.get("year_month"), request.get("week_no"))) {
				for (String part : new String[] { (String) row.get("homeinfo"), (String) row.get("askinfo") }) {
					if (part != null && part.length() > 0) {
						note.append(note.length() > 0 ? "\n" : "").append(part);
					}
				}
				pics.addAll((List) row.get("pics"));
			}
		}
		if (baby == null || pics.isEmpty() && note.length() == 0) {
			return AppService.fail("0001", "没有本周的家生活");
		}
		int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(((String) baby.get("birthday")).substring(0, 4));
		Map<String, Object> reply = AppService.ok("PARENT_HOME_LIFEINFO",
				new ArrayList<Object>(Arrays.asList(new ArrayList<String>(Arrays.asList((String) baby.get("name"), age + "岁", note.toString())))));
		reply.put("SCHOOL_RECORDPIC", pics);
		return reply;
	}

	/** PARENTADD-BABY-LIFE-INFO: this week's entry for each of the account's babies; the photos are kept and served back. */
	static Map addHomeLife(Store store, Map<String, Object> account, Map request) {
		String homeInfo = (String) request.get("homeinfo"), askInfo = (String) request.get("askinfo");
		List<String> photos = (List<String>) request.get("baby_picbyte");
		if ((homeInfo == null || homeInfo.isEmpty()) && (askInfo == null || askInfo.isEmpty()) || photos.size() > 9) {
			return AppService.fail("0001", "请填写宝宝家生活，照片最多9张");
		}
		ArrayList<String> pics = new ArrayList<String>();
		for (String photo : photos) {
			pics.add(store.keep("homelife-" + UUID.randomUUID() + ".jpg", Base64.getMimeDecoder().decode(photo)));
		}
		Calendar now = Calendar.getInstance();
		for (Map<String, Object> baby : babies(store, account)) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("baby_id", baby.get("baby_id"));
			row.put("year_month", String.format("%1$tY%1$tm", now));
			row.put("week_no", String.valueOf(now.get(Calendar.WEEK_OF_MONTH)));
			row.put("homeinfo", homeInfo);
			row.put("askinfo", askInfo);
			row.put("pics", pics);
			store.table("homelife").add(row);
		}
		return AppService.ok("SUCCESSFULINFO", "家生活添加成功");
	}

	/** PARENT-DANGAN-LIST: [BabyID, year_month, week_no, classid, title] of the babies' records, page from 0. */
	static List records(Store store, Map<String, Object> account, String page) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> baby : babies(store, account)) {
			for (Map<String, Object> row : store.table("records")) {
				if (row.get("baby_id").equals(baby.get("baby_id"))) {
					rows.add(row);
				}
			}
		}
		newestFirst(rows);
		List<List<String>> list = new ArrayList<List<String>>();
		for (Map<String, Object> row : rows) {
			list.add(new ArrayList<String>(Arrays.asList((String) row.get("baby_id"), (String) row.get("year_month"),
					(String) row.get("week_no"), (String) row.get("class_id"), (String) row.get("title"))));
		}
		return page(list, page, 0, PAGE_SIZE);
	}

	static Map<String, Object> findRecord(Store store, Object babyId, Object yearMonth, Object weekNo, Object classId) {
		for (Map<String, Object> row : store.table("records")) {
			if (sameWeek(row, babyId, yearMonth, weekNo) && row.get("class_id").equals(classId)) {
				return row;
			}
		}
		return null;
	}

	/**
	 * PARENT-DANGAN-LISTINFO: PARENT_DANGAN_LISTINFO [[title, subtitle, date, state, baby's picture,
	 * class performance, after class, teacher's words, the parent's reply]], SCHOOL_RECORDPIC the photos.
	 */
	static Map record(Store store, Map request) {
		Map<String, Object> row = findRecord(store, request.get("BabyID"), request.get("year_month"), request.get("week_no"),
				request.get("classid"));
		if (row == null) {
			return AppService.fail("0001", "没有这份档案");
		}
		ArrayList<String> fields = new ArrayList<String>();
		for (String key : new String[] { "title", "subtitle", "date", "state", "picture", "performance", "extension",
				"teacher_say", "answer" }) {
			fields.add(row.containsKey(key) ? (String) row.get(key) : "");
		}
		Map<String, Object> reply = AppService.ok("PARENT_DANGAN_LISTINFO", new ArrayList<Object>(Arrays.asList(fields)));
		reply.put("SCHOOL_RECORDPIC", new ArrayList<Object>((List) row.get("pics")));
		return reply;
	}

	/** PARENT-SCHOOLRECORD-ANSWER: the parent's reply to a record (year = its year_month). */
	static Map answer(Store store, Map request) {
		Map<String, Object> row = findRecord(store, request.get("babyid"), request.get("year"), request.get("weekno"),
				request.get("Classid"));
		String answer = (String) request.get("Answer");
		if (row == null || answer == null || answer.trim().isEmpty()) {
			return AppService.fail("0001", "回复失败");
		}
		row.put("answer", answer);
		return AppService.ok("SUCCESSFULINFO", "回复成功");
	}

	/**
	 * BABY-RED-LIST-PAGE / BABYRED-HOSTORY-LISTPAGE: SUCCESSFULINFO, the class's current or past
	 * red-flower lists {pic, name, title, babyinfo: [{pic, name, nums}] most flowers first}, PAGE from 1.
	 */
	static Map redFlowers(Store store, Map<String, Object> account, String history, Map request) {
		List<Object> classes = new ArrayList<Object>();
		for (Map<String, Object> baby : babies(store, account)) {
			classes.add(baby.get("class_id"));
		}
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store.table("redflowers")) {
			if (classes.contains(row.get("class_id")) && history.equals(row.get("history"))) {
				Map<String, Object> list = new HashMap<String, Object>(row);
				ArrayList<Map<String, Object>> ranked = new ArrayList<Map<String, Object>>((List) row.get("babyinfo"));
				ranked.sort((a, b) -> Integer.parseInt((String) b.get("nums")) - Integer.parseInt((String) a.get("nums")));
				list.put("babyinfo", ranked);
				lists.add(list);
			}
		}
		lists.sort((a, b) -> ((String) b.get("period")).compareTo((String) a.get("period")));
		return AppService.ok("SUCCESSFULINFO", page(lists, (String) request.get("PAGE"), 1,
				Integer.parseInt((String) request.get("RECORDS"))));
	}
}
