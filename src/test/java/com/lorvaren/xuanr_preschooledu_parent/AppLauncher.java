package com.lorvaren.xuanr_preschooledu_parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.jpush.android.api.JPushInterface;
import standin.AppServer;

/**
 * Starts the app for a person (not a test: it asserts nothing): the stand-in server, the proxy
 * setting that points the app's URLs at it, then the launcher activity under Robolectric.
 *   mvn -q test-compile exec:exec@app        commands from stdin
 *   mvn -q test -Dtest=AppLauncher [-Dapp.commands="click tab_my; shot target/my.png"]
 * Commands: texts | click ID | type ID TEXT | back | shot FILE | restart |
 *           push message|notification TYPE TEXT [key=value ...] | quit
 * A click that starts an activity moves to it; back returns from it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();

	@Test
	public void run() throws Exception {
		AppServer server = AppServer.start().useAsProxy();
		start(launch());
		exec("texts");
		exec("shot " + System.getProperty("app.screenshot", "target/app-screen.png"));
		for (String c : System.getProperty("app.commands", "").split(";")) {
			exec(c.trim());
		}
		if (Boolean.getBoolean("app.stdin")) {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			prompt();
			for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
				try {
					exec(line.trim());
				} catch (Exception e) {
					System.out.println("  error: " + e);
				}
				prompt();
			}
		}
		server.stop();
	}

	private static Intent launch() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	private static void prompt() {
		System.out.print("> ");
		System.out.flush();
	}

	private Activity activity() {
		return stack.peek().get();
	}

	private void start(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (!stack.isEmpty()) {
			stack.peek().pause();
		}
		stack.push(Robolectric.buildActivity(cls, intent).setup());
		System.out.println("== " + cls.getSimpleName());
	}

	private void exec(String cmd) throws Exception {
		if (cmd.isEmpty()) {
			return;
		}
		System.out.println("$ " + cmd);
		String[] p = cmd.split("\\s+", 3);
		switch (p[0]) {
		case "texts":
			dump(activity().getWindow().getDecorView());
			return;
		case "shot":
			shot(p[1]);
			return;
		case "click":
			click(view(p[1]));
			break;
		case "type":
			((EditText) view(p[1])).setText(p.length > 2 ? p[2] : "");
			break;
		case "back":
			activity().onBackPressed();
			break;
		case "push":
			push(cmd.split("\\s+"));
			break;
		case "restart":
			// the user closes the app and opens it again: every screen is made anew from the kept session
			stack.peek().pause();
			while (!stack.isEmpty()) {
				stack.pop().stop().destroy();
			}
			start(launch());
			break;
		default:
			System.out.println("  commands: texts | click ID | type ID TEXT | back | shot FILE | restart | push message|notification TYPE TEXT [key=value ...] | quit");
			return;
		}
		settle();
		exec("texts");
	}

	/** Runs the main looper until the app is idle (replies arrive on worker threads), then follows started and finished activities. */
	private void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next = shadowOf(activity()).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			start(next);
		}
		while (stack.size() > 1 && activity().isFinishing()) {
			stack.pop().pause().stop().destroy();
			stack.peek().resume();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== back to " + activity().getClass().getSimpleName());
		}
	}

	/** Delivers a push as the push service would: a broadcast with its action and extras. */
	private void push(String[] p) throws Exception {
		boolean message = p[1].equals("message");
		JSONObject extra = new JSONObject().put("type", p[2]).put("imgurl", "").put("comefrom", "");
		StringBuilder text = new StringBuilder();
		for (int i = 3; i < p.length; i++) {
			if (p[i].contains("=")) {
				extra.put(p[i].substring(0, p[i].indexOf('=')), p[i].substring(p[i].indexOf('=') + 1));
			} else {
				text.append(text.length() > 0 ? " " : "").append(p[i]);
			}
		}
		Intent intent = new Intent(message ? JPushInterface.ACTION_MESSAGE_RECEIVED : JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		intent.setPackage(activity().getPackageName());
		intent.putExtra(message ? JPushInterface.EXTRA_TITLE : JPushInterface.EXTRA_NOTIFICATION_TITLE, text.toString());
		intent.putExtra(message ? JPushInterface.EXTRA_MESSAGE : JPushInterface.EXTRA_ALERT, text.toString());
		intent.putExtra(JPushInterface.EXTRA_CONTENT_TYPE, p[2]);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extra.toString());
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1);
		activity().sendBroadcast(intent);
	}

	/** A view without a click listener inside a list row clicks the row (the first shown row holding that id). */
	private void click(View v) {
		if (v.performClick()) {
			return;
		}
		for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
			if (row.getParent() instanceof android.widget.AdapterView) {
				android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	/** The first view on screen with that id name (pages of a pager off screen don't count). */
	private View view(String idName) {
		int id = activity().getResources().getIdentifier(idName, "id", activity().getPackageName());
		View v = id == 0 ? null : shown(activity().getWindow().getDecorView(), id);
		if (v == null) {
			throw new IllegalArgumentException("no view with id " + idName);
		}
		return v;
	}

	private static View shown(View v, int id) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = shown(((ViewGroup) v).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private void dump(View v) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (v instanceof TextView) {
			System.out.println("  [" + v.getClass().getSimpleName() + " #" + name(v.getId()) + "] " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private String name(int id) {
		try {
			return id > 0 ? activity().getResources().getResourceEntryName(id) : "-";
		} catch (Exception e) {
			return "0x" + Integer.toHexString(id);
		}
	}

	private void shot(String path) throws Exception {
		View root = activity().getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File f = new File(path);
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		try (OutputStream os = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("  screenshot " + f.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
	}
}
