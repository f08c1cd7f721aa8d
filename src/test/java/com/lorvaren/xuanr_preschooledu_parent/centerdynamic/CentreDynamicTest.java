/*
 * Drives the centre news screens in Robolectric against an AppServer used as the app's proxy. Each
 * test logs in, opens screens through open so they are recorded in opened, and seeds or reads the
 * server's store. It then polls with await until replies from worker threads reach the main
 * looper. The tests cover the tab host CentreStateActivity01, its activity and notice lists, and
 * the activity detail, sign-up and notice detail screens, plus the toasts for a missing item or an
 * expired session. stop runs after each test: it drains pending replies, destroys every opened
 * screen and only then stops the server.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.XListView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.shadows.ShadowToast;
import standin.AppServer;

@RunWith(AppTestRunner.class)
public class CentreDynamicTest {

	AppServer server;

	@Before
	public void logIn() throws Exception {
		// Each test gets a fresh server routed as the app's proxy and logs in before any screen
		// opens, so every screen starts with a session.
		server = AppServer.start().useAsProxy();
		TestSession.login(server, "13800000001", "123456");
	}

	/** the screens a test opened: closed after it, so that no request of theirs outlives the test */
	static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@After
	public void stop() throws Exception {
		// The sleep and one idle let replies already in flight land while their screens still
		// exist; the screens are destroyed before the server is stopped.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		for (ActivityController<?> screen : opened) {
			screen.pause().stop().destroy();
		}
		opened.clear();
		server.stop();
	}

	/**
	 * Builds the screen with its intent and records the controller for stop. setup then takes it
	 * through create, start and resume before it is returned.
	 */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
		opened.add(screen);
		return screen.setup().get();
	}

	/** Idles the main looper until the condition holds (replies arrive on worker threads). */
	static void await(Callable<Boolean> condition) throws Exception {
		// Up to 200 rounds, each advancing the main looper by 600 ms and then sleeping 50 ms of
		// real time for worker threads. A condition never met fails after about 10 s of sleeping
		// and 120 s of looper time.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met");
	}

	static FragmentActivity openCentre(int position) {
		// currentPosition picks the tab shown first: 0 for the activity list and 1 for the notice
		// list, as the tests below use it.
		return open(CentreStateActivity01.class, new Intent().putExtra("currentPosition", position));
	}

	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// Takes the intent the screen last started, checks that it targets cls, and opens that
		// same intent so its extras reach the new screen. If nothing was started, reading the
		// component of the null intent throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return open(cls, next);
	}

	/**
	 * Appends n rows to the named store table, each with id and title equal to the table name plus
	 * the index, and unit U001. keyValues are key, value pairs put after the defaults, so a pair
	 * can override them. Example: table activities with i = 3 gives id activities3 and time
	 * 20260103080000; the day digit cycles from 0 to 8.
	 */
	void addRows(String table, int n, String... keyValues) {
		for (int i = 0; i < n; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("id", table + i);
			row.put("unit_id", "U001");
			row.put("title", table + i);
			row.put("time", "2026010" + (i % 9) + "080000");
			for (int k = 0; k < keyValues.length; k += 2) {
				row.put(keyValues[k], keyValues[k + 1]);
			}
			server.store.table(table).add(row);
		}
	}

	static int rows(View list) {
		// Leaves out the list's two extra adapter entries: position 0 is a header, as the item
		// clicks at position 1 show, and the last entry is the footer that loadMore clicks.
		return ((XListView) list).getAdapter().getCount() - 2;
	}

	/** Clicks the list's footer ("查看更多"), which asks its listener for the next page. */
	static void loadMore(View list) {
		// The footer is the adapter's last entry, drawn fresh here, and its first child holds the
		// click listener.
		ListAdapter rows = ((XListView) list).getAdapter();
		((ViewGroup) rows.getView(rows.getCount() - 1, null, null)).getChildAt(0).performClick();
	}

	@Test
	public void tabsShowTheUnreadBadgeOfPushesAndClearItWhenOpened() throws Exception {
		FragmentActivity activity = openCentre(0);
		// The two tab buttons are found by ids 0 and 1, not by resource ids.
		RadioButton notices = (RadioButton) activity.findViewById(1);
		assertEquals("中心活动", ((RadioButton) activity.findViewById(0)).getText().toString());
		assertEquals("中心公告", notices.getText().toString());

		// A stored push of type 8 plus the broadcast is what raises the badge. The wait checks the
		// right-hand compound drawable, index 2 of left, top, right, bottom.
		MessageDao.getInstance(activity).insertMessage(new JSONObject().put("title", "t").put("content", "c")
				.put("datetime", "20261220090000").put("imgurl", "").put("comefrom", "N001").put("state", "0").put("type", "8"));
		activity.sendBroadcast(new Intent("center-action-name"));
		await(() -> notices.getCompoundDrawables()[2] != null);

		// Opening the notices tab moves the pager to page 1, removes the badge, and also empties
		// the type 8 messages from the message store.
		notices.performClick();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertNull(notices.getCompoundDrawables()[2]);
		assertEquals(0, MessageDao.getInstance(activity).getMessagesOfType("8").length());
	}

	@Test
	public void activityListPagesAndKeepsUnreadMarks() throws Exception {
		// Ten extra rows with status 2 and no content or picture join what the store already
		// holds. The first page fills at 10 and the next page adds 2.
		addRows("activities", 10, "status", "2", "content", "", "picture", "");
		FragmentActivity activity = openCentre(0);
		final View list = activity.findViewById(R.id.centre_dynamic_action_list_view);
		await(() -> rows(list) == 10);
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
		// fetches the page at position 0.
		CentreActionFragment fragment = (CentreActionFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		ListAdapter adapter = fragment.adapter;
		View row = adapter.getView(0, null, null);
		assertEquals("新年联欢会", ((TextView) row.findViewById(R.id.adapter_notice_item_title)).getText().toString());
		// Row 0 still carries its unread mark before it is opened.
		assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_notice_item_isread).getVisibility());

		((XListView) list).performItemClick(row, 1, 1);
		// Clicking list position 1, the first data row below the header, starts the detail of
		// A002, the activity drawn in row 0.
		assertEquals("A002", shadowOf(activity).getNextStartedActivity().getStringExtra("detailId"));

		// After row 0 was opened, the next page must not bring back its unread mark, while row 1
		// keeps its own.
		loadMore(list);
		await(() -> rows(list) == 12);
		// a recycled row of an activity with another status shows no stale status icon
		row = adapter.getView(0, null, null);
		assertEquals(View.GONE, row.findViewById(R.id.adapter_notice_item_isread).getVisibility());
		assertNotNull(((ImageView) row.findViewById(R.id.adapter_action_item_iv_jinxing)).getDrawable());
		assertNull(((ImageView) adapter.getView(2, row, null).findViewById(R.id.adapter_action_item_iv_jinxing)).getDrawable());
		assertEquals(View.VISIBLE, adapter.getView(1, null, null).findViewById(R.id.adapter_notice_item_isread).getVisibility());
	}

	static Activity openDetail(String id) {
		// The detail screen takes the activity id from the detailId extra, the same extra the list
		// click sets.
		return open(CentreActionDetailActivity.class, new Intent().putExtra("detailId", id));
	}

	@Test
	public void activityDetailShowsTextPicturesAndTags() throws Exception {
		Activity detail = openDetail("A001");
		// Two children in the content layout, text then picture, together with a visible header
		// show that the reply has been drawn.
		await(() -> ((LinearLayout) detail.findViewById(R.id.detail_content_layout)).getChildCount() == 2
				&& detail.findViewById(R.id.detail_header_layout).getVisibility() == View.VISIBLE);
		assertEquals("亲子运动会", ((TextView) detail.findViewById(R.id.detail_title_text)).getText().toString());
		assertEquals("2026-12-26 09:30", ((TextView) detail.findViewById(R.id.detail_time_text)).getText().toString());
		LinearLayout content = (LinearLayout) detail.findViewById(R.id.detail_content_layout);
		// The text is drawn with a four-space indent, and the tag carries a trailing semicolon.
		assertEquals("    欢迎家长和孩子一起参加。", ((TextView) content.getChildAt(0)).getText().toString());
		assertEquals(ImageView.class, content.getChildAt(1).getClass());
		assertEquals("亲子;", ((TextView) ((LinearLayout) detail.findViewById(R.id.detail_tags_layout)).getChildAt(0)).getText().toString());
	}

	@Test
	public void signingUpAddsTheParentToTheJoinListAndSignUpScreen() throws Exception {
		Activity detail = openDetail("A001");
		// On this screen, the share button opens a dialog whose share_weixin item signs the parent
		// up. The wait ends when the store holds one sign-up.
		detail.findViewById(R.id.detail_share_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getWindow().findViewById(R.id.share_weixin).performClick();
		await(() -> server.store.table("signups").size() == 1);

		// A fresh detail screen reloads from the server, so the joined count and the grid show the
		// stored sign-up.
		Activity again = openDetail("A001");
		await(() -> again.findViewById(R.id.detail_header_layout).getVisibility() == View.VISIBLE
				&& ((android.widget.GridView) again.findViewById(R.id.detail_list_view)).getCount() == 1);
		assertEquals("1", ((TextView) again.findViewById(R.id.detail_count_text)).getText().toString());

		// the sign-up list's only way in is detail_action_btn, which the screen hides
		again.findViewById(R.id.detail_action_btn).performClick();
		// follow checks that the click on the hidden button still started the sign-up screen, and
		// opens that screen with the started intent.
		Activity signUps = follow(again, CentreActionBMInfoActivity.class);
		View list = signUps.findViewById(R.id.join_list_view);
		await(() -> rows(list) == 1);
		assertEquals("(1)", ((TextView) signUps.findViewById(R.id.join_status)).getText().toString());
		// Adapter position 1 is the first sign-up, past the header.
		View row = ((XListView) list).getAdapter().getView(1, null, null);
		assertEquals("乐乐妈妈", ((TextView) row.findViewById(R.id.aci_name_id)).getText().toString());
		assertEquals("李乐乐", ((TextView) row.findViewById(R.id.aci_content_id)).getText().toString());
	}

	@Test
	public void noticeListPagesAndOpensTheNoticeDetail() throws Exception {
		// Ten more notices with content, added to the store's own, give a first page of 10 and a
		// second page of 2.
		addRows("notices", 10, "content", "x", "picture", "");
		FragmentActivity activity = openCentre(1);
		final View list = activity.findViewById(R.id.mlistview);
		await(() -> rows(list) == 10);
		loadMore(list);
		await(() -> rows(list) == 12);

		((XListView) list).performItemClick(null, 1, 1);
		// Clicking position 1 with no view still opens the first notice's detail, whose content
		// layout fills with two children.
		Activity notice = follow(activity, CentreNoticeDetailActivity.class);
		await(() -> ((LinearLayout) notice.findViewById(R.id.centre_notice_detail_content_layout)).getChildCount() == 2);
		assertEquals("元旦放假通知", ((TextView) notice.findViewById(R.id.centre_notice_detail_title_text)).getText().toString());
		assertEquals("园务办公室", ((TextView) notice.findViewById(R.id.centre_notice_detail_author_text)).getText().toString());
	}

	@Test
	public void aMissingActivityIsToldOnItsDetailAndSignUpScreensAndTheirRepliesReturn() throws Exception {
		openDetail("A999");
		await(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
		// The toast count is taken before the sign-up screen opens, so the wait passes only on a
		// toast that screen shows, whatever its text.
		int shown = ShadowToast.shownToastCount();
		open(CentreActionBMInfoActivity.class, new Intent().putExtra("id", "A999"));
		await(() -> ShadowToast.shownToastCount() > shown);
		TestSession.repliesReturn();
	}

	@Test
	public void anExpiredSessionIsToldOnTheActivityListAndTheReplyReturns() throws Exception {
		// The session is expired before the screen opens, so the list's first request already
		// meets it.
		TestSession.expireSession();
		openCentre(0);
		await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}
}
