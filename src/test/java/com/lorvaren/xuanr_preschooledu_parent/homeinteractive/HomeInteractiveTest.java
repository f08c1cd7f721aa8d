/*
 * Tests HomeInteractiveActivity and its three pager pages against a local AppServer that each test
 * starts and stops: teacher messages, teacher ratings and recommendations. open() starts the
 * activity on a chosen page, and page() fetches that page's fragment. Most tests log in, wait with
 * until() for server data to fill an adapter, act through views or fragment methods, then check
 * both the screen and the server's tables. addTeachers() pushes the teacher lists past one page of
 * ten. Tests that end on a login-required toast or a finished request call
 * TestSession.repliesReturn() before moving on.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import static com.lorvaren.xuanr_preschooledu_parent.TestSession.login;
import static com.lorvaren.xuanr_preschooledu_parent.TestSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;

import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class HomeInteractiveTest {

	AppServer server;

	@Before
	public void startServer() throws Exception {
		server = AppServer.start().useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The currentPosition extra picks the page the activity starts on.
	 */
	static HomeInteractiveActivity open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInteractiveActivity.class);
		return Robolectric.buildActivity(HomeInteractiveActivity.class, intent.putExtra("currentPosition", position))
				.setup().get();
	}

	/**
	 * The lookup uses the tag FragmentPagerAdapter gives each page, so it finds only pages already
	 * created, such as the starting page.
	 */
	static Object page(HomeInteractiveActivity activity, int position) {
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpaper_content + ":" + position);
	}

	@Test
	public void tabsFollowThePagerAndTheThirdPageAddsARecommendation() {
		HomeInteractiveActivity activity = open(2);
		// Starting on page 2 checks the third tab, sizes the indicator to tabWidth and shows the
		// right arrow.
		assertEquals(2, activity.contentPager.getCurrentItem());
		assertTrue(((RadioButton) activity.tabGroup.getChildAt(2)).isChecked());
		assertEquals(activity.tabWidth, activity.tabIndicator.getLayoutParams().width);
		assertEquals(View.VISIBLE, activity.rightArrow.getVisibility());

		// On page 2 the right arrow opens AddRecommendActivity.
		activity.rightArrow.performClick();
		assertEquals(AddRecommendActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Moving the pager back to page 0 moves the checked tab with it and hides the arrow.
		activity.contentPager.setCurrentItem(0);
		assertTrue(((RadioButton) activity.tabGroup.getChildAt(0)).isChecked());
		assertEquals(View.GONE, activity.rightArrow.getVisibility());
	}

	void addTeachers() {
		// This adds ten copies of T002 with ids T010 to T019. With the two teachers already there
		// the total is 12, so a list of ten rows per page needs a second page.
		for (int i = 10; i < 20; i++) {
			// Copying into a new HashMap keeps the id change from altering T002's own record.
			Map<String, Object> teacher = new HashMap<String, Object>(server.store.find("teachers", "teacherid", "T002"));
			teacher.put("teacherid", "T0" + i);
			server.store.table("teachers").add(teacher);
		}
	}

	@Test
	public void teacherMessagesLoadByPageAndARowExpands() throws Exception {
		addTeachers();
		login(server, "13800000001", "123456");
		final PersonalMessageFragment fragment = (PersonalMessageFragment) page(open(0), 0);
		// The first page fills ten rows, and onLoadMore fetches the next page, bringing the total
		// to 12.
		until(() -> fragment.messageAdapter.getCount() == 10);
		fragment.onLoadMore();
		until(() -> fragment.messageAdapter.getCount() == 12);

		// Row 0 is inflated afresh, and its inner teacher list stays hidden until the row is
		// tapped.
		View row = fragment.messageAdapter.getView(0, null, fragment.listView);
		assertEquals("小一班", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.innerList).getVisibility());
		// Position 1 is passed, and adapter row 0 is the one that expands, so list positions run
		// one ahead of adapter rows.
		fragment.listView.performItemClick(null, 1, 0);
		// The row is built again after the tap to read its expanded state.
		row = fragment.messageAdapter.getView(0, null, fragment.listView);
		ListView inner = (ListView) row.findViewById(R.id.innerList);
		assertEquals(View.VISIBLE, inner.getVisibility());
		View teacher = inner.getAdapter().getView(0, null, inner);
		assertEquals("张老师", ((TextView) teacher.findViewById(R.id.inner_name)).getText().toString());
	}

	/** The evaluate icon in the expanded row of teacher tab 1 for the first teacher. */
	static View evaluateIcon(TeacherEvaluateFragment fragment) {
		ListView inner = (ListView) fragment.evaluateAdapter.getView(0, null, fragment.listView).findViewById(R.id.innerList);
		// Both lookups pass a null convertView, so each view is built from the adapters' current
		// data.
		return inner.getAdapter().getView(0, null, inner).findViewById(R.id.inner_right);
	}

	@Test
	public void aMainAccountRatesATeacherAndTheStarsFollow() throws Exception {
		login(server, "13800000001", "123456");
		HomeInteractiveActivity home = open(1);
		final TeacherEvaluateFragment fragment = (TeacherEvaluateFragment) page(home, 1);
		until(() -> fragment.evaluateAdapter.getCount() == 2);
		// For a main account the icon starts TeacherEvaluateActivity, and the test builds that
		// activity from the captured intent.
		evaluateIcon(fragment).performClick();
		final TeacherEvaluateActivity activity = Robolectric
				.buildActivity(TeacherEvaluateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("张老师", ((TextView) activity.findViewById(R.id.teacher_name)).getText().toString());
		// Before any rating, star_container holds four children for T001.
		assertEquals(4, ((LinearLayout) activity.findViewById(R.id.star_container)).getChildCount());

		// Submitting with no rating and no comment only shows a toast, and nothing is written to
		// valuations.
		activity.findViewById(R.id.submit_evaluate).performClick();
		assertEquals("请填写评价信息", ShadowToast.getTextOfLatestToast());
		assertNull(server.store.find("valuations", "teacherid", "T001"));

		((LinearLayout) activity.findViewById(R.id.rating_star_container)).getChildAt(1).performClick();
		// With the second rating star tapped and a comment entered, the submit goes through, and
		// the server then holds the comment and a teacherstar of 2 for T001.
		activity.commentEdit.setText("很有耐心");
		activity.findViewById(R.id.submit_evaluate).performClick();
		// The request runs off the main thread, so the test waits for both the finish and the
		// success toast.
		until(activity::isFinishing);
		until(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
		assertEquals("很有耐心", server.store.find("valuations", "teacherid", "T001").get("content"));
		assertEquals("2", server.store.find("teachers", "teacherid", "T001").get("teacherstar"));
	}

	@Test
	public void aSubAccountMayNotRate() throws Exception {
		login(server, "13800000002", "654321");
		HomeInteractiveActivity home = open(1);
		final TeacherEvaluateFragment fragment = (TeacherEvaluateFragment) page(home, 1);
		until(() -> fragment.evaluateAdapter.getCount() == 2);
		evaluateIcon(fragment).performClick();
		// Account 13800000002 is a sub-account, so the icon only shows a toast and no activity
		// starts.
		assertEquals("亲！子账号无权操作呦~", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aRecommendationIsAddedAndTheListReloadsWithIt() throws Exception {
		login(server, "13800000001", "123456");
		HomeInteractiveActivity home = open(2);
		final RecommendFragment fragment = (RecommendFragment) page(home, 2);
		until(() -> fragment.recommendAdapter.getCount() == 2);
		// Row 1 is an existing recommendation whose check mark is visible.
		View row = fragment.recommendAdapter.getView(1, null, fragment.listView);
		assertEquals("陈静", ((TextView) row.findViewById(R.id.recommend_name)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.recommend_check).getVisibility());

		home.rightArrow.performClick();
		final AddRecommendActivity add = Robolectric
				.buildActivity(AddRecommendActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Name, phone and address are filled but the date is not, so the attach_image click only
		// shows 有未填项.
		add.titleEdit.setText("孙丽");
		add.contentEdit.setText("13900000013");
		add.placeEdit.setText("学院路1号");
		add.findViewById(R.id.attach_image).performClick();
		assertEquals("有未填项", ShadowToast.getTextOfLatestToast());

		add.dateEdit.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based in updateDate, so month 2 appears as 03 in the field.
		picker.updateDate(2021, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2021-03-05", add.dateEdit.getText().toString());
		// With every field filled, the click submits and the activity finishes. The fragment then
		// reloads to three rows, with the new one first and marked 未审核.
		add.findViewById(R.id.attach_image).performClick();
		until(add::isFinishing);
		until(() -> fragment.recommendAdapter.getCount() == 3);
		row = fragment.recommendAdapter.getView(0, null, fragment.listView);
		assertEquals("孙丽", ((TextView) row.findViewById(R.id.recommend_name)).getText().toString());
		assertEquals("未审核", ((TextView) row.findViewById(R.id.recommend_status)).getText().toString());
		// The server stores the chosen date with its dashes removed.
		assertEquals("20210305", server.store.find("recommends", "name", "孙丽").get("birth"));
		TestSession.repliesReturn();
	}

	@Test
	public void aNextPageOfTeachersChangesTheListOnlyOnTheMainThread() throws Exception {
		addTeachers();
		login(server, "13800000001", "123456");
		final TeacherEvaluateFragment fragment = (TeacherEvaluateFragment) page(open(1), 1);
		until(() -> fragment.evaluateAdapter.getCount() == 10);
		fragment.onLoadMore();
		// The loop waits for updateHandler to hold message 1003 without idling the looper, so the
		// message is still pending. The adapter still holding ten rows at that point shows that
		// the list changes only when the handler runs on the main thread.
		while (!fragment.updateHandler.hasMessages(1003)) {
			Thread.sleep(10);
		}
		assertEquals(10, fragment.evaluateAdapter.getCount());
		until(() -> fragment.evaluateAdapter.getCount() == 12);
	}

	@Test
	public void aNextPageOfTeachersThatFailedIsAskedForAgain() throws Exception {
		addTeachers();
		login(server, "13800000001", "123456");
		final TeacherEvaluateFragment fragment = (TeacherEvaluateFragment) page(open(1), 1);
		until(() -> fragment.evaluateAdapter.getCount() == 10);
		// the server refuses the account's session for one request
		Map<String, Object> account = server.store.find("accounts", "id", "13800000001");
		// While the id is changed, the server refuses the session, and the page request fails with
		// 请先登录.
		account.put("id", "refused");
		fragment.onLoadMore();
		until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
		account.put("id", "13800000001");
		// The same page must be requested again after the failure. If it had been skipped, the
		// count would stay at 10 instead of reaching 12.
		fragment.onLoadMore();
		until(() -> fragment.evaluateAdapter.getCount() == 12);
	}

	@Test
	public void anAddedRecommendationTellsTheListThatItEmptiedBeforeTheReload() throws Exception {
		login(server, "13800000001", "123456");
		final RecommendFragment fragment = (RecommendFragment) page(open(2), 2);
		until(() -> fragment.recommendAdapter.getCount() == 2);
		final List<Integer> counts = new ArrayList<Integer>();
		// The observer records the adapter's size at each change notification.
		fragment.recommendAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				counts.add(fragment.recommendAdapter.getCount());
			}
		});
		// add_recommend makes the fragment clear its list and notify, then reload and notify
		// again, giving sizes 0 then 2.
		fragment.getActivity().sendBroadcast(new Intent("add_recommend"));
		until(() -> counts.size() == 2);
		assertEquals(Arrays.asList(0, 2), counts);
	}

	@Test
	public void anExpiredSessionIsToldOnTheMessageAndRecommendationPagesAndTheirRepliesReturn() throws Exception {
		login(server, "13800000001", "123456");
		// With the session expired, opening page 0 shows 请先登录.
		TestSession.expireSession();
		open(0);
		until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
		// Counting toasts before page 2 opens lets the wait notice a new toast even when its text
		// matches the last one.
		int shown = ShadowToast.shownToastCount();
		page(open(2), 2);
		until(() -> ShadowToast.shownToastCount() > shown);
		TestSession.repliesReturn();
	}
}
