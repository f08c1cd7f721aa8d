/*
 * Robolectric tests of the baby archives screens, run against an AppServer set up as proxy and
 * logged in as one account before each test. Each test opens BabyArchivesFragmentActivity at a tab
 * through the "currentPosition" extra and uses until to wait for replies, which arrive on worker
 * threads. It then builds whatever activity the last click started from its intent, so data flows
 * list → detail as in the app. Results are checked both in views and in the server's store. The
 * row and click helpers shift positions by one for the list's header view.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import static com.lorvaren.xuanr_preschooledu_parent.TestSession.login;
import static com.lorvaren.xuanr_preschooledu_parent.TestSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;
import com.lorvaren.xuanr_preschooledu_parent.img.ImageStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class BabyArchivesTest {

	/**
	 * Set in logIn and stopped in stop, so each test gets its own server; its store is read and
	 * seeded directly.
	 */
	AppServer server;

	@Before
	public void logIn() throws Exception {
		// The server must be proxying before login, since login reads accounts and units from its
		// store.
		server = AppServer.start().useAsProxy();
		login(server, "13800000001", "123456");
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * setup runs the lifecycle through resume, so the chosen tab's fragment has already sent its
	 * first request on return.
	 */
	static BabyArchivesFragmentActivity archives(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyArchivesFragmentActivity.class);
		return Robolectric.buildActivity(BabyArchivesFragmentActivity.class, intent.putExtra("currentPosition", position))
				.setup().get();
	}

	/** The text of list row `row` (after XListView's header), or null while it isn't there. */
	static String row(ListView list, int row) {
		// The adapter holds the rows plus two extra entries, so row r exists once the count
		// reaches r + 3; e.g. two rows give a count of 4, enough for row 1.
		if (list.getAdapter() == null || list.getAdapter().getCount() < row + 3) {
			return null;
		}
		// A fresh view is built from the adapter (no convertView), so the text reflects current
		// data even if nothing is laid out.
		return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.main_item_textview)).getText()
				.toString();
	}

	static void click(ListView list, int row) {
		// The header-shifted position row + 1 is passed, matching what a real tap on that row
		// would report.
		list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, 0);
	}

	/**
	 * A blank 8×8 image compressed to PNG gives real image bytes for both the store and local
	 * files.
	 */
	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Inserts straight into the local message store; in these tests type "16" with a week key
	 * marks tab 0 and type "11" with a record key marks tab 1.
	 */
	static void push(String type, String key) throws Exception {
		MessageDao.getInstance(RuntimeEnvironment.getApplication()).insertMessage(new JSONObject().put("title", "档案")
				.put("content", "新消息").put("datetime", "20261216090000").put("imgurl", key).put("comefrom", "")
				.put("state", "0").put("type", type));
	}

	@Test
	public void tabsOpenAtTheExtraAndMarkUnreadPushes() throws Exception {
		// Inserted before the activity exists, so the first marking pass sees it.
		push("16", "B0012026122");
		BabyArchivesFragmentActivity activity = archives(2);
		assertTrue(((RadioButton) activity.tabGroup.getChildAt(2)).isChecked());
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertEquals(View.GONE, activity.rightArrow.getVisibility());
		// Index 2 of the compound drawables is the right-hand drawable, used as the unread mark.
		assertNotNull(((RadioButton) activity.tabGroup.getChildAt(0)).getCompoundDrawables()[2]);
		assertNull(((RadioButton) activity.tabGroup.getChildAt(1)).getCompoundDrawables()[2]);

		push("11", "B0012026122C001");
		// The broadcast makes the activity recheck its marks; idling the main looper runs the
		// receiver before the assert.
		activity.sendBroadcast(new Intent("baby-record-name"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(((RadioButton) activity.tabGroup.getChildAt(1)).getCompoundDrawables()[2]);
	}

	@Test
	public void homeLifeWeekShowsItsNoteWithFacesAndOpensItsPhotos() throws Exception {
		// keep answers the key the bytes are stored under; adding it to B001's pics gives that
		// week exactly one photo.
		String photo = server.store.keep("life.png", png());
		((List) server.store.find("homelife", "baby_id", "B001").get("pics")).add(photo);
		BabyArchivesFragmentActivity activity = archives(0);
		ListView list = (ListView) activity.findViewById(R.id.main_listview);
		until(() -> "2026/12 第2周--李乐乐".equals(row(list, 0)));
		click(list, 0);

		// The intent from the row click is reused, so the detail gets whatever extras the list
		// passed.
		HomeLifeDetailActivity detail = Robolectric
				.buildActivity(HomeLifeDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		TextView note = (TextView) detail.findViewById(R.id.note_content);
		until(() -> note.getText().length() > 0);
		assertEquals("2026年12月第2周宝贝家生活", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
		assertTrue(note.getText().toString().startsWith("自己穿好衣服"));
		// Exactly one drawable span means a face code in the note was turned into an image.
		assertEquals(1, ((Spanned) note.getText()).getSpans(0, note.length(), DynamicDrawableSpan.class).length);

		GridView photos = (GridView) detail.findViewById(R.id.HomelifeGridView);
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer gets the week's photo keys as a list, here just the one added above.
		assertEquals(Arrays.asList(photo), viewer.getStringArrayListExtra("image_urls"));
	}

	@Test
	public void addedHomeLifeIsRefusedEmptyThenStoredWithEachPhotoOnceAndListed() throws Exception {
		BabyArchivesFragmentActivity archives = archives(0);
		ListView list = (ListView) archives.findViewById(R.id.main_listview);
		until(() -> row(list, 0) != null);
		archives.rightArrow.performClick();
		AddHomeLifeActivity add = Robolectric
				.buildActivity(AddHomeLifeActivity.class, shadowOf(archives).getNextStartedActivity()).setup().get();
		// ImageStore's lists and index are static and outlive a test, so earlier picks are cleared
		// first.
		ImageStore.thumbnails.clear();
		ImageStore.imagePaths.clear();
		ImageStore.loadIndex = 0;
		File picture = new File(add.getCacheDir(), "p1.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(png());
		}
		ImageStore.imagePaths.add(picture.getPath());
		// refresh makes the grid read the new path, which starts the save that the wait below
		// watches.
		add.gridAdapter.refresh();
		// loadIndex moves on once the JPEG copy the submit sends is saved
		until(() -> ImageStore.loadIndex == 1);

		// Taken before submitting, so the new entry's index is known.
		int entries = server.store.table("homelife").size();
		add.submitButton.performClick();
		// With every field empty, the submit is refused with a toast and nothing is sent.
		assertEquals("亲，至少填一项哟...", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.baby_home_performance)).setText("会自己刷牙了");
		add.submitButton.performClick();
		until(() -> add.isFinishing());
		until(() -> row(list, 1) != null);
		// The pause and idle give a second reload time to land, so a duplicate row would show in
		// the count; 4 is two rows plus the two extra entries.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("two weeks, each once", 4, list.getAdapter().getCount());

		List<Map<String, Object>> rows = server.store.table("homelife");
		assertEquals(entries + 1, rows.size());
		assertEquals("会自己刷牙了", rows.get(entries).get("homeinfo"));
		// The single picked photo is stored once, not once per submit attempt.
		assertEquals(1, ((List) rows.get(entries).get("pics")).size());
		// Fails by timeout if a listener thread stays inside its reply handler.
		TestSession.repliesReturn();
	}

	@Test
	public void anExpiredSessionIsToldOnTheHomeLifeAndRecordListsAndAHomeLifeWeekAndTheRepliesReturn() throws Exception {
		BabyArchivesFragmentActivity archives = archives(0);
		ListView list = (ListView) archives.findViewById(R.id.main_listview);
		until(() -> row(list, 0) != null);
		click(list, 0);
		// The week's intent is kept before the session expires, so the detail can be opened later
		// with the expired session.
		Intent week = shadowOf(archives).getNextStartedActivity();
		TestSession.expireSession();
		for (int tab : new int[] { 0, 1 }) {
			// Reset so the wait sees this tab's toast, not the previous one.
			ShadowToast.reset();
			archives(tab);
			until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
			TestSession.repliesReturn();
		}
		ShadowToast.reset();
		Robolectric.buildActivity(HomeLifeDetailActivity.class, week).setup();
		until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}

	@Test
	public void mainAccountRepliesToASchoolRecordAndSeesTheReply() throws Exception {
		BabyArchivesFragmentActivity archives = archives(1);
		ListView list = (ListView) archives.findViewById(R.id.babyrecordfragment_listview);
		until(() -> "2026/12 第2周--小一班第2周成绩单".equals(row(list, 0)));
		click(list, 0);
		BabyRecordDetailActivity detail = Robolectric
				.buildActivity(BabyRecordDetailActivity.class, shadowOf(archives).getNextStartedActivity()).setup().get();
		TextView reply = (TextView) detail.findViewById(R.id.huiying_preschoolfragment_textview9);
		// This layout becomes visible once the record has loaded, so the asserts after it read
		// filled views.
		until(() -> detail.findViewById(R.id.huiying_preschoolfragment_linearlayout1).getVisibility() == View.VISIBLE);
		assertEquals("认识颜色，学唱新年歌", ((TextView) detail.findViewById(R.id.huiying_preschoolfragment_textview3)).getText().toString());
		// No reply exists yet, so the reply line starts hidden.
		assertEquals(View.GONE, reply.getVisibility());

		detail.findViewById(R.id.huiying_preschoolfragment_textview).performClick();
		// Clicking the reply link shows a popup; its content view holds the edit box and send
		// button.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.comment_edit)).setText("谢谢老师");
		popup.findViewById(R.id.btn_send).performClick();
		until(() -> reply.getVisibility() == View.VISIBLE);
		assertEquals("我的回复：谢谢老师", reply.getText().toString());
		// The answer is checked on the server's record too, not only on screen.
		assertEquals("谢谢老师", server.store.find("records", "title", "小一班第2周成绩单").get("answer"));
	}

	@Test
	public void redFlowerListsExpandRankedAndTheHistoryLoadsByPage() throws Exception {
		BabyArchivesFragmentActivity archives = archives(2);
		ListView list = (ListView) archives.findViewById(R.id.reds_book_item_listview);
		// The fragment is the list's item click listener, which gives access to its loaded
		// babyList.
		Babykecheng_huabangFragment fragment = (Babykecheng_huabangFragment) list.getOnItemClickListener();
		until(() -> fragment.babyList != null && fragment.babyList.size() == 2);
		click(list, 0);
		// Position 1 is the first ranking row after the header; the click expands its detail
		// layout.
		View ranking = list.getAdapter().getView(1, null, list);
		assertEquals("十二月礼仪之星", ((TextView) ranking.findViewById(R.id.HuabangTitle)).getText().toString());
		assertEquals(View.VISIBLE, ranking.findViewById(R.id.detailLayout).getVisibility());
		ListView babies = (ListView) ranking.findViewById(R.id.BabyList);
		View first = babies.getAdapter().getView(0, null, babies);
		assertEquals("张小雨", ((TextView) first.findViewById(R.id.baby_name)).getText().toString());
		assertEquals("12朵", ((TextView) first.findViewById(R.id.baby_nums)).getText().toString());
		click(list, 1);
		// The second ranking has no babies, so it shows a toast instead of expanding.
		assertEquals("暂无信息！", ShadowToast.getTextOfLatestToast());

		Babykecheng_lokkhostory_huabang history = Robolectric.buildActivity(Babykecheng_lokkhostory_huabang.class).setup().get();
		until(() -> history.babyList.size() == 1);
		// The last adapter entry is the footer, and its first child is the "load more" text.
		TextView more = (TextView) ((ViewGroup) history.listView.getAdapter()
				.getView(history.listView.getAdapter().getCount() - 1, null, history.listView)).getChildAt(0);
		more.performClick();
		// The label going back to "查看更多" marks the page request as finished; listData still holds
		// one entry afterwards.
		until(() -> "查看更多".equals(more.getText().toString()));
		assertEquals(1, history.listData.size());
		assertEquals("十一月运动之星", ((Map) history.babyList.get(0)).get("name"));
	}
}
