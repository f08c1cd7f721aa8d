/*
 * Exercises the parent's account screens reached from MainActivity's my tab: profile edits, avatar
 * upload, baby info, family members, coins, feedback and two-tab screens. Each test gets its own
 * AppServer proxy and a fresh MainActivity already on the my tab. The static helpers click, type,
 * read views and open started activities, and UserCenterTest reuses them. Results are checked on
 * screen, in the saved token and in server.store.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import static com.lorvaren.xuanr_preschooledu_parent.TestSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/** The parent's own screens, each reached from the "my" tab, against the stand-in server. */
@RunWith(AppTestRunner.class)
public class AccountScreensTest {

	/**
	 * Started before every test and stopped after it, unlike the class-wide servers of the other
	 * test classes.
	 */
	AppServer server;
	MainActivity main;

	@Before
	public void start() throws Exception {
		server = AppServer.start().useAsProxy();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The rows the tests click, such as login_layout and profile, are reached from the my tab,
		// so that tab is selected first.
		click(main, R.id.tab_my);
	}

	@After
	public void stop() {
		server.stop();
	}

	static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		// Idling runs the work the click posted to the main looper, such as showing a dialog or
		// recording a started activity, before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text only; unlike click, it does not idle the looper.
	 */
	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static View window(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	static View dialog() {
		// Returns the decor view of the dialog shown last, so that fields inside the open dialog
		// can be found; a dialog must have been shown first.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Clicks a row that starts an activity and starts it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int id) throws Exception {
		click(from, id);
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
	}

	/**
	 * Logs in through the LoginActivity opened from the my tab and waits until that screen is
	 * finishing, which these tests take as a completed login.
	 */
	void login(String account, String password) throws Exception {
		final LoginActivity login = open(main, R.id.login_layout);
		type(window(login), R.id.account_edit, account);
		type(window(login), R.id.password_edit, password);
		click(login, R.id.login);
		until(() -> login.isFinishing());
	}

	/**
	 * Returns the row of the server's accounts table with this id, or null when there is none, as
	 * the deletion checks expect.
	 */
	Map<String, Object> account(String id) {
		return server.store.find("accounts", "id", id);
	}

	@Test
	public void mainAccountEditsItsNickNameAndTheMyTabShowsIt() throws Exception {
		login("13800000001", "123456");
		final PersonalProfileActivity profile = open(main, R.id.profile);
		assertEquals("乐乐妈妈", text(window(profile), R.id.nick_name));
		assertEquals("wangfang@example.com", text(window(profile), R.id.mail));

		// The nick name row opens an input dialog. After the positive button, the test waits for
		// the saved token, then checks that the server row, the profile and the my tab all show
		// the new name.
		click(profile, R.id.nick_name_row);
		type(dialog(), R.id.input_field, "乐乐的妈妈");
		click(dialog(), R.id.btn_positive);
		until(() -> "乐乐的妈妈".equals(AccessTokenKeeper.readAccessToken(profile).get("nick_name")));
		assertEquals("乐乐的妈妈", account("13800000001").get("nick_name"));
		assertEquals("乐乐的妈妈", text(window(profile), R.id.nick_name));
		assertEquals("乐乐的妈妈", text(window(main), R.id.nick_name));
		TestSession.repliesReturn();
	}

	@Test
	public void subAccountSendsItsMailThroughItsOwnRequestAndCancelSendsNothing() throws Exception {
		login("13800000002", "654321");
		final PersonalProfileActivity profile = open(main, R.id.profile);

		click(profile, R.id.phone_row);
		Dialog edit = ShadowDialog.getLatestDialog();
		type(dialog(), R.id.input_field, "13911112222");
		// The negative button closes the dialog; further down, the phone in the server row is
		// checked as unchanged.
		click(dialog(), R.id.btn_negative);
		assertFalse(edit.isShowing());

		click(profile, R.id.mail_row);
		type(dialog(), R.id.input_field, "baba@example.com");
		click(dialog(), R.id.btn_positive);
		// The sub account's mail is saved under its own id on the server and in its token.
		until(() -> "baba@example.com".equals(text(window(profile), R.id.mail)));
		assertEquals("baba@example.com", account("13800000002").get("mail_address"));
		assertEquals("13800000002", account("13800000002").get("phone"));
		assertEquals("baba@example.com", AccessTokenKeeper.readAccessToken(profile).get("mail_address"));
	}

	@Test
	public void avatarPickPhotoOpensThePickerAndTheCropIsUploadedAndServedBack() throws Exception {
		login("13800000001", "123456");
		final PersonalProfileActivity profile = open(main, R.id.profile);
		click(profile, R.id.avatar_row);
		click(dialog(), R.id.btn_pick_photo);
		// Picking a photo starts ACTION_PICK for a result; feeding back a content Uri must make
		// the profile start a crop on that same Uri.
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.parse("content://media/1"), crop.getData());

		// The crop result carries a 320 by 320 bitmap in the data extra, which the screen uploads.
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
		final String url = "http://203.0.113.10/files/13800000001.png";
		// A non-empty headimg_str marks the upload as done; picture then holds the URL the server
		// gave for it.
		until(() -> !((String) AccessTokenKeeper.readAccessToken(profile).get("headimg_str")).isEmpty());
		assertEquals(url, AccessTokenKeeper.readAccessToken(profile).get("picture"));
		assertEquals(url, account("13800000001").get("picture"));
		// Reading one byte from the URL shows that the server serves the uploaded file back.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(in.read() >= 0);
		}
		assertEquals(profile.headDrawable, ((ImageView) window(profile).findViewById(R.id.head)).getDrawable());
		// The my tab's avatar must end up as a bitmap 320 pixels wide, the size of the cropped
		// image.
		until(() -> ((ImageView) window(main).findViewById(R.id.avatar)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) window(main).findViewById(R.id.avatar)).getDrawable()).getBitmap().getWidth() == 320);
	}

	@Test
	public void babyInfoFieldsBecomeEditableWithTheToggle() throws Exception {
		// Needs no login: the fields start disabled, and the submit button toggles them to
		// enabled.
		BabyInfoActivity baby = open(main, R.id.baby_info);
		assertFalse(window(baby).findViewById(R.id.et_birthday).isEnabled());
		click(baby, R.id.bt_submit);
		assertTrue(window(baby).findViewById(R.id.et_password).isEnabled());
		assertTrue(window(baby).findViewById(R.id.et_birthday).isEnabled());
		assertTrue(window(baby).findViewById(R.id.et_school).isEnabled());
	}

	@Test
	public void addedFamilyMemberIsStoredCanLogInAndIsInvitedBySmsAndWechat() throws Exception {
		login("13800000001", "123456");
		final AddFamilyMemberActivity add = open(main, R.id.add_family);
		// Empty fields are refused first, then a seven-digit phone; only the eleven-digit number
		// below is sent.
		click(add, R.id.bt_submit);
		assertEquals("请输入完整信息！", ShadowToast.getTextOfLatestToast());
		type(window(add), R.id.et_name, "奶奶");
		type(window(add), R.id.et_password, "张兰");
		type(window(add), R.id.et_phone, "1390000");
		click(add, R.id.bt_submit);
		assertEquals("请输入有效手机号码！", ShadowToast.getTextOfLatestToast());

		type(window(add), R.id.et_phone, "13900000003");
		click(add, R.id.bt_submit);
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// The et_password text is stored as name and the et_name text as relation, and the row is
		// linked to the logged-in main account.
		Map<String, Object> member = account("13900000003");
		assertEquals("张兰", member.get("name"));
		assertEquals("奶奶", member.get("relation"));
		assertEquals("13800000001", member.get("main_id"));
		// The password is made by the server; logging in with it must succeed, and the dialog must
		// show it.
		assertNotNull(server.store.login("13900000003", (String) member.get("password")));
		assertEquals("密码：" + member.get("password"), text(dialog(), R.id.tv_password));

		// Kept in a variable because bt_wechat opens a further dialog, after which getLatestDialog
		// no longer returns the invite.
		Dialog invite = ShadowDialog.getLatestDialog();
		click(dialog(), R.id.bt_wechat);
		click(dialog(), R.id.girl);
		// Choosing girl in that further dialog sends an SMS to the new member that contains the
		// password.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13900000003", sms.getDestinationAddress());
		assertTrue(sms.getText().contains("密码：" + member.get("password")));

		// Back on the invite dialog, bt_wechat followed by boy must close it.
		click(invite.getWindow().getDecorView(), R.id.bt_wechat);
		click(dialog(), R.id.boy);
		until(() -> !invite.isShowing());
	}

	@Test
	public void familyMembersAreListedAndATappedOneIsDeleted() throws Exception {
		login("13800000001", "123456");
		// The member manager is reached through the add-family screen's contacts_view.
		final FamilyMemberManagerActivity family = open(open(main, R.id.add_family), R.id.contacts_view);
		final ListView list = (ListView) window(family).findViewById(R.id.data_list);
		// Waits for the first row, which lists the sub account with its password.
		until(() -> list.findViewById(R.id.textName) != null);
		assertEquals("家族成员：李强", text(list, R.id.textName));
		assertEquals("密码：654321", text(list, R.id.textPassword));

		// Tapping the row deletes that member: the row goes away and its accounts row is removed.
		click(list, R.id.memberRowView);
		until(() -> list.findViewById(R.id.textName) == null);
		assertNull(account("13800000002"));
		TestSession.repliesReturn();
	}

	@Test
	public void coinsShowBalanceAndRecordsAndConvertOnlyTheFlowersHeld() throws Exception {
		login("13800000001", "123456");
		final MyTongBiActivity coins = open(main, R.id.my_tongbi);
		final ListView list = (ListView) window(coins).findViewById(R.id.data_list);
		// Waits until the balance, the first record and a clickable convert button have all
		// loaded.
		until(() -> "2个".equals(text(window(coins), R.id.balance_view)) && list.findViewById(R.id.content) != null
				&& window(coins).findViewById(R.id.right_view).isClickable());
		assertEquals("-20", text(list, R.id.content));

		click(coins, R.id.right_view);
		// Fifteen flowers are held, so 16 is refused both in the dialog and by the convert button,
		// and the conversions table keeps its one row.
		assertEquals("红花(15)", text(dialog(), R.id.total_flower));
		type(dialog(), R.id.input_amount, "16");
		assertEquals("红花不足", text(dialog(), R.id.flower_to_money));
		click(dialog(), R.id.btn_convert);
		assertEquals("填写错误！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.store.table("conversions").size());

		// Twelve flowers give +1: the balance goes from 2 to 3, a second conversion is stored and
		// 15 - 12 = 3 flowers remain.
		type(dialog(), R.id.input_amount, "12");
		assertEquals("+1", text(dialog(), R.id.flower_to_money));
		click(dialog(), R.id.btn_convert);
		until(() -> "3个".equals(text(window(coins), R.id.balance_view)));
		assertEquals(2, server.store.table("conversions").size());
		assertEquals("红花(3)", text(dialog(), R.id.total_flower));
		// A ListView's adapter count includes its header and footer views, so they are added to
		// the two records.
		until(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
	}

	@Test
	public void feedbackNeedsASessionAndATextAndIsStored() throws Exception {
		AboutTongMiActivity about = open(main, R.id.about);
		click(about, R.id.tv_feedback);
		assertEquals(1, ((ViewPager) window(about).findViewById(R.id.vp_content)).getCurrentItem());
		type(window(about), R.id.feedback_edit, "希望多组织亲子活动");
		click(about, R.id.btn_submit);
		// Without a session, submitting opens LoginActivity instead of sending the text.
		assertEquals(LoginActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

		login("13800000001", "123456");
		final AboutTongMiActivity again = open(main, R.id.about);
		click(again, R.id.btn_submit);
		// Once logged in, an empty text is refused with a toast.
		assertEquals("建议不能为空!", ShadowToast.getTextOfLatestToast());
		type(window(again), R.id.feedback_edit, "希望多组织亲子活动");
		click(again, R.id.btn_submit);
		// The field is cleared once the server has accepted the suggestion, which is stored with
		// the session's class id.
		until(() -> text(window(again), R.id.feedback_edit).isEmpty());
		Map<String, Object> row = server.store.table("suggestions").get(0);
		assertEquals("希望多组织亲子活动", row.get("suggest"));
		assertEquals("C001", row.get("class_id"));
		TestSession.repliesReturn();
	}

	@Test
	public void unreachedNotesAndFriendsScreensShowTheirTwoTabs() throws Exception {
		// Both screens are built directly; each must switch its pager with second_tab and keep
		// that page through a stop and restart.
		for (Class<? extends Activity> cls : new Class[] { MyNotesActivity.class, MyFriendActivity.class }) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup();
			Activity screen = controller.get();
			click(screen, R.id.second_tab);
			assertEquals(1, ((ViewPager) window(screen).findViewById(R.id.data_pager)).getCurrentItem());
			// left and shown again, the screen keeps its page
			controller.pause().stop().restart().start().resume();
			assertEquals(1, ((ViewPager) window(screen).findViewById(R.id.data_pager)).getCurrentItem());
		}
	}

	@Test
	public void anExpiredSessionIsToldWhenMembersAreAddedOrListedAndTheRepliesReturn() throws Exception {
		login("13800000001", "123456");
		// The session expires after login, so adding a member shows the expired toast and creates
		// no account, and opening the member list shows the toast again.
		TestSession.expireSession();
		AddFamilyMemberActivity add = open(main, R.id.add_family);
		type(window(add), R.id.et_name, "奶奶");
		type(window(add), R.id.et_password, "张兰");
		type(window(add), R.id.et_phone, "13900000003");
		click(add, R.id.bt_submit);
		until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
		assertNull(account("13900000003"));

		// Clears the toast so that the wait below needs a new one.
		ShadowToast.reset();
		open(add, R.id.contacts_view);
		until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}
}
