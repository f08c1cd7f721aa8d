/*
 * Tests the my tab and the session screens started from it: login, register, password change,
 * settings, logout and the red flower dialog. Each test starts its own AppServer proxy and a
 * MainActivity on the my tab. The controller is kept so tests can pause, resume or replace the
 * activity. login() only submits, while loggedIn() also waits for the login screen to finish.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import static com.lorvaren.xuanr_preschooledu_parent.TestSession.trapExit;
import static com.lorvaren.xuanr_preschooledu_parent.TestSession.until;
import static com.lorvaren.xuanr_preschooledu_parent.usercenter.AccountScreensTest.click;
import static com.lorvaren.xuanr_preschooledu_parent.usercenter.AccountScreensTest.open;
import static com.lorvaren.xuanr_preschooledu_parent.usercenter.AccountScreensTest.text;
import static com.lorvaren.xuanr_preschooledu_parent.usercenter.AccountScreensTest.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import standin.AppServer;

/** The "my" tab and its session screens, driven from MainActivity against the stand-in server. */
@RunWith(AppTestRunner.class)
public class UserCenterTest {

	AppServer server;
	ActivityController<MainActivity> main;

	@Before
	public void start() throws Exception {
		server = AppServer.start().useAsProxy();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.tab_my);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Looks fields up through the activity, where AccountScreensTest.type takes a root view
	 * instead.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	LoginActivity login(String account, String password) throws Exception {
		final LoginActivity login = open(main.get(), R.id.login_layout);
		type(login, R.id.account_edit, account);
		type(login, R.id.password_edit, password);
		click(login, R.id.login);
		return login;
	}

	void loggedIn(String account, String password) throws Exception {
		final LoginActivity login = login(account, password);
		until(() -> login.isFinishing());
	}

	@Test
	public void myTabShowsTheLoginPromptThenTheLoggedInParent() throws Exception {
		Activity tab = main.get();
		// Before login, the prompt is visible and the nick name is hidden.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.prompt_layout).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.nick_name).getVisibility());

		loggedIn("13800000001", "123456");
		// Idles so that MainActivity has handled the login before its my tab is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, tab.findViewById(R.id.prompt_layout).getVisibility());
		assertEquals("乐乐妈妈", text(window(tab), R.id.nick_name));
		assertEquals("王芳", text(window(tab), R.id.name));
	}

