/*
 * Exercises the home tab of MainActivity after a login against a local AppServer; start() sets up
 * each test and stop() ends it. The tests cover the banner pager filled from the server and the
 * draggable list of eleven entries with the screen and page each one opens. They also cover the
 * order kept after a drag and a rebuilt MainActivity, the four fixed entries, and the two toggle
 * tabs that swap the content for an icon panel. The last test checks the badges that stored
 * messages put on entries after two broadcasts. title() and started() are shared readers used
 * across the tests.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.mobeta.android.dslv.DragSortListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Created anew in start() before each test and stopped in stop() after it.
	 */
	AppServer server;
	MainActivity main;

	@Before
	public void start() throws Exception {
		server = AppServer.start().useAsProxy();
		TestSession.login(server, "13800000001", "123456");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	String title(ListView list, int row) {
		// A null convertView makes the adapter inflate a fresh row, so the title comes from the
		// adapter's current data even for rows that are off screen.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.home_item_title)).getText().toString();
	}

	Intent started() {
		// Each call takes one intent from the shadow's queue, so calls must follow the order in
		// which the screens were started.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void bannerShowsTheCentresAdvertsAndActivitiesOnceAndATapOpensTheAdvert() throws Exception {
		final ViewPager pager = (ViewPager) main.findViewById(R.id.bannerPager);
		// Banner data loads asynchronously, and the wait ends once the adapter holds three pages.
		TestSession.until(() -> pager.getAdapter().getCount() == 3);
		assertEquals("阳光幼儿园", ((TextView) main.findViewById(R.id.title_label)).getText().toString());
		assertEquals("冬令营报名", ((TextView) main.findViewById(R.id.prodTitle)).getText().toString());
		// A single child under the pager's grandparent shows that the banner was added only once.
		assertEquals(1, ((ViewGroup) pager.getParent().getParent()).getChildCount());

		pager.getChildAt(0).performClick();
		Intent advert = started();
		assertEquals("com.lorvaren.xuanr_preschooledu_parent.teacherassistant.Baikeinfo", advert.getComponent().getClassName());
		assertEquals("AD001", advert.getStringExtra("baikeid"));
		assertEquals("AD", advert.getStringExtra("type"));
	}

	@Test
	public void eachEntryOpensItsScreenAndADraggedOrderIsKeptAcrossARestart() throws Exception {
		// The expected screen for each list position: positions 0 and 1 open the centre screen,
		// then three groups of three open the class, interactive and archives screens.
		String[] screens = { "CentreStateActivity01", "CentreStateActivity01", "BabykechengManage", "BabykechengManage",
				"BabykechengManage", "HomeInteractiveActivity", "HomeInteractiveActivity", "HomeInteractiveActivity",
				"BabyArchivesFragmentActivity", "BabyArchivesFragmentActivity", "BabyArchivesFragmentActivity" };
		ListView list = (ListView) main.findViewById(R.id.grid_view);
		assertEquals(11, list.getCount());
		for (int type = 0; type < 11; type++) {
			list.performItemClick(null, type, type);
			Intent screen = started();
			assertEquals(screens[type], screen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			// The page passed on is the position itself for 0 and 1, then (type - 2) % 3 within
			// each group. For example, position 6 gives (6 - 2) % 3 = 1, the second page of
			// HomeInteractiveActivity.
			assertEquals(type < 2 ? type : (type - 2) % 3, screen.getIntExtra("currentPosition", -1));
		}

		((DragSortListView) list).moveItem(0, 2);
		// Moving entry 0 to slot 2 shifts 中心公告 up from slot 1 to slot 0 and puts 中心活动, the former
		// first entry, in slot 2.
		assertEquals("中心公告", title(list, 0));
		assertEquals("中心活动", title(list, 2));
		list.performItemClick(null, 2, 2);
		// The page follows the entry, not the slot: slot 2 now holds entry 0, which opens page 0.
		assertEquals(0, started().getIntExtra("currentPosition", -1));

		// A second MainActivity builds its list from the saved order, so the drag must survive the
		// restart.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView restarted = (ListView) again.findViewById(R.id.grid_view);
		assertEquals("中心公告", title(restarted, 0));
		assertEquals("教学计划", title(restarted, 1));
		// readHomeArray gives the saved order as entry indexes, and entry 0 now sits at index 2.
		assertEquals(2, AccessTokenKeeper.readHomeArray(main).indexOf(0));
	}

	@Test
	public void fixedEntriesOpenTheFirstPageAndATabSwapsTheContentForItsIcons() throws Exception {
		int[] entries = { R.id.centre_entry, R.id.class_entry, R.id.interactive_entry, R.id.archives_entry };
		String[] screens = { "CentreStateActivity01", "BabykechengManage", "HomeInteractiveActivity", "BabyArchivesFragmentActivity" };
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			Intent screen = started();
			assertEquals(screens[i], screen.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			// Every fixed entry opens its screen on page 0, whatever the list order.
			assertEquals(0, screen.getIntExtra("currentPosition", -1));
		}

		View content = main.findViewById(R.id.home_content_layout);
		View panel = main.findViewById(R.id.selected_tab_grid_panel);
		ToggleButton one = (ToggleButton) main.findViewById(R.id.tab_one_button);
		ToggleButton two = (ToggleButton) main.findViewById(R.id.tab_two_button);
		// Checking tab one hides the home content and shows the tab panel.
		one.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, content.getVisibility());
		// Checking tab two unchecks tab one and keeps the panel, whose first icon switches to tab
		// two's drawable.
		two.performClick();
		assertEquals(false, one.isChecked());
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(R.drawable.home_tab_two_first_icon,
				shadowOf(((android.widget.ImageView) main.findViewById(R.id.tab_one_icon)).getDrawable()).getCreatedFromResId());
		// With no tab checked, the content comes back and the panel hides.
		two.performClick();
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void pushesPutTheirCountOnTheEntriesTheyBelongTo() throws Exception {
		MessageDao dao = MessageDao.getInstance(main);
		// Two type-7 records and one type-11 record are stored directly, and the two broadcasts
		// below make the home tab count them.
		for (String type : new String[] { "7", "7", "11" }) {
			dao.insertMessage(new JSONObject().put("title", "t").put("content", "c").put("datetime", "2026-12-16 09:00:00")
					.put("imgurl", "").put("comefrom", "").put("state", "0").put("type", type));
		}
		main.sendBroadcast(new Intent("center-action-name"));
		main.sendBroadcast(new Intent("baby-record-name"));
		// Idling the main looper runs the receivers before the badges are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.grid_view);
		TextView activities = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.home_item_badge);
		// Row 0 counts both type-7 records and row 9 the type-11 record. Row 1 has none, so its
		// badge is hidden.
		assertEquals("2", activities.getText().toString());
		assertEquals(View.VISIBLE, activities.getVisibility());
		assertEquals("1", ((TextView) list.getAdapter().getView(9, null, list).findViewById(R.id.home_item_badge)).getText().toString());
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.home_item_badge).getVisibility());
	}
}
