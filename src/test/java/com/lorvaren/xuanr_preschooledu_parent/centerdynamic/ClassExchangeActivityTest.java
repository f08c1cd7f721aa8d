/*
 * Exercises the class circle screen ClassExchangeActivity against a fresh AppServer per test.
 * openCircle logs in, opens circle Q001 and waits for its two posts before any test runs;
 * stopServer ends the server afterwards. Tests click views drawn by row, which asks the adapter
 * for a new view on every call, then wait with TestSession.until until the stored posts and the
 * screen agree. The camera test also registers MediaScanner under the media store authority so the
 * publish screen can get its photo back.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;
import com.lorvaren.xuanr_preschooledu_parent.img.PublishedActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class ClassExchangeActivityTest {

	AppServer server;
	ClassExchangeActivity activity;

	@Before
	public void openCircle() throws Exception {
		server = AppServer.start().useAsProxy();
		TestSession.login(server, "13800000001", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassExchangeActivity.class)
				.putExtra("circleid", "Q001").putExtra("circleName", "小一班班级圈");
		activity = Robolectric.buildActivity(ClassExchangeActivity.class, intent).setup().get();
		// Every test starts from these two posts, and the wait lets the first reply reach the
		// adapter.
		TestSession.until(() -> activity.listAdapter.getCount() == 2);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	View row(int post) {
		// Draws a new view on each call, with the list as parent, so every check reads the
		// adapter's current state rather than a view drawn earlier.
		return activity.listAdapter.getView(post, null, activity.listView);
	}

	String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	List<Map<String, Object>> asks(String post) {
		// The stored replies of a post, read straight from the server's store through an unchecked
		// cast. A post that find cannot locate comes back null, and reading it throws.
		return (List<Map<String, Object>>) server.store.find("posts", "id", post).get("asks");
	}

	@Test
	public void postsShowPicturesPraisesAndReplies() throws Exception {
		assertEquals("小一班班级圈", ((TextView) activity.findViewById(R.id.adapter_name)).getText().toString());
		assertEquals("张老师", text(row(0), R.id.class_circle_item_nickname));
		// Row 0 counts one praise and one reply; row 1, with no praises, shows the label 赞 instead
		// of 0.
		assertEquals("1", text(row(0), R.id.class_circle_nice_tv));
		assertEquals("1", text(row(0), R.id.class_circle_ask_tv));
		assertEquals("谢谢老师的照顾", text(row(1), R.id.class_circle_item_content));
		assertEquals("赞", text(row(1), R.id.class_circle_nice_tv));

		// Item position 1 maps to post 0, one below the header, and the click opens that post's
		// reply list.
		activity.listView.performItemClick(row(0), 1, 0);
		TestSession.until(() -> row(0).findViewById(R.id.class_circle_ask_list).getVisibility() == View.VISIBLE);
		assertEquals(1, ((ListView) row(0).findViewById(R.id.class_circle_ask_list)).getAdapter().getCount());

		GridView pictures = (GridView) row(0).findViewById(R.id.class_circle_picture_grid);
		// Tapping the first picture starts the viewer with the post's picture URLs, the first of
		// them being that picture.
		pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://203.0.113.10/files/P001_0.JPEG", viewer.getStringArrayListExtra("image_urls").get(0));
	}

	@Test
	public void praiseCountsOnceAndASecondIsRefused() throws Exception {
		// The first praise waits for its toast and the store. The second is checked straight after
		// the click, with no wait, so its refusal is shown at once and the store keeps one
		// praiser.
		row(1).findViewById(R.id.class_circle_nice_ll).performClick();
		TestSession.until(() -> ShadowToast.showedToast("赞 +1"));
		assertEquals("1", text(row(1), R.id.class_circle_nice_tv));
		assertEquals(1, ((List) server.store.find("posts", "id", "P002").get("praisers")).size());

		row(1).findViewById(R.id.class_circle_nice_ll).performClick();
		assertEquals("已经点过赞", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((List) server.store.find("posts", "id", "P002").get("praisers")).size());
	}

	@Test
	public void commentWithFacesIsStoredAndShownAndAnEmptyOneRefused() throws Exception {
		// The ask button opens the input popup, and a send with the box empty is refused at once.
		row(0).findViewById(R.id.class_circle_ask_ll).performClick();
		View send = activity.inputHolder.getContentView().findViewById(R.id.btn_send);
		send.performClick();
		assertEquals("请填写评论信息", ShadowToast.getTextOfLatestToast());

		// The face token is stored exactly as typed. The reply shown at position 0 of the reply
		// list carries it as one ImageSpan.
		activity.inputHolder.commentEdit.setText("好看#[face/png/f_static_001.png]#");
		send.performClick();
		TestSession.until(() -> asks("P001").size() == 2 && "2".equals(text(row(0), R.id.class_circle_ask_tv)));
		assertEquals("好看#[face/png/f_static_001.png]#", asks("P001").get(1).get("content"));
		ListView replies = (ListView) row(0).findViewById(R.id.class_circle_ask_list);
		TextView reply = (TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.class_circle_ask_ll);
		Spanned shown = (Spanned) reply.getText();
		assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
	}

	@Test
	public void publishesAPhotoFromTheCameraAndTheCircleShowsIt() throws Exception {
		// Storage must read as mounted, and MediaScanner must answer for the media store
		// authority, before the publish screen asks for a photo.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		activity.findViewById(R.id.publish).performClick();
		ActivityController<PublishedActivity> publish = Robolectric.buildActivity(PublishedActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		Activity screen = publish.get();
		GridView photos = (GridView) screen.findViewById(R.id.published_grid);
		// Item 0 of the photo grid opens the picker popup, and its camera item starts a capture
		// for a result.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		picker.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();

		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The capture intent names its target file in the output extra, as MediaStore.EXTRA_OUTPUT
		// does. A 40 by 30 JPEG written there is what the screen reads back.
		Uri shot = camera.getParcelableExtra("output");
		try (FileOutputStream out = new FileOutputStream(shot.getPath())) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// After the result is delivered, the screen goes through pause, stop, restart, start and
		// resume so it redraws its grid, which grows from one entry to two.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		publish.pause().stop().restart().start().resume();
		TestSession.until(() -> photos.getAdapter().getCount() == 2);

		// a send refused for its empty text, then the send: the photo goes once
		screen.findViewById(R.id.published_send).performClick();
		((EditText) screen.findViewById(R.id.published_input)).setText("春游照片");
		// The first send, with empty text, must not post. The second posts once, and the screen
		// finishes while the circle reloads to three posts.
		screen.findViewById(R.id.published_send).performClick();
		TestSession.until(() -> screen.isFinishing() && activity.listAdapter.getCount() == 3);
		// The new post is the store's third row and the circle's first. It holds exactly one
		// picture, which the server serves back with a non-empty body.
		Map<String, Object> post = server.store.table("posts").get(2);
		assertEquals("春游照片", post.get("content"));
		assertEquals("春游照片", text(row(0), R.id.class_circle_item_content));
		assertEquals(1, ((List) post.get("subjectpic")).size());
		String url = (String) ((List) post.get("subjectpic")).get(0);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
		TestSession.repliesReturn();
	}

	/** The device's media store as far as the camera hand-over needs it: a scanned file keeps its own URI. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Answers any call with a Bundle whose EXTRA_STREAM is the file URI of arg, so a scanned
		 * path comes back as its own file URI.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		/**
		 * The remaining provider methods do nothing: they return no rows, no type and no inserted
		 * URI, and change no rows.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void sharesAPostThroughTheSharePopup() throws Exception {
		// The share button shows the popup held in progressDialog, and target 1 of its
		// share_select list completes the share with the toast 分享成功.
		row(0).findViewById(R.id.class_circle_share_ll).performClick();
		assertTrue(activity.progressDialog.isShowing());
		AdapterView targets = (AdapterView) activity.progressDialog.getContentView().findViewById(R.id.share_select);
		targets.performItemClick(targets.getAdapter().getView(1, null, targets), 1, 0);
		TestSession.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anExpiredSessionIsToldAndTheReplyReturns() throws Exception {
		TestSession.expireSession();
		// A second screen is built with the first one's intent after the session expires, so its
		// load meets the expired session.
		Robolectric.buildActivity(ClassExchangeActivity.class, activity.getIntent()).setup();
		TestSession.until(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		TestSession.repliesReturn();
	}
}
