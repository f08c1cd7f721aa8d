/*
 * Checks the circle tab of MainActivity for a logged-in account on a local AppServer. The first
 * test stores one type-9 message for circle Q001 before MainActivity is built, then waits for the
 * circle rows. It checks a row's name, teacher and check mark, the tab count, and the alias and
 * tags recorded in JPushInterface. It also checks which screen a tap and a long press start and
 * what each one carries. The second test raises the same count through a push broadcast while the
 * circle tab is showing, with no stored message.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class CircleFragmentTest {

	@Test
	public void circleTabListsTheCirclesSetsTagsAndCountsNews() throws Exception {
		AppServer server = AppServer.start().useAsProxy();
		TestSession.login(server, "13800000001", "123456");
		// The record is stored before MainActivity is built, so the count on the circle tab is
		// read from it at start. Its comefrom Q001 matches the circle that the list shows.
		MessageDao.getInstance(RuntimeEnvironment.getApplication()).insertMessage(new JSONObject().put("title", "新话题")
				.put("content", "").put("datetime", "20261216090000").put("imgurl", "P001").put("comefrom", "Q001")
				.put("state", "0").put("type", "9"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_circle).performClick();
		final ListView list = (ListView) main.findViewById(R.id.adapterQuan);
		// Rows come from the server asynchronously, and the assertions read row 1, so the wait
		// needs at least two children.
		TestSession.until(() -> list.getChildCount() > 1);

		View row = list.getChildAt(1);
		assertEquals("小一班班级圈", ((TextView) row.findViewById(R.id.acl_name_id)).getText().toString());
		assertEquals("张老师", ((TextView) row.findViewById(R.id.acl_group_id)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.acl_check_id).getVisibility());
		assertEquals("圈子(1)", ((RadioButton) main.findViewById(R.id.tab_circle)).getText().toString());
		// The static alias and tags fields hold what the app registered: the login phone number as
		// alias, and U001, U001_parent and the circle id Q001 among the tags.
		assertEquals("13800000001", JPushInterface.alias);
		assertTrue(JPushInterface.tags.containsAll(java.util.Arrays.asList("U001", "U001_parent", "Q001")));

		// A tap opens ClassExchangeActivity in the centerdynamic package with the circle id. A
		// long press opens the class of the same name in the circle package with the circle name.
		// Only the package in the full class name tells the two apart.
		list.performItemClick(row, 1, 0);
		Intent posts = shadowOf(main).getNextStartedActivity();
		assertEquals("com.lorvaren.xuanr_preschooledu_parent.centerdynamic.ClassExchangeActivity", posts.getComponent().getClassName());
		assertEquals("Q001", posts.getStringExtra("circleid"));
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 0);
		Intent topics = shadowOf(main).getNextStartedActivity();
		assertEquals("com.lorvaren.xuanr_preschooledu_parent.circle.ClassExchangeActivity", topics.getComponent().getClassName());
		assertEquals("小一班班级圈", topics.getStringExtra("circleName"));
		server.stop();
	}

	@Test
	public void circlePushRaisesTheCountWhileTheCircleTabShows() throws Exception {
		AppServer server = AppServer.start().useAsProxy();
		TestSession.login(server, "13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_circle).performClick();
		final ListView list = (ListView) main.findViewById(R.id.adapterQuan);
		TestSession.until(() -> list.getChildCount() > 1);

		// setPackage keeps the broadcast within the app. The extra JSON carries the same type,
		// imgurl and comefrom as the message stored in the first test.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(main.getPackageName());
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "新话题").putExtra(JPushInterface.EXTRA_ALERT, "新话题");
		push.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("type", "9").put("imgurl", "P001")
				.put("comefrom", "Q001").toString());
		main.sendBroadcast(push);
		// Idling the main looper delivers the broadcast, and whatever it posts, before the label
		// is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("圈子(1)", ((RadioButton) main.findViewById(R.id.tab_circle)).getText().toString());
		server.stop();
	}
}
