/*
 * Broadcasts push intents the way the push service would and checks where each one lands: in the
 * MessageDao store, in the counters on MainActivity's tabs and in the notification it posts. Every
 * push goes through push(), which puts one string into all text extras and drains the main looper
 * so the receiver has finished before any assertion runs.
 */
package com.lorvaren.xuanr_preschooledu_parent.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(AppTestRunner.class)
public class MyReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** A push as the push service broadcasts it. */
	private void push(String action, String type, String text) throws Exception {
		// setPackage limits delivery to receivers inside this app's package.
		Intent intent = new Intent(action).setPackage(app.getPackageName());
		// The one text goes into title, message, notification title and alert alike, so the
		// assertions hold whichever of these extras the receiver reads.
		intent.putExtra(JPushInterface.EXTRA_TITLE, text).putExtra(JPushInterface.EXTRA_MESSAGE, text);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, text).putExtra(JPushInterface.EXTRA_ALERT, text);
		intent.putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type);
		// The type is sent twice, as the content type and inside the JSON extra, next to an empty
		// imgurl and a comefrom field.
		intent.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("type", type).put("imgurl", "").put("comefrom", "园长").toString());
		app.sendBroadcast(intent);
		// Robolectric delivers broadcasts on the main looper, so without this idle the receiver
		// would not yet have run when push returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customMessageAndNotificationReachTheStoreAndTheTabs() throws Exception {
		// MainActivity is set up before the pushes so its tabs exist to show the counts. One type
		// 0 message gives the message tab (1), and one type 2 notification gives the recommend tab
		// (1).
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "0", "家长会");
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "2", "好书推荐");

		assertEquals("家长会", MessageDao.getInstance(app).getMessagesOfType("0").getJSONObject(0).getString("title"));
		assertEquals(1, MessageDao.getInstance(app).getMessagesOfType("2").length());
		assertEquals("消息(1)", ((RadioButton) main.findViewById(R.id.tab_message)).getText().toString());
		assertEquals("推荐(1)", ((RadioButton) main.findViewById(R.id.tab_recommend)).getText().toString());
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pushForAnotherUserThanAtFirstUseIsStored() throws Exception {
		// The store is first opened while main_id holds one user, and main_id then changes before
		// the push; the push must still be stored and read back as one row.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("main_id", "1001").commit();
		MessageDao.getInstance(app).getMessagesOfType("0");
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("main_id", "1002").commit();
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "0", "家长会");

		assertEquals(1, MessageDao.getInstance(app).getMessagesOfType("0").length());
	}
}
