/*
 * Checks the message, recommendation and announcement tabs of MainActivity against records put
 * straight into MessageDao. Each test stores records with store(), builds MainActivity, and reads
 * a tab label's count through tabText(). tab() fetches a pager page's fragment. The tests show
 * that opening a message or a recommendation lowers its tab's count and that MessageDetails shows
 * the stored fields. They also show that a msg-action-name broadcast reloads the announcements and
 * counts only types 5 and 6.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.MessageDetails;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MessageTabsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void store(String type, String title, String datetime) throws Exception {
		// Every record starts with state 0 and comefrom 园长, and its content is the title followed
		// by 的内容, which the details check relies on.
		MessageDao.getInstance(app).insertMessage(new JSONObject().put("title", title).put("content", title + "的内容")
				.put("datetime", datetime).put("imgurl", "").put("comefrom", "园长").put("state", "0").put("type", type));
	}

	/** The tab's fragment, as MainActivity's pager holds it. */
	private static Object tab(MainActivity main, int index) {
		// The tag is the one FragmentPagerAdapter gives its pages, built from the pager id and the
		// position, so only a page that has already been created is found.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + index);
	}

	private static String tabText(MainActivity main, int id) {
		return ((RadioButton) main.findViewById(id)).getText().toString();
	}

	@Test
	public void tappingAMessageMarksItReadAndOpensItsDetails() throws Exception {
		store("0", "旧消息", "2024-03-01 08:00:00");
		store("0", "新消息", "2024-03-02 15:00:00");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both stored messages count, giving 消息(2).
		assertEquals("消息(2)", tabText(main, R.id.tab_message));

		MessageFragment messages = (MessageFragment) tab(main, 1);
		// the newest message's row, below the list's header row
		View newest = messages.getView().findViewById(R.id.notice_title);
		// findViewById returns the first notice_title in the tree, and that row holds the later
		// message, so the list runs newest first.
		assertEquals("新消息", ((TextView) newest).getText().toString());
		// getPositionForView gives the row's position in the list, header included, which is what
		// the click listener receives.
		messages.listView.performItemClick(newest, messages.listView.getPositionForView(newest), 0);
		shadowOf(Looper.getMainLooper()).idle();

		// Opening the message drops the count by one.
		assertEquals("消息(1)", tabText(main, R.id.tab_message));
		Intent opened = shadowOf(main).getNextStartedActivity();
		// The captured intent builds MessageDetails, whose fields must match what store() saved.
		MessageDetails details = Robolectric.buildActivity(MessageDetails.class, opened).setup().get();
		assertEquals("新消息", ((TextView) details.findViewById(R.id.message_title)).getText().toString());
		assertEquals("2024-03-02 15:00:00", ((TextView) details.findViewById(R.id.message_time)).getText().toString());
		assertEquals("园长", ((TextView) details.findViewById(R.id.message_from)).getText().toString());
		assertEquals("新消息的内容", ((TextView) details.findViewById(R.id.message_content)).getText().toString());
	}

	@Test
	public void tappingARecommendationMarksItRead() throws Exception {
		store("2", "好书", "2024-03-01 08:00:00");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("推荐(1)", tabText(main, R.id.tab_recommend));

		((RecommendFragment) tab(main, 2)).listView.performItemClick(null, 1, 1);
		// Idling delivers what the click posts before the label is read.
		shadowOf(Looper.getMainLooper()).idle();

		// With no unread recommendation left, the label loses its count entirely.
		assertEquals("推荐", tabText(main, R.id.tab_recommend));
	}

	@Test
	public void announcementsReloadWhenAMessageArrives() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The records are stored after MainActivity is built, so only the broadcast can bring them
		// into the announcement tab.
		store("5", "放假通知", "2024-03-01 08:00:00");
		store("6", "体检通知", "2024-03-02 08:00:00");
		store("0", "不是公告", "2024-03-03 08:00:00");
		app.sendBroadcast(new Intent("msg-action-name"));
		shadowOf(Looper.getMainLooper()).idle();

		// The type-5 and type-6 records count and the type-0 record does not, giving 公告(2) and two
		// adapter items.
		assertEquals("公告(2)", tabText(main, R.id.tab_announcement));
		assertEquals(2, ((AnnouncementFragment) tab(main, 3)).adapter.getCount());
	}
}
