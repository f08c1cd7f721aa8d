/*
 * Stand-in server handlers (see AppService) for class management and the teacher's assistant:
 * teaching plans, lessons, leave, baby and parent details, articles, adverts and news.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ClassApi {

	private static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	static Map handle(Store store, String method, Map request) {
		if (!Arrays.asList("BABYPARENT-TEACHER-PLANINFO", "BABYPARENT-TEACHER-PLANDETAIL", "PARENT-SUBJECT-SEARCH",
				"LEAVE-HISTORY", "APPLY-LEAVE", "BABY-DETAILINFO", "MAINACC-DETAILINFO", "SUBACC-DETAILINFO",
				"TEACH_KNOWLEDGELISTINFO", "TEACH_KNOWLEDGEDETAILINFO", "PARENT-ADVERT_DETAILINFO",
				"PARENT_ZIXUNLISTINFO").contains(method)) {
			return null;
		}
		Map<String, Object> account = store.account(String.valueOf(request.get("USERID")),
				String.valueOf(request.get("SESSION")));
		if (account == null) {
			return AppService.fail("0001", "登录已失效，请重新登录");
		}
		String mainId = Store.mainId(account);
		Object id = request.get("ID");
		switch (method) {
		case "BABYPARENT-TEACHER-PLANINFO":
			return planList(store, account, (String) request.get("year_month"), (String) request.get("week_day"));
		case "BABYPARENT-TEACHER-PLANDETAIL": {
			Map<String, Object> plan = store.find("plans", "id", id);
			if (plan == null || !plan.get("class_id").equals(account.get("class_id"))) {
				return AppService.fail("0001", "没有这条教学计划");
			}
			return AppService.ok("TEACHERPLANMOREINFO", plan.get("detail"));
		}
		case "PARENT-SUBJECT-SEARCH": {
			List<List<Object>> rows = new ArrayList<List<Object>>();
			for (Map<String, Object> l : store.table("lessons")) {
				if (l.get("class_id").equals(account.get("class_id"))) {
					Map<String, Object> t = store.find("teachers", "teacherid", l.get("teacherid"));
					rows.add(Arrays.asList(t.get("teacherpic"), l.get("title"), l.get("start"), l.get("end"),
							l.get("subject"), l.get("grade"), t.get("teachername"), l.get("remark")));
				}
			}
			return AppService.ok("PARENT_SUBJECT_SEARCH", rows);
		}
		case "LEAVE-HISTORY": {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> leave : store.table("leaves")) {
				if (mainId.equals(leave.get("main_id"))) {
					rows.add(0, leave);
				}
			}
			return AppService.ok("SUCCESSFULINFO", rows);
		}
		case "APPLY-LEAVE":
			return applyLeave(store, mainId, request);
		case "BABY-DETAILINFO": {
			Map<String, Object> b = store.find("babies", "baby_id", id);
			if (b == null || !mainId.equals(b.get("main_id"))) {
				return AppService.fail("0001", "没有这个宝宝");
			}
			return AppService.ok("BABYDETAILINFO", Arrays.asList(b.get("picture"), b.get("name"), b.get("birthday"),
					b.get("sex"), b.get("height"), b.get("weight"), b.get("address"), b.get("certid"), b.get("tel"),
					b.get("nation"), b.get("origin"), b.get("mark")));
		}
		case "MAINACC-DETAILINFO":
			return AppService.ok("MAINACCDETAILINFO", parent(store.find("accounts", "id", mainId)));
		case "SUBACC-DETAILINFO": {
			List<List<Object>> rows = new ArrayList<List<Object>>();
			for (Map<String, Object> a : store.table("accounts")) {
				if (mainId.equals(a.get("main_id"))) {
					rows.add(parent(a));
				}
			}
			return AppService.ok("SUBACCDETAILINFO", rows);
		}
		case "TEACH_KNOWLEDGELISTINFO": {
			List<List<Object>> rows = new ArrayList<List<Object>>();
			for (Map<String, Object> a : store.table("articles")) {
				if ("baike".equals(a.get("kind")) && a.get("unit_id").equals(account.get("unit_id"))) {
					rows.add(Arrays.asList(a.get("id"), a.get("title")));
				}
			}
			int from = Math.min(rows.size(), 10 * Integer.parseInt((String) request.get("GETTIMES")));
			return AppService.ok("TEACHKNOWLEDGELISTINFO", new ArrayList<List<Object>>(rows.subList(from,
					Math.min(rows.size(), from + 10))));
		}
		case "TEACH_KNOWLEDGEDETAILINFO":
			return detail(store.find("articles", "id", id), "baike", "TEACHKNOWLEDGEDETAILINFO");
		case "PARENT-ADVERT_DETAILINFO": {
			// the banner lists the centre's activities beside its adverts; each page opens here
			Map<String, Object> activity = store.find("activities", "id", id);
			return activity != null ? activityDetail(store, activity)
					: detail(store.find("adverts", "id", id), null, "ADVERTDETAILINFO");
		}
		default:
			return detail(store.find("articles", "id", id), "zixun", "PARENT_ZIXUNLISTINFO");
		}
	}

	/** The class's plans of a month (yyyyMM) in one week of it (1-based, as Calendar counts). */
	private static Map planList(Store store, Map<String, Object> account, String yearMonth, String week) {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		for (Map<String, Object> p : store.table("plans")) {
			String date = (String) p.get("date");
			Calendar day = Calendar.getInstance();
			day.clear();
			day.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
					Integer.parseInt(date.substring(6)));
			if (p.get("class_id").equals(account.get("class_id")) && date.startsWith(yearMonth)
					&& week.equals(String.valueOf(day.get(Calendar.WEEK_OF_MONTH)))) {
				rows.add(Arrays.asList(p.get("id"), String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
						WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1], p.get("begin"), p.get("end"), p.get("name"),
						p.get("teacher")));
			}
		}
		return AppService.ok("TEACHERPLANLISTINFO", rows);
	}

	/** Dates come as yyyyMMdd; a leave needs a reason and an end on or after its start. */
	private static Map applyLeave(Store store, String mainId, Map request) {
		String content = (String) request.get("CONTENT");
		String begin = (String) request.get("BEGTIME");
		String end = (String) request.get("ENDTIME");
		if (content == null || content.trim().isEmpty()) {
			return AppService.fail("0001", "请填写请假原因");
		}
		if (end.compareTo(begin) < 0) {
			return AppService.fail("0001", "结束日期不能早于开始日期");
		}
		Map<String, Object> leave = new HashMap<String, Object>();
		leave.put("main_id", mainId);
		leave.put("unit_id", request.get("UNIT_ID"));
		leave.put("build_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		leave.put("flag", "N");
		leave.put("answer", "");
		leave.put("type", request.get("TYPE"));
		leave.put("begin_time", begin);
		leave.put("end_time", end);
		leave.put("content", content);
		store.table("leaves").add(leave);
		return AppService.ok("SUCCESSFULINFO", "请假申请已提交");
	}

	/** A parent's details: name, phone, relation, employer, email, address. */
	private static List<Object> parent(Map<String, Object> a) {
		return Arrays.asList(a.get("name"), a.get("phone"), a.get("relation"), a.get("employer"),
				a.get("mail_address"), a.get("address"));
	}

	/** An article or advert as the detail screen reads it: id, title, author, time, then its body. */
	/** An activity on the banner, shaped as an advert's detail: the centre as author, its pictures, then its text. */
	private static Map activityDetail(Store store, Map<String, Object> a) {
		List<Object> row = new ArrayList<Object>(Arrays.asList(a.get("id"), a.get("title"),
				store.find("units", "unit_id", a.get("unit_id")).get("unit_name"), a.get("time")));
		for (Object picture : (List) a.get("pictures")) {
			row.add("1 " + picture);
		}
		row.add("0 " + a.get("content"));
		return AppService.ok("ADVERTDETAILINFO", row);
	}

	private static Map detail(Map<String, Object> a, String kind, String key) {
		if (a == null || kind != null && !kind.equals(a.get("kind"))) {
			return AppService.fail("0001", "内容不存在");
		}
		List<Object> row = new ArrayList<Object>(Arrays.asList(a.get("id"), a.get("title"), a.get("author"),
				a.get("time")));
		row.addAll((List) a.get("body"));
		return AppService.ok(key, row);
	}
}
