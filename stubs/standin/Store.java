/*
 * The stand-in server's store (see AppServer): tables of rows seeded from seed.json, the sessions
 * of logged-in accounts, and the files (pictures, voice clips) uploaded to it. Handlers read and
 * change it; nothing is canned.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Store {

	static final String FILES = "/files/";
	/** the host the app's URLs name; the proxy setting brings its requests here */
	static final String HOST = "http://203.0.113.10";

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();
	private final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public static Store seeded() throws IOException {
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			String seed = out.toString("UTF-8");
			Store store = new Store(new JSONObject(seed));
			// each picture the seed names under FILES is served: a plain placeholder of one colour
			Matcher named = Pattern.compile(Pattern.quote(HOST + FILES) + "([^\"]+)").matcher(seed);
			while (named.find()) {
				store.keep(named.group(1), placeholder(named.group(1)));
			}
			return store;
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static byte[] placeholder(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 256f, 0.5f, 0.85f));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, name.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
		return out.toByteArray();
	}

	Store(JSONObject seed) throws JSONException {
		for (Iterator<String> it = seed.keys(); it.hasNext();) {
			String name = it.next();
			JSONArray rows = seed.getJSONArray(name);
			List<Map<String, Object>> table = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < rows.length(); i++) {
				table.add(toMap(rows.getJSONObject(i)));
			}
			tables.put(name, table);
		}
	}

	private static Map<String, Object> toMap(JSONObject o) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String key = it.next();
			map.put(key, o.get(key) instanceof JSONArray ? toList(o.getJSONArray(key)) : o.getString(key));
		}
		return map;
	}

	private static List<Object> toList(JSONArray a) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++) {
			list.add(a.get(i) instanceof JSONObject ? toMap(a.getJSONObject(i)) : a.getString(i));
		}
		return list;
	}

	public synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> table = tables.get(name);
		if (table == null) {
			table = new ArrayList<Map<String, Object>>();
			tables.put(name, table);
		}
		return table;
	}

	/** The first row of a table whose column holds the value, or null. */
	public synchronized Map<String, Object> find(String name, String column, Object value) {
		for (Map<String, Object> row : table(name)) {
			if (value != null && value.equals(row.get(column))) {
				return row;
			}
		}
		return null;
	}

	/** Opens a session for an account whose password matches; null otherwise. */
	public synchronized String login(String userId, String password) {
		Map<String, Object> account = find("accounts", "id", userId);
		if (account == null || !account.get("password").equals(password)) {
			return null;
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, account);
		return session;
	}

	/** The account a session belongs to when the user id is its main id or its own id; else null. */
	public synchronized Map<String, Object> account(String userId, String session) {
		Map<String, Object> account = sessions.get(session);
		if (account == null || !(userId.equals(mainId(account)) || userId.equals(account.get("id")))) {
			return null;
		}
		return account;
	}

	/** The main account's id: its own for a main account, its main_id for a sub account. */
	public static String mainId(Map<String, Object> account) {
		return "2".equals(account.get("flagno")) ? (String) account.get("main_id") : (String) account.get("id");
	}

	/** Keeps an uploaded file and answers the URL it is served back at. */
	public synchronized String keep(String name, byte[] data) {
		files.put(name, data);
		return HOST + FILES + name;
	}

	synchronized byte[] file(String name) {
		return files.get(name);
	}
}
