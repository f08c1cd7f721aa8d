/*
 * Stand-in server (see AppServer): the class circle's requests. Circles and their posts live in the
 * Store's "circles" and "posts" tables; a post keeps its pictures as URLs of files the Store keeps,
 * its praisers, and its replies ("asks"), a voice reply's clip kept as a file too.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CircleApi {

	static Map handle(Store store, String method, Map request) {
		if (!method.matches("BABYPARENT-CIRCLE|PRINCIPAL-CLASS-CIRCLE-INFO|BABYPARENT-SOMEPRAISE|BABYPARENT-SPEAKCIRCLE"
				+ "|PRINCIPAL-CLASS-HUATI-INFO|PARENT-DELECT-HUATI")) {
			return null;
		}
		Map<String, Object> account = store.account((String) request.get("USERID"), (String) request.get("SESSION"));
		if (account == null) {
			return AppService.fail("0002", "登录已过期，请重新登录");
		}
		synchronized (store) {
			if (method.equals("BABYPARENT-CIRCLE")) {
				return circles(store, account);
			}
			if (method.equals("PRINCIPAL-CLASS-CIRCLE-INFO")) {
				return AppService.ok("SUCCESSFULINFO", posts(store, (String) request.get("ID"), Store.mainId(account)));
			}
			if (method.equals("BABYPARENT-SPEAKCIRCLE")) {
				return speak(store, account, request);
			}
			Map<String, Object> post = store.find("posts", "id", request.get(method.equals("PARENT-DELECT-HUATI") ? "talkid" : "ID"));
			if (post == null) {
				return AppService.fail("0001", "话题不存在");
			}
			if (method.equals("PRINCIPAL-CLASS-HUATI-INFO")) {
				return AppService.ok("asks", asks(store, post));
			}
			if (method.equals("PARENT-DELECT-HUATI")) {
				if (!Store.mainId(account).equals(post.get("author_id"))) {
					return AppService.fail("0001", "只能删除自己的话题");
				}
				store.table("posts").remove(post);
				return AppService.ok(null, null);
			}
			List<Object> praisers = list(post, "praisers");
			if (praisers.contains(Store.mainId(account))) {
				return AppService.fail("0001", "已经点过赞");
			}
			praisers.add(Store.mainId(account));
			return AppService.ok(null, null);
		}
	}

	/** Rows [picture, name, author, content, time, circle id] of the account's class circles, with their latest post. */
	private static Map circles(Store store, Map<String, Object> account) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (Map<String, Object> circle : store.table("circles")) {
			if (circle.get("class_id").equals(account.get("class_id"))) {
				List<Map<String, Object>> posts = posts(store, (String) circle.get("circle_id"), "");
				Map<String, Object> last = posts.isEmpty() ? circle : posts.get(0);
				List<String> row = new ArrayList<String>();
				for (Object v : new Object[] { circle.get("pic"), circle.get("name"), last.get("name"), last.get("content"),
						last.get("time"), circle.get("circle_id") }) {
					row.add((String) v);
				}
				rows.add(row);
			}
		}
		return AppService.ok("PARENTCICLELISTINFO", rows);
	}

	/** The circle's posts, newest first, with counts and the viewer's praise flag. */
	private static List<Map<String, Object>> posts(Store store, String circleId, String viewer) {
		List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> post : store.table("posts")) {
			if (post.get("circle_id").equals(circleId)) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (String key : new String[] { "id", "author_id", "pic", "name", "time", "content" }) {
					row.put(key, post.get(key));
				}
				row.put("subjectpic", new ArrayList<Object>(list(post, "subjectpic")));
				row.put("goodnums", String.valueOf(list(post, "praisers").size()));
				row.put("zanflag", list(post, "praisers").contains(viewer) ? "Y" : "N");
				row.put("asks", asks(store, post));
				row.put("innums", String.valueOf(list(post, "asks").size()));
				posts.add(row);
			}
		}
		Collections.sort(posts, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((String) b.get("time")).compareTo((String) a.get("time"));
			}
		});
		return posts;
	}

	/** The post's replies, newest first; a voice reply's clip is read back from its file as Base64. */
	private static List<Map<String, Object>> asks(Store store, Map<String, Object> post) {
		List<Map<String, Object>> asks = new ArrayList<Map<String, Object>>();
		for (Object o : list(post, "asks")) {
			Map<String, Object> ask = new HashMap<String, Object>((Map<String, Object>) o);
			if ("2".equals(ask.get("contenttype"))) {
				ask.put("content", Base64.getMimeEncoder().encodeToString(store.file((String) ask.remove("clip"))));
			}
			asks.add(0, ask);
		}
		return asks;
	}

	/** A new post (ID = above_id) with its pictures, or a text or voice reply to the post above_id. */
	private static Map speak(Store store, Map<String, Object> account, Map request) {
		String id = (String) request.get("ID");
		String content = (String) request.get("content");
		if (id == null || content == null || content.trim().isEmpty()) {
			return AppService.fail("0001", "内容不能为空");
		}
		Map<String, Object> entry = new HashMap<String, Object>();
		entry.put("id", id);
		entry.put("name", request.get("author_name") != null ? request.get("author_name") : account.get("nick_name"));
		entry.put("pic", account.get("picture"));
		entry.put("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		if (id.equals(request.get("above_id"))) {
			if (store.find("circles", "circle_id", request.get("circle_id")) == null) {
				return AppService.fail("0001", "圈子不存在");
			}
			List<Object> urls = new ArrayList<Object>();
			List pictures = (List) request.get("baby_picbyte");
			for (int i = 0; pictures != null && i < pictures.size(); i++) {
				urls.add(store.keep(id + "_" + i + "." + ((List) request.get("baby_picjpg")).get(i),
						Base64.getMimeDecoder().decode((String) pictures.get(i))));
			}
			entry.put("circle_id", request.get("circle_id"));
			entry.put("author_id", Store.mainId(account));
			entry.put("content", content);
			entry.put("subjectpic", urls);
			store.table("posts").add(entry);
			return AppService.ok(null, null);
		}
		Map<String, Object> post = store.find("posts", "id", request.get("above_id"));
		if (post == null) {
			return AppService.fail("0001", "话题不存在");
		}
		String type = (String) request.get("contenttype");
		entry.put("contenttype", type);
		if ("2".equals(type)) {
			entry.put("clip", id);
			store.keep(id, Base64.getMimeDecoder().decode(content));
		} else {
			entry.put("content", content);
		}
		list(post, "asks").add(entry);
		return AppService.ok(null, null);
	}

	private static List<Object> list(Map<String, Object> row, String key) {
		if (!(row.get(key) instanceof List)) {
			row.put(key, new ArrayList<Object>());
		}
		return (List<Object>) row.get(key);
	}
}
