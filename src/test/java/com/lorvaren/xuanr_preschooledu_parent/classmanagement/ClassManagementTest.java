/*
 * Checks the class management screens against one AppServer shared by every test in the class,
 * with a fresh login before each test. BabykechengManage hosts three pager pages chosen by the
 * currentPosition extra: teaching plans by month, week and weekday; the lesson search list; and
 * the leave records. The leave form Babykecheng_lookhostory_qingjia stores a leave or refuses it.
 * Class_babyinfo_List shows a baby's details and parent accounts. Because the server lives across
 * tests, the refusal test compares the leave count with the count it read first.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import static com.lorvaren.xuanr_preschooledu_parent.TestSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class ClassManagementTest {

	static AppServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the whole class, so rows a test stores remain for later tests.
		server = AppServer.start().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void logIn() {
		TestSession.login(server, "13800000001", "123456");
	}

	static FragmentActivity openTab(int position) {
		// currentPosition picks the first page shown: 0 for plans, 1 for lesson search, 2 for
		// leaves.
		return Robolectric.buildActivity(BabykechengManage.class, new Intent().putExtra("currentPosition", position))
				.setup().get();
	}

	static Fragment page(FragmentActivity activity, int position) {
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_content + ":" + position);
	}

	static String tag(View tab, String tag) {
		// Reads the text of the child that carries that view tag.
		return ((TextView) tab.findViewWithTag(tag)).getText().toString();
	}

	/** Picks a month in the month picker, as the user would, and waits for its plans. */
	static void pickMonth(TeachingProgramFragment fragment, int year, int month) throws Exception {
		// planList is cleared first, so the wait below ends only on the plans of the month just
		// picked.
		fragment.planList = null;
		fragment.monthText.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The dialog's date-set listener is called directly. The month is zero-based as in
		// Calendar, and the day is always 1.
		shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(null, year, month, 1);
		dialog.dismiss();
		until(() -> fragment.planList != null);
	}

	@Test
	public void teachingPlansByMonthWeekAndWeekdayOpenTheirDetail() throws Exception {
		FragmentActivity manage = openTab(0);
		TeachingProgramFragment fragment = (TeachingProgramFragment) page(manage, 0);
		until(() -> fragment.planList != null);

		// picked on the 31st of a month, a shorter month stays the month picked
		fragment.calendar.set(2026, Calendar.DECEMBER, 31);
		// September 2026, week 1: two plans on Tuesday the 1st, one on Thursday the 3rd
		pickMonth(fragment, 2026, 8);
		View tab1 = manage.findViewById(R.id.classmanagement_calendar_tab1);
		View tab2 = manage.findViewById(R.id.classmanagement_calendar_tab2);
		Spinner weeks = (Spinner) manage.findViewById(R.id.classmanagement_program_top_week);
		assertEquals("2026年09月", fragment.monthText.getText().toString());
		// Five weeks, since September 2026 starts on a Tuesday and ends on Wednesday the 30th.
		assertEquals(5, weeks.getCount());
		assertEquals("09/1", tag(tab1, "Text_Tag_02"));
		assertEquals("周二", tag(tab1, "Text_Tag_03"));
		assertEquals("周四", tag(tab2, "Text_Tag_03"));
		// Week 1 has plans on two days only, so the third day tab stays hidden.
		assertEquals(View.GONE, manage.findViewById(R.id.classmanagement_calendar_tab3).getVisibility());
		ListView list = (ListView) manage.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());

		tab2.performClick();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("儿歌-张老师", ((TextView) row.findViewById(R.id.teach_program_detail)).getText().toString());
		// The detail intent carries the plan id and its class time.
		list.performItemClick(row, 0, 0);
		Intent detail = shadowOf(manage).getNextStartedActivity();
		assertEquals("P003", detail.getStringExtra("ID"));
		assertEquals("09:00-09:40", detail.getStringExtra("ClassTime"));

		Activity plan = Robolectric.buildActivity(TeachingProgramDetialActivity.class, detail).setup().get();
		LinearLayout goals = (LinearLayout) plan.findViewById(R.id.classmanagement_plan_detail_o0);
		// The detail fills its goals layout from the server: one goal, plus one child under c0.
		until(() -> goals.getChildCount() == 1);
		assertEquals("课程：儿歌", ((TextView) plan.findViewById(R.id.classmanagement_plan_detail_title)).getText().toString());
		assertEquals("会唱《小星星》", ((TextView) goals.getChildAt(0)).getText().toString());
		assertEquals(1, ((LinearLayout) plan.findViewById(R.id.classmanagement_plan_detail_c0)).getChildCount());

		// the week spinner follows the month: February 2026 spans 4 weeks, February 2028 5, August 2026 6;
		// a week without plans shows none
		pickMonth(fragment, 2026, 1);
		// Four only fits weeks starting on Sunday: February 2026 starts on a Sunday and its 28
		// days fill four rows. February 2028 starts on a Tuesday with 29 days, and August 2026
		// starts on a Saturday, so its 30th and 31st spill into a sixth row.
		assertEquals(4, weeks.getCount());
		assertEquals(0, list.getAdapter().getCount());
		pickMonth(fragment, 2028, 1);
		assertEquals(5, weeks.getCount());
		pickMonth(fragment, 2026, 7);
		assertEquals(6, weeks.getCount());
	}

	@Test
	public void lessonSearchListsTheClassLessonsAndExpandsARow() throws Exception {
		FragmentActivity manage = openTab(1);
		Babykecheng_keshisearchFragment fragment = (Babykecheng_keshisearchFragment) page(manage, 1);
		// The search page holds two lessons for the class.
		until(() -> fragment.items != null && fragment.items.size() == 2);
		ListView list = (ListView) fragment.getView().findViewById(R.id.ptrlv_list_show);
		View row = fragment.adapter.getView(0, null, list);
		assertEquals("美术：手指画", ((TextView) row.findViewById(R.id.class_search_title_text)).getText().toString());
		assertEquals("上课时间：2026-12-15 09:30",
				((TextView) row.findViewById(R.id.class_search_start_time_text)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.class_search_expanded_layout).getVisibility());

		// Position 1 reaches row 0 past the list's header, and the redrawn row then shows its
		// expanded part with the teacher.
		list.performItemClick(row, 1, 1);
		row = fragment.adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.class_search_expanded_layout).getVisibility());
		assertEquals("张老师", ((TextView) row.findViewById(R.id.class_search_teacher_text)).getText().toString());
	}

	@Test
	public void leaveRequestIsStoredAndShownInTheHistory() throws Exception {
		FragmentActivity manage = openTab(2);
		Babykecheng_qingjiaFragment fragment = (Babykecheng_qingjiaFragment) page(manage, 2);
		until(() -> fragment.leaveRecords != null);
		// One leave is already stored before the form adds another.
		assertEquals(1, fragment.leaveRecords.size());
		ListView list = (ListView) fragment.getView().findViewById(R.id.ptrlv_list_show);
		View row = fragment.adapter.getView(0, null, list);
		assertEquals("已回复", ((TextView) row.findViewById(R.id.leave_record_status)).getText().toString());
		assertEquals("2026-12-01", ((TextView) row.findViewById(R.id.leave_record_begin_time)).getText().toString());

		manage.findViewById(R.id.iv_card_icon).performClick();
		Activity form = Robolectric.buildActivity(Babykecheng_lookhostory_qingjia.class,
				shadowOf(manage).getNextStartedActivity()).setup().get();
		form.findViewById(R.id.leaveType_content).performClick();
		// Leave type item 1 is stored as type 2 and shown as 事假.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((EditText) form.findViewById(R.id.reason)).setText("去外婆家");
		form.findViewById(R.id.submit).performClick();

		// The history reloads with the new leave first and unreplied, and the form finishes.
		until(() -> fragment.leaveRecords.size() == 2);
		assertTrue(form.isFinishing());
		Map leave = (Map) fragment.leaveRecords.get(0);
		assertEquals("2", leave.get("type"));
		assertEquals("去外婆家", leave.get("content"));
		row = fragment.adapter.getView(0, null, list);
		assertEquals("事假", ((TextView) row.findViewById(R.id.leave_record_type)).getText().toString());
		assertEquals("未回复", ((TextView) row.findViewById(R.id.leave_record_status)).getText().toString());
	}

	@Test
	public void leaveWithoutReasonOrEndingBeforeItStartsIsRefused() throws Exception {
		// The store's leave list is read first so the test can prove that nothing was added.
		List leaves = server.store.table("leaves");
		int stored = leaves.size();
		Babykecheng_lookhostory_qingjia form = Robolectric.buildActivity(Babykecheng_lookhostory_qingjia.class)
				.setup().get();
		// leaveType is set directly, so the first refusal can only be for the empty reason.
		form.leaveType = 1;
		form.findViewById(R.id.submit).performClick();
		until(() -> "请填写请假原因".equals(ShadowToast.getTextOfLatestToast()));

		form.findViewById(R.id.startDate_content).performClick();
		DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The start moves to 1 January of the following year, past the end date the test leaves
		// untouched, so the submit is refused for the date order.
		shadowOf(start).getOnDateSetListenerCallback().onDateSet(null, form.startDate.get(Calendar.YEAR) + 1, 0, 1);
		((EditText) form.findViewById(R.id.reason)).setText("发烧");
		form.findViewById(R.id.submit).performClick();
		until(() -> "结束日期不能早于开始日期".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(stored, leaves.size());
		assertFalse(form.isFinishing());
	}

	@Test
	public void babyAndParentInfoAreTheLoggedInParents() throws Exception {
		Activity info = Robolectric.buildActivity(Class_babyinfo_List.class, new Intent().putExtra("babyid", "B001"))
				.setup().get();
		TextView mark = (TextView) info.findViewById(R.id.tv_baby_info_mark);
		TextView mainName = (TextView) info.findViewById(R.id.tv_baby_info_momName);
		ListView subAccounts = (ListView) info.findViewById(R.id.lv_class_baby_info_List);
		// The screen fills three parts, so the wait covers the remark, the main parent's name and
		// the single sub-account.
		until(() -> mark.length() > 0 && mainName.length() > 0 && subAccounts.getAdapter().getCount() == 1);
		assertEquals("姓名：李乐乐", ((TextView) info.findViewById(R.id.tv_baby_info_name)).getText().toString());
		assertEquals("对花生过敏", mark.getText().toString());
		assertEquals("姓名：王芳", mainName.getText().toString());
		View row = subAccounts.getAdapter().getView(0, null, subAccounts);
		assertEquals("姓名：李强", ((TextView) row.findViewById(R.id.class_col_0)).getText().toString());
	}

	@Test
	public void aMissingBabyIsToldAndTheReplyReturns() throws Exception {
		// B999 is not in the store, and the screen reports it with a toast.
		Robolectric.buildActivity(Class_babyinfo_List.class, new Intent().putExtra("babyid", "B999")).setup();
		until(() -> "没有这个宝宝".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}
}
