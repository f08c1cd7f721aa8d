/*
 * The stand-in server's handler for the home tab's banner (see AppService): the centre's adverts and
 * activities from the Store.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class HomeApi {

	static Map handle(Store store, String method, Map request) {
		if (!"BABYPARENT-ADACT-LISTINFO".equals(method)) {
			return null;
		}
		if (store.account((String) request.get("USERID"), (String) request.get("SESSION")) == null) {
			return AppService.fail("0001", "请先登录");
		}
		// rows of [picture URL, id, title] for the banner, adverts first
		List<List<String>> rows = new ArrayList<List<String>>();
		for (String table : new String[] { "adverts", "activities" }) {
			for (Map<String, Object> row : store.table(table)) {
				if (row.get("unit_id").equals(request.get("unit_id"))) {
					rows.add(new ArrayList<String>(Arrays.asList((String) row.get("picture"), (String) row.get("id"), (String) row.get("title"))));
				}
			}
		}
		return AppService.ok("ADACTLISTINFO", rows);
	}
}
