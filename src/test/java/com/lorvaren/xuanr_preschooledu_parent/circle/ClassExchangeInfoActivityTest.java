/*
 * Covers the topic screen ClassExchangeInfoActivity, reached from the circle's topic list
 * ClassExchangeActivity, against a fresh AppServer per test. openTopics opens circle Q001 and
 * waits for its two topics. openTopic clicks one of them and builds the topic screen from the
 * intent that click started. Tests then drive replies, praises, a held-to-talk voice reply, a list
 * refresh and deletion from the share popup, each waiting with TestSession.until until the server
 * store and the screens match.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.TestSession;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class ClassExchangeInfoActivityTest {

	AppServer server;

	@Before
	public void login() throws Exception {
		server = AppServer.start().useAsProxy();
		TestSession.login(server, "13800000001", "123456");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the circle's topic list. */
	ClassExchangeActivity openTopics() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassExchangeActivity.class)
				.putExtra("circleid", "Q001").putExtra("circleName", "小一班班级圈");
		final ClassExchangeActivity topics = Robolectric.buildActivity(ClassExchangeActivity.class, intent).setup().get();
		TestSession.until(() -> topics.adapter.getCount() == 2);
		return topics;
	}

	/** Opens the circle's topic list and taps the topic at that row. */
	ClassExchangeInfoActivity openTopic(int row) throws Exception {
		ClassExchangeActivity topics = openTopics();
		// The list position is row + 1 because of the header, and the started intent carries the
		// topic to the new screen.
		topics.listView.performItemClick(topics.adapter.getView(row, null, topics.listView), row + 1, 0);
		final ClassExchangeInfoActivity topic = Robolectric
				.buildActivity(ClassExchangeInfoActivity.class, shadowOf(topics).getNextStartedActivity()).setup().get();
		// For row 1 the condition holds at once, so that topic opens without waiting for replies.
		TestSession.until(() -> topic.listAdapter.getCount() > 0 || row == 1);
		return topic;
	}

	List<Map<String, Object>> asks(String post) {
		return (List<Map<String, Object>>) server.store.find("posts", "id", post).get("asks");
	}

	@Test
	public void topicShowsItsRepliesTakesACommentAndAPraise() throws Exception {
		final ClassExchangeInfoActivity topic = openTopic(0);
		assertEquals("张老师", ((TextView) topic.findViewById(R.id.name)).getText().toString());
		View reply = topic.listAdapter.getView(0, null, null);
		assertEquals("真漂亮！", ((TextView) reply.findViewById(R.id.reply_info_panel)).getText().toString());

		// The comment is sent through the send button; the wait ends when the reply list holds
		// two, and the count text follows.
		topic.commentEdit.setText("谢谢分享");
		topic.findViewById(R.id.sendBtn).performClick();
		TestSession.until(() -> topic.listAdapter.getCount() == 2);
		assertEquals("谢谢分享", asks("P001").get(1).get("content"));
		assertEquals("2", topic.commentNumText.getText().toString());

		// goodBtn adds this parent as a second praiser of P001.
		topic.findViewById(R.id.goodBtn).performClick();
		TestSession.until(() -> ((List) server.store.find("posts", "id", "P001").get("praisers")).size() == 2);
		assertEquals("2", ((TextView) topic.findViewById(R.id.goodnums)).getText().toString());
	}

	@Test
	public void praiseOfATopicWithoutPraisesStaysCountedWhenItsRowIsShownAgainAndLeavesItWhenReused() throws Exception {
		ClassExchangeActivity topics = openTopics();
		// Praising row 1, topic P002, which had no praisers, stores one praiser, and a newly drawn
		// row 1 then shows 1.
		topics.adapter.getView(1, null, topics.listView).findViewById(R.id.praise_panel).performClick();
		TestSession.until(() -> ((List) server.store.find("posts", "id", "P002").get("praisers")).size() == 1);
		View row = topics.adapter.getView(1, null, topics.listView);
		assertEquals("1", ((TextView) row.findViewById(R.id.praise_count)).getText().toString());

		// the praised row, reused for a topic this parent hasn't praised
		row = topics.adapter.getView(0, row, topics.listView);
		// When reused for row 0, the view must show the plain dianzan icon and a grey count, not
		// the praised look left from row 1.
		assertEquals(R.drawable.dianzan,
				shadowOf(((ImageView) row.findViewById(R.id.praise_icon)).getDrawable()).getCreatedFromResId());
		assertEquals(topics.getResources().getColor(R.color.text_grey_color),
				((TextView) row.findViewById(R.id.praise_count)).getCurrentTextColor());
	}

	@Test
	public void aRefreshChangesTheTopicsOnlyOnTheMainThread() throws Exception {
		final ClassExchangeActivity topics = openTopics();
		// A copy of P002 stored under id P003 makes the next load return three topics.
		Map<String, Object> post = new HashMap<String, Object>(server.store.find("posts", "id", "P002"));
		post.put("id", "P003");
		server.store.table("posts").add(post);
		// onResume is called directly to start a reload. The loop waits in real time until message
		// 1003 is queued on the handler; since the main looper has not run it yet, items must
		// still hold 2.
		topics.onResume();
		while (!topics.handler.hasMessages(1003)) {
			Thread.sleep(10);
		}
		assertEquals(2, topics.items.size());
		// Once the looper handles the message, the adapter and loadedItems both reach 3.
		TestSession.until(() -> topics.adapter.getCount() == 3);
		assertEquals(3, topics.loadedItems.size());
	}

	@Test
	public void holdToTalkSendsAnMp3ReplyThatPlays() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every played source reports a 1000 ms duration, so the player can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// the microphone: a 440 Hz tone at 8 kHz, delivered in real time
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int t;

			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++, t++) {
					// An amplitude of 8000 stays well inside the short range of -32768 to 32767.
					buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 8000));
				}
				try {
					// At 8000 samples a second, size / 8 ms is the time size samples take; a
					// 1600-sample read waits 200 ms.
					Thread.sleep(size / 8);
				} catch (InterruptedException e) {
				}
				return size;
			}
		});
		final ClassExchangeInfoActivity topic = openTopic(0);
		// soundBox switches the input to the hold-to-talk button.
		topic.findViewById(R.id.soundBox).performClick();
		assertEquals(View.VISIBLE, topic.recordButton.getVisibility());
		long now = SystemClock.uptimeMillis();
		// Touch down, 500 ms of real recording, then touch up at down time plus 500; this sends
		// the voice reply.
		topic.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(500);
		topic.recordButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
		TestSession.until(() -> asks("P001").size() == 2 && topic.listAdapter.getCount() == 2);

		Map<String, Object> voice = asks("P001").get(1);
		// A voice reply is stored with contenttype 2, and its file is served under the reply's id.
		assertEquals("2", voice.get("contenttype"));
		try (InputStream in = new URL("http://203.0.113.10/files/" + voice.get("id")).openStream()) {
			byte[] mp3 = in.readAllBytes();
			// The file is over 400 bytes and starts with eleven set bits, the sync word of an MPEG
			// audio frame header.
			assertTrue(mp3.length > 400 && mp3[0] == (byte) 0xFF && (mp3[1] & 0xE0) == 0xE0);
		}
		View row = topic.listAdapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.contype_2_panel).getVisibility());
		// The voice row's panel, visible for content type 2, starts playback when clicked.
		row.findViewById(R.id.contype_2_panel).performClick();
		assertTrue(topic.mediaPlayer.isPlaying());
	}

	@Test
	public void ownTopicIsDeletedFromTheSharePopup() throws Exception {
		// Row 1 opens P002, whose share popup lists 7 targets; the last one, position 6, asks to
		// delete the topic.
		final ClassExchangeInfoActivity topic = openTopic(1);
		topic.findViewById(R.id.shareButton).performClick();
		AdapterView targets = (AdapterView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.share_select);
		assertEquals(7, targets.getAdapter().getCount());
		targets.performItemClick(targets.getAdapter().getView(6, null, targets), 6, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除此话题？", ((TextView) dialog.findViewById(R.id.category_dialog_title)).getText().toString());
		// Confirming deletes P002 from the store and finishes the screen.
		dialog.findViewById(R.id.category_dialog_ok).performClick();
		TestSession.until(() -> topic.isFinishing());
		assertEquals(null, server.store.find("posts", "id", "P002"));
	}
}
