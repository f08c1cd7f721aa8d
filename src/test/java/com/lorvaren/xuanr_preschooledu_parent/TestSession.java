package com.lorvaren.xuanr_preschooledu_parent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import standin.AppServer;
import standin.Store;

/** For tests: an account logged in on the stand-in as the app keeps it, and waiting for replies. */
public class TestSession {

	/** Logs the account in on the store and keeps its session the way AccessTokenKeeper does. */
	public static void login(AppServer server, String userId, String password) {
		String session = server.store.login(userId, password);
		Map<String, Object> account = server.store.find("accounts", "id", userId);
		Map<String, Object> token = new HashMap<String, Object>(account);
		token.put("SESSION", session);
		token.put("main_id", Store.mainId(account));
		token.putAll(server.store.find("units", "unit_id", account.get("unit_id")));
		AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), token);
	}

	/** Makes the kept session one the stand-in doesn't know, so each request is refused. */
	public static void expireSession() {
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("SESSION", "expired").commit();
	}

	/** Waits until no thread is inside a reply listener: a listener must return once its reply is handled. */
	public static void repliesReturn() throws Exception {
		until(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getMethodName().equals("requestListener")));
	}

	/** Runs the main looper until the condition holds (replies arrive on worker threads). */
	public static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				// the message a listener posts right after filling its field
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}

	/** Makes System.exit throw SecurityException("exit N") instead of ending the JVM; answers the manager to put back. */
	public static SecurityManager trapExit() {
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
		return before;
	}
}
