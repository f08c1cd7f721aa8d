package com.lorvaren.xuanr_preschooledu_parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import standin.AppServer;

/**
 * Starts the app for a person (not a test: it asserts nothing): the stand-in server, the proxy
 * setting that points the app's URLs at it, then the launcher activity under Robolectric.
 *   mvn -q test-compile exec:exec@app        commands from stdin
 *   mvn -q test -Dtest=AppLauncher [-Dapp.commands="click tab_my; shot target/my.png"]
 * Commands: texts | click X[#N] | longclick X[#N] | type X[#N] TEXT | select X POS | date YYYY-MM-DD |
 *           answer FILE | gallery FILE | back | shot FILE | restart | push message|notification TYPE TEXT [key=value ...] | quit
 * X is an id name or a text shown; #N the N-th such view shown. A click that starts an activity moves
 * to it; back closes the topmost dialog or popup, else returns from it. The host's part: external
 * storage is mounted, the media store lists its pictures, a covered screen stops and restarts when it
 * shows again, a request for a result that no class of the app handles waits for answer (or back),
 * toasts are printed, windows are drawn each frame, the receivers of a destroyed activity are
 * unregistered, and an app that ends its process is opened again.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/** the app's last request for a result that no class of the app handles, and the screen that asked */
	private IntentForResult asked;
	private ActivityController<? extends Activity> asker;
	private int toastsShown;

	@Test
	public void run() throws Exception {
		// each activity gets its own context, so that the receivers it registers can be told apart
		System.setProperty("robolectric.createActivityContexts", "true");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		// the app ends its process with System.exit (log out): the launcher goes on and opens it again
		SecurityManager host = TestSession.trapExit();
		AppServer server = AppServer.start().useAsProxy();
		try {
			start(launch());
			exec("texts");
			exec("shot " + System.getProperty("app.screenshot", "target/app-screen.png"));
			for (String c : System.getProperty("app.commands", "").split(";")) {
				run(c.trim());
			}
			if (Boolean.getBoolean("app.stdin")) {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
				prompt();
				for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
					run(line.trim());
					prompt();
				}
			}
		} finally {
			System.setSecurityManager(host);
			server.stop();
		}
	}

	private void run(String cmd) {
		try {
			try {
				exec(cmd);
			} catch (SecurityException e) {
				if (!String.valueOf(e.getMessage()).startsWith("exit ")) {
					throw e;
				}
				System.out.println("== the app ended its process (" + e.getMessage() + "); it is opened again");
				relaunch();
				settle();
				exec("texts");
			}
		} catch (Exception e) {
			System.out.println("  error: " + e);
		}
	}

	/** The device's media store, as far as a camera request needs it: a file handed to the camera is scanned under its own URI. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		/** The pictures on external storage, newest first: DATA the file's path, BUCKET_DISPLAY_NAME its folder's name. */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			List<File> pictures = new ArrayList<File>();
			pictures(Environment.getExternalStorageDirectory(), pictures);
			pictures.sort(Comparator.comparingLong(File::lastModified).reversed());
			MatrixCursor cursor = new MatrixCursor(projection);
			for (File picture : pictures) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? picture.getPath()
							: projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? picture.getParentFile().getName() : null;
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		private static void pictures(File dir, List<File> found) {
			File[] files = dir.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].isDirectory()) {
					pictures(files[i], found);
				} else if (files[i].getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|bmp)")) {
					found.add(files[i]);
				}
			}
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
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

	/** The new screen covers the one below, which is paused, then stopped once the new one shows (or destroyed if it finished). */
	private void start(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> covered = stack.peek();
		if (covered != null) {
			covered.pause();
		}
		stack.push(Robolectric.buildActivity(cls, intent).setup());
		System.out.println("== " + cls.getSimpleName());
		if (covered != null && covered.stop().get().isFinishing()) {
			stack.remove(covered);
			destroy(covered);
		}
	}

	private void exec(String cmd) throws Exception {
		if (cmd.isEmpty()) {
			return;
		}
		System.out.println("$ " + cmd);
		String[] p = cmd.split("\\s+", 3);
		switch (p[0]) {
		case "texts":
			List<View> windows = windows();
			dump(windows.get(0));
			for (View window : windows.subList(1, windows.size())) {
				System.out.println("-- window " + window.getClass().getSimpleName());
				dump(window);
			}
			return;
		case "shot":
			shot(p[1]);
			return;
		case "click":
			click(view(p[1]));
			break;
		case "longclick":
			longClick(view(p[1]));
			break;
		case "type":
			((EditText) view(p[1])).setText(p.length > 2 ? p[2] : "");
			break;
		case "select":
			select(view(p[1]), Integer.parseInt(p[2]));
			break;
		case "date":
			String[] ymd = p[1].split("-");
			datePicker(windows().get(windows().size() - 1)).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1,
					Integer.parseInt(ymd[2]));
			break;
		case "answer":
			answer(new File(p[1]));
			break;
		case "gallery":
			File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
			camera.mkdirs();
			Files.copy(new File(p[1]).toPath(), new File(camera, new File(p[1]).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			break;
		case "back":
			back();
			break;
		case "push":
			push(cmd.split("\\s+"));
			break;
		case "restart":
			relaunch();
			break;
		default:
			System.out.println("  commands: texts | click X[#N] | longclick X[#N] | type X[#N] TEXT | select X POS | date YYYY-MM-DD"
					+ " | answer FILE | gallery FILE | back | shot FILE | restart | push message|notification TYPE TEXT [key=value ...] | quit");
			return;
		}
		settle();
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsShown < toasts.size(); toastsShown++) {
			System.out.println("  toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
		}
		exec("texts");
	}

	/** The back key goes to the topmost window that takes keys: a dialog or popup closes, else the activity's back runs. */
	private void back() {
		if (asked != null) {
			returnFromOtherApp(Activity.RESULT_CANCELED, null);
			return;
		}
		List<View> windows = windows();
		for (int i = windows.size() - 1; i > 0; i--) {
			View window = windows.get(i);
			if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				return;
			}
		}
		activity().onBackPressed();
	}

	/** The user closes the app and opens it again: every screen is made anew from the kept session. */
	private void relaunch() throws Exception {
		if (asked == null) {
			stack.peek().pause().stop();
		}
		asked = null;
		while (!stack.isEmpty()) {
			destroy(stack.pop());
		}
		start(launch());
	}

	/**
	 * Runs the main looper until the app is idle (replies arrive on worker threads), then follows started and
	 * finished activities; a screen that opens or shows again settles too.
	 */
	private void settle() throws Exception {
		for (int round = 0; round < 10 && frames(); round++) {
		}
	}

	/** Twenty frames; true if the shown screen then changed. */
	private boolean frames() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
			// the screen draws its windows each frame, which moves the scrolls in progress (a pager's page)
			for (View window : windows()) {
				if (window.getWidth() > 0 && window.getHeight() > 0) {
					Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
					window.draw(new Canvas(frame));
					frame.recycle();
				}
			}
		}
		for (IntentForResult r; (r = shadowOf(activity()).getNextStartedActivityForResult()) != null;) {
			if (r.requestCode >= 0 && activity().getPackageManager().resolveActivity(r.intent, 0) == null) {
				// the other app covers the screen that asked, which is paused and stopped
				asked = r;
				asker = stack.peek();
				asker.pause().stop();
				System.out.println("== waiting for " + r.intent.getAction() + " (answer FILE)");
			}
		}
		boolean changed = false;
		Intent next = shadowOf(activity()).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			start(next);
			changed = true;
		}
		while (stack.size() > 1 && activity().isFinishing()) {
			destroy(stack.pop().pause().stop());
			stack.peek().restart().resume();
			System.out.println("== back to " + activity().getClass().getSimpleName());
			changed = true;
		}
		return changed;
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

	/** Android unregisters the receivers that a destroyed activity and its fragments registered. */
	private static void destroy(ActivityController<? extends Activity> screen) {
		screen.destroy();
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.context == screen.get().getBaseContext()) {
				screen.get().unregisterReceiver(w.broadcastReceiver);
			}
		}
	}

	/** The other app answers: the picture goes to the request's EXTRA_OUTPUT, else comes back as the result's data. */
	private void answer(File picture) throws Exception {
		Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Intent data = null;
		if (output != null) {
			new File(output.getPath()).getParentFile().mkdirs();
			Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} else {
			data = new Intent().setData(Uri.fromFile(picture.getAbsoluteFile()))
					.putExtra("data", BitmapFactory.decodeByteArray(Files.readAllBytes(picture.toPath()), 0, (int) picture.length()));
		}
		returnFromOtherApp(Activity.RESULT_OK, data);
	}

	/** The screen that asked shows again: its result first, then onRestart, onStart, onResume. */
	private void returnFromOtherApp(int resultCode, Intent data) {
		IntentForResult r = asked;
		asked = null;
		shadowOf(asker.get()).callOnActivityResult(r.requestCode, resultCode, data);
		asker.restart().resume();
	}

	/** A view without its own click listener passes the tap to the nearest parent that has one, or to its list row. */
	private void click(View v) {
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			if (at.hasOnClickListeners() || at instanceof CompoundButton) {
				at.performClick();
				return;
			}
			if (at.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) at.getParent();
				int position = list.getPositionForView(at);
				list.performItemClick(at, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		v.performClick();
	}

	private void longClick(View v) {
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			if (at.isLongClickable()) {
				at.performLongClick();
				return;
			}
			if (at.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) at.getParent();
				int position = list.getPositionForView(at);
				list.getOnItemLongClickListener().onItemLongClick(list, at, position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	/** A pager's page, or an adapter view's selection (a spinner's item; a list scrolls so that the row shows). */
	private static void select(View v, int position) {
		if (v instanceof ViewPager) {
			((ViewPager) v).setCurrentItem(position);
		} else {
			((AdapterView<?>) v).setSelection(position);
		}
	}

	/** The activity's window, then the dialogs and popups shown over it, the topmost last. */
	private List<View> windows() {
		List<View> windows = new ArrayList<View>();
		windows.add(activity().getWindow().getDecorView());
		List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		for (View root : roots) {
			Context owner = root.getContext();
			while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			if (owner == activity() && root != windows.get(0)) {
				windows.add(root);
			}
		}
		return windows;
	}

	private static DatePicker datePicker(View v) {
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return v instanceof DatePicker ? (DatePicker) v : null;
	}

	/** The N-th view that texts lists (X#N, from 1) whose id name or text is X, the topmost window first. */
	private View view(String x) {
		int n = x.matches(".+#\\d+") ? Integer.parseInt(x.substring(x.lastIndexOf('#') + 1)) : 1;
		String key = x.matches(".+#\\d+") ? x.substring(0, x.lastIndexOf('#')) : x;
		List<View> found = new ArrayList<View>();
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			shown(windows.get(i), key, found);
		}
		if (found.size() < n) {
			throw new IllegalArgumentException("no view " + x + " shown");
		}
		return found.get(n - 1);
	}

	private void shown(View v, String key, List<View> found) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (listed(v) && (key.equals(name(v.getId())) || v instanceof TextView && key.equals(((TextView) v).getText().toString()))) {
			found.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			shown(((ViewGroup) v).getChildAt(i), key, found);
		}
	}

	/** Texts, pictures, and the other views that can be tapped or selected (pages of a pager off screen aren't shown). */
	private static boolean listed(View v) {
		return v instanceof TextView || v instanceof ImageView || v.hasOnClickListeners() || v instanceof AdapterView
				|| v instanceof ViewPager;
	}

	private void dump(View v) {
		if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (listed(v)) {
			System.out.println("  [" + v.getClass().getSimpleName() + " #" + name(v.getId()) + "]"
					+ (v instanceof TextView ? " " + ((TextView) v).getText() : ""));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** The id's resource name (the app's or Android's), else its number; "-" for none. */
	private String name(int id) {
		try {
			return id == View.NO_ID ? "-" : activity().getResources().getResourceEntryName(id);
		} catch (Exception e) {
			return String.valueOf(id);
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