	@Test
	public void loginKeepsTheSessionRemembersTheAccountAndRefusesAWrongPassword() throws Exception {
		// An empty password is refused at once, and the screen stays open.
		LoginActivity empty = login("13800000002", "");
		assertEquals("请将登录信息输入完整！", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		final LoginActivity wrong = login("13800000002", "000000");
		// A wrong password is answered by the server: the field is cleared, an error toast is
		// shown and the screen stays open.
		until(() -> "".equals(((EditText) wrong.findViewById(R.id.password_edit)).getText().toString()));
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		TestSession.repliesReturn();
		assertFalse(wrong.isFinishing());

		final LoginActivity sub = open(main.get(), R.id.login_layout);
		type(sub, R.id.account_edit, "13800000002");
		type(sub, R.id.password_edit, "654321");
		// Remember is ticked, so the new login screen built below opens with both fields filled.
		click(sub, R.id.remember);
		click(sub, R.id.login);
		until(() -> sub.isFinishing());
		// The saved token holds a session and the sub account's ids: its main_id is the main
		// account, and flagno is 2.
		Map token = AccessTokenKeeper.readAccessToken(sub);
		assertFalse(((String) token.get("SESSION")).isEmpty());
		assertEquals("13800000001", token.get("main_id"));
		assertEquals("13800000002", token.get("SUB_USERID"));
		assertEquals("2", token.get("flagno"));
		assertEquals("C001", token.get("class_id"));
		assertEquals("U001", token.get("unit_id"));

		// A LoginActivity built without an intent reads back the remembered account and password.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000002", ((EditText) again.findViewById(R.id.account_edit)).getText().toString());
		assertEquals("654321", ((EditText) again.findViewById(R.id.password_edit)).getText().toString());
	}

	@Test
	public void registerChecksThePhoneSendsACodeAndLocksTheButton() throws Exception {
		final RegisterActivity register = open(open(main.get(), R.id.login_layout), R.id.register);
		Button send = (Button) register.findViewById(R.id.button_sendcode);
		// A seven-digit number is refused before any code is requested.
		type(register, R.id.register_phone, "1380000");
		click(register, R.id.button_sendcode);
		assertEquals("请输入有效手机号码！", ShadowToast.getTextOfLatestToast());

		type(register, R.id.register_phone, "13900000009");
		click(register, R.id.button_sendcode);
		// Waits for a chosen region, a locked send button and a log line from SmsSdkClient, which
		// ends with the phone and that region.
		until(() -> !register.selectedRegion.isEmpty() && !((Button) register.findViewById(R.id.button_sendcode)).isClickable()
				&& !ShadowLog.getLogsForTag("SmsSdkClient").isEmpty());
		assertEquals("90秒后重新发送", send.getText().toString());
		assertTrue(ShadowLog.getLogsForTag("SmsSdkClient").get(0).msg.endsWith("13900000009: " + register.selectedRegion));

		// Advancing the main looper clock by 91 seconds runs out the 90-second countdown, so the
		// label and clickability come back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
		assertEquals("获取验证码", send.getText().toString());
		assertTrue(send.isClickable());
	}

	/**
	 * Fills the old, new and confirmation fields and submits; the click idles the main looper.
	 */
	static void submit(Changepassword change, String old, String password, String confirm) {
		type(change, R.id.old_password_edit, old);
		type(change, R.id.new_password_edit, password);
		type(change, R.id.confirm_password_edit, confirm);
		click(change, R.id.submit_button);
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheNextLoginNeedsTheNewOne() throws Exception {
		loggedIn("13800000001", "123456");
		final Changepassword change = open(open(main.get(), R.id.profile), R.id.change_password_row);
		// A mismatched confirmation is refused at once without waiting, and the confirm field is
		// cleared.
		submit(change, "123456", "111111", "111112");
		assertEquals("两次密码输入不一致，请重新输入...", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(window(change), R.id.confirm_password_edit));

		submit(change, "654321", "111111", "111111");
		// A wrong old password is refused only after a reply, so the toast is awaited here.
		until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());

		submit(change, "123456", "111111", "111111");
		until(() -> change.isFinishing());
		// After success, the store rejects the old password and accepts the new one.
		assertNull(server.store.login("13800000001", "123456"));
		assertNotNull(server.store.login("13800000001", "111111"));
	}

	@Test
	public void subAccountChangesItsOwnPassword() throws Exception {
		loggedIn("13800000002", "654321");
		final Changepassword change = open(open(main.get(), R.id.profile), R.id.change_password_row);
		submit(change, "654321", "222222", "222222");
		until(() -> change.isFinishing());
		assertNotNull(server.store.login("13800000002", "222222"));
		// Changing the sub account's password leaves the main account's password unchanged.
		assertNotNull(server.store.login("13800000001", "123456"));
	}

	@Test
	public void settingsAreKeptAndReadBack() throws Exception {
		SettingActivity settings = open(main.get(), R.id.settings);
		// After disturb, mute and shake are toggled, the sound toggle reads unchecked and the
		// three saved flags read back as asserted.
		click(settings, R.id.disturbToggle);
		click(settings, R.id.muteToggle);
		click(settings, R.id.shakeToggle);
		assertFalse(((ToggleButton) settings.findViewById(R.id.soundToggle)).isChecked());
		assertTrue(AccessTokenKeeper.readDisturb(settings));
		assertTrue(AccessTokenKeeper.readMute(settings));
		assertFalse(AccessTokenKeeper.readShake(settings));

		// A new settings screen shows the saved toggles.
		SettingActivity again = open(main.get(), R.id.settings);
		assertTrue(((ToggleButton) again.findViewById(R.id.disturbToggle)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.muteToggle)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.shakeToggle)).isChecked());
		// The ringtone row starts the ringtone picker for a result; the Uri returned in
		// EXTRA_RINGTONE_PICKED_URI is saved as a string.
		click(again, R.id.ringtone_row);
		Intent picker = shadowOf(again).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		shadowOf(again).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		assertEquals(tone.toString(), AccessTokenKeeper.readSound(again));
	}

	@Test
	public void logoutClearsTheSessionResetsThePushAliasAndExits() throws Exception {
		loggedIn("13800000001", "123456");
		// Sets the static alias directly so that logout resetting it to empty can be seen.
		JPushInterface.alias = "13800000001";
		SettingActivity settings = open(main.get(), R.id.settings);
		click(settings, R.id.confirm_row);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Logout ends the process. trapExit swaps in a SecurityManager so that the exit call
		// throws a SecurityException carrying the status, and the finally block puts the previous
		// manager back.
		SecurityManager before = trapExit();
		try {
			dialog.findViewById(R.id.btn_logout).performClick();
			throw new AssertionError("the app did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The token's session is emptied, and the push alias and tags are cleared.
		assertEquals("", AccessTokenKeeper.readAccessToken(settings).get("SESSION"));
		assertEquals("", JPushInterface.alias);
		assertTrue(JPushInterface.tags.isEmpty());

		// A freshly built MainActivity shows the login prompt again.
		Activity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(restarted, R.id.tab_my);
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.prompt_layout).getVisibility());
	}

	@Test
	public void redFlowerDialogOpensAlsoAfterTheTabWasPaused() throws Exception {
		loggedIn("13800000001", "123456");
		// The tab is paused and resumed before the click, and the dialog must still open.
		main.pause().resume();
		click(main.get(), R.id.red_flower);
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The dialog reports 15 flowers held and a count of 3.
		assertEquals("宝宝现有小红花 15 朵", text(dialog, R.id.balance_text));
		assertEquals("累计获得小红花 3 次", text(dialog, R.id.dialog_amount));
	}

	@Test
	public void anExpiredSessionIsToldForTheRedFlowersAndTheReplyReturns() throws Exception {
		loggedIn("13800000001", "123456");
		TestSession.expireSession();
		// the tab reads the session when it is made: the app opened again
		main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.tab_my);
		// Tapping red flowers with the expired session shows the expired toast.
		click(main.get(), R.id.red_flower);
		until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}
}
