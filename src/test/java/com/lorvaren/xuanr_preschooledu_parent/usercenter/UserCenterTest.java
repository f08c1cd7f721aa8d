package com.lorvaren.xuanr_preschooledu_parent.usercenter;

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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Idles the main looper until the condition holds (replies come on worker threads). */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.call());
	}

	/** Clicks a row that starts an activity and starts it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int id) throws Exception {
		click(from, id);
		Intent next = shadowOf(from).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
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
		await(() -> login.isFinishing());
	}

	@Test
	public void myTabShowsTheLoginPromptThenTheLoggedInParent() throws Exception {
		Activity tab = main.get();
		assertEquals(View.VISIBLE, tab.findViewById(R.id.prompt_layout).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.nick_name).getVisibility());

		loggedIn("13800000001", "123456");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, tab.findViewById(R.id.prompt_layout).getVisibility());
		assertEquals("乐乐妈妈", text(tab.getWindow().getDecorView(), R.id.nick_name));
		assertEquals("王芳", text(tab.getWindow().getDecorView(), R.id.name));
	}

	@Test
	public void loginKeepsTheSessionRemembersTheAccountAndRefusesAWrongPassword() throws Exception {
		LoginActivity empty = login("13800000002", "");
		assertEquals("请将登录信息输入完整！", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());

		final LoginActivity wrong = login("13800000002", "000000");
		await(() -> "".equals(((EditText) wrong.findViewById(R.id.password_edit)).getText().toString()));
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(wrong.isFinishing());

		final LoginActivity sub = open(main.get(), R.id.login_layout);
		type(sub, R.id.account_edit, "13800000002");
		type(sub, R.id.password_edit, "654321");
		click(sub, R.id.remember);
		click(sub, R.id.login);
		await(() -> sub.isFinishing());
		Map token = AccessTokenKeeper.readAccessToken(sub);
		assertFalse(((String) token.get("SESSION")).isEmpty());
		assertEquals("13800000001", token.get("main_id"));
		assertEquals("13800000002", token.get("SUB_USERID"));
		assertEquals("2", token.get("flagno"));
		assertEquals("C001", token.get("class_id"));
		assertEquals("U001", token.get("unit_id"));

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000002", ((EditText) again.findViewById(R.id.account_edit)).getText().toString());
		assertEquals("654321", ((EditText) again.findViewById(R.id.password_edit)).getText().toString());
	}

	@Test
	public void registerChecksThePhoneSendsACodeAndLocksTheButton() throws Exception {
		final RegisterActivity register = open(open(main.get(), R.id.login_layout), R.id.register);
		Button send = (Button) register.findViewById(R.id.button_sendcode);
		type(register, R.id.register_phone, "1380000");
		click(register, R.id.button_sendcode);
		assertEquals("请输入有效手机号码！", ShadowToast.getTextOfLatestToast());

		type(register, R.id.register_phone, "13900000009");
		click(register, R.id.button_sendcode);
		await(() -> !register.selectedRegion.isEmpty() && !((Button) register.findViewById(R.id.button_sendcode)).isClickable());
		assertEquals("90秒后重新发送", send.getText().toString());
		assertTrue(ShadowLog.getLogsForTag("SmsSdkClient").get(0).msg.endsWith("13900000009: " + register.selectedRegion));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
		assertEquals("获取验证码", send.getText().toString());
		assertTrue(send.isClickable());
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheNextLoginNeedsTheNewOne() throws Exception {
		loggedIn("13800000001", "123456");
		final Changepassword change = open(open(main.get(), R.id.profile), R.id.change_password_row);
		type(change, R.id.old_password_edit, "123456");
		type(change, R.id.new_password_edit, "111111");
		type(change, R.id.confirm_password_edit, "111112");
		click(change, R.id.submit_button);
		assertEquals("两次密码输入不一致，请重新输入...", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(change.getWindow().getDecorView(), R.id.confirm_password_edit));

		type(change, R.id.old_password_edit, "654321");
		type(change, R.id.new_password_edit, "111111");
		type(change, R.id.confirm_password_edit, "111111");
		click(change, R.id.submit_button);
		await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());

		type(change, R.id.old_password_edit, "123456");
		click(change, R.id.submit_button);
		await(() -> change.isFinishing());
		assertNull(server.store.login("13800000001", "123456"));
		assertNotNull(server.store.login("13800000001", "111111"));
	}

	@Test
	public void subAccountChangesItsOwnPassword() throws Exception {
		loggedIn("13800000002", "654321");
		final Changepassword change = open(open(main.get(), R.id.profile), R.id.change_password_row);
		type(change, R.id.old_password_edit, "654321");
		type(change, R.id.new_password_edit, "222222");
		type(change, R.id.confirm_password_edit, "222222");
		click(change, R.id.submit_button);
		await(() -> change.isFinishing());
		assertNotNull(server.store.login("13800000002", "222222"));
		assertNotNull(server.store.login("13800000001", "123456"));
	}

	@Test
	public void settingsAreKeptAndReadBack() throws Exception {
		SettingActivity settings = open(main.get(), R.id.settings);
		click(settings, R.id.disturbToggle);
		click(settings, R.id.muteToggle);
		click(settings, R.id.shakeToggle);
		assertFalse(((ToggleButton) settings.findViewById(R.id.soundToggle)).isChecked());
		assertTrue(AccessTokenKeeper.readDisturb(settings));
		assertTrue(AccessTokenKeeper.readMute(settings));
		assertFalse(AccessTokenKeeper.readShake(settings));

		SettingActivity again = open(main.get(), R.id.settings);
		assertTrue(((ToggleButton) again.findViewById(R.id.disturbToggle)).isChecked());
		assertTrue(((ToggleButton) again.findViewById(R.id.muteToggle)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.shakeToggle)).isChecked());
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
		JPushInterface.alias = "13800000001";
		SettingActivity settings = open(main.get(), R.id.settings);
		click(settings, R.id.confirm_row);
		Dialog dialog = ShadowDialog.getLatestDialog();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.findViewById(R.id.btn_logout).performClick();
			throw new AssertionError("the app did not exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals("", AccessTokenKeeper.readAccessToken(settings).get("SESSION"));
		assertEquals("", JPushInterface.alias);
		assertTrue(JPushInterface.tags.isEmpty());

		Activity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(restarted, R.id.tab_my);
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.prompt_layout).getVisibility());
	}

	@Test
	public void redFlowerDialogOpensAlsoAfterTheTabWasPaused() throws Exception {
		loggedIn("13800000001", "123456");
		main.pause().resume();
		click(main.get(), R.id.red_flower);
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("宝宝现有小红花 15 朵", text(dialog, R.id.balance_text));
		assertEquals("累计获得小红花 3 次", text(dialog, R.id.dialog_amount));
	}
}
