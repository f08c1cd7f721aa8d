/*
 * Receives JPush broadcasts and acts on the intent action. For a custom message it may show its
 * own notification, stores a message record through MessageDao, then sends an in-app broadcast
 * chosen by the push content type. For a pushed notification it stores a record and broadcasts by
 * the "type" field of the extras. A tapped notification reopens MainActivity when the app is in
 * the background, and the other actions are only logged. onReceive saves the context into a field
 * first, and the notification helpers read that field, so they only work after that assignment.
 */
package com.lorvaren.xuanr_preschooledu_parent.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_parent.MainActivity;
import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.TaskUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush";

	/**
	 * Saved on every onReceive call. createPendingIntent, getSoundUri, getDefaultRingtoneUri and
	 * showNotification all read it instead of taking a parameter.
	 */
	private Context context;

	/**
	 * Every call uses request code 1 and the same MainActivity intent. The system matches
	 * PendingIntents by intent and request code, so repeated calls describe the same pending
	 * launch.
	 */
	private PendingIntent createPendingIntent(int flags) {
		Intent intent = new Intent(context, MainActivity.class);
		return PendingIntent.getActivity(context, 1, intent, flags);
	}

	/**
	 * A non-empty saved sound string is parsed as the Uri. When it is null or "", the system's
	 * default notification sound is used instead.
	 */
	private Uri getSoundUri() {
		String sound = AccessTokenKeeper.readSound(context);
		if (!TextUtils.isEmpty(sound)) {
			return Uri.parse(sound);
		} else {
			return getDefaultRingtoneUri();
		}
	}

	/**
	 * Builds one "\nkey:K, value:V" line per extra, for logging only. The notification id is read
	 * with getInt and the connection flag with getBoolean, because reading those keys with
	 * getString would log null.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 显示一个notification
	 */
	private void showNotification(String title, String content) {
		Log.i("INFO", "setNotification");
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String str = "有新消息啦";
		Notification n = new Notification(R.drawable.icon, str,
				System.currentTimeMillis());
		n.contentView = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification_layout);
		n.contentView.setImageViewResource(R.id.custom_notification_icon,
				R.drawable.icon);
		n.contentView.setTextViewText(R.id.custom_notification_title, title);
		n.contentView.setTextViewText(R.id.custom_notification_content, content);
		n.contentView.setTextViewText(R.id.custom_notification_time,
				DateUtils.getCurrentTime());
		n.icon = R.drawable.icon;
		// 设置震动
		long[] vibrate = { 0, 300, 500, 700 };
		n.vibrate = vibrate;

		n.contentIntent = createPendingIntent(Notification.FLAG_AUTO_CANCEL);
		// When muted, n.sound stays unset, so the alert is vibration only.
		if (!AccessTokenKeeper.readMute(context)) {// 未静音时设置提示音
			Log.i("INFO", "sound:" + getSoundUri());
			n.sound = getSoundUri();
		}
		n.tickerText = "您有新消息啦";
		// AUTO_CANCEL removes the notification once tapped. ONLY_ALERT_ONCE means re-posting id 1
		// while the old one is still shown updates it without sounding or vibrating again.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		nm.notify(1, n);
	}

	private Uri getDefaultRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(context,
				RingtoneManager.TYPE_NOTIFICATION);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must come before any helper call, because the helpers read this field.
		this.context = context;
		Bundle bundle = intent.getExtras();
		Log.d(TAG,
				"[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
						+ bundleToString(bundle));

		// Registration ids are only logged and not kept.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收Registration Id : "
					+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 自定义消息标题: "
							+ bundle.getString(JPushInterface.EXTRA_TITLE));
			Log.d(TAG,
					"[MyReceiver] 自定义消息内容: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Log.d(TAG,
					"[MyReceiver] 自定义消息附加字段: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			Log.d(TAG,
					"[MyReceiver] 自定义消息内容类型: "
							+ bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE));

			// Do-not-disturb hides only the visible notification. The message is still stored and
			// broadcast below.
			if (!AccessTokenKeeper.readDisturb(context)) {// 未开启免打扰时显示通知
				showNotification(
						bundle.getString(JPushInterface.EXTRA_TITLE),
						bundle.getString(JPushInterface.EXTRA_MESSAGE));
			}

			// The record holds the title, the message, a "yyyy-MM-dd HH:mm:ss" timestamp in the
			// default time zone, three fields copied from the extras JSON, and state "0".
			try {
				MessageDao dao = MessageDao.getInstance(context);
				JSONObject jsonObject = new JSONObject();
				String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date());
				jsonObject.put("title", bundle
						.getString(JPushInterface.EXTRA_TITLE));
				jsonObject.put("content", bundle
						.getString(JPushInterface.EXTRA_MESSAGE));
				jsonObject.put("datetime", now);
				// The extras must be a JSON object string. A malformed one throws JSONException,
				// which is only printed, so no record is stored for that message.
				JSONObject jsonObject2 = new JSONObject(bundle
						.getString(JPushInterface.EXTRA_EXTRA));
				String imgUrl = "";
				String comefrom = "";
				String type = "";
				if (jsonObject2 != null) {
					// optString returns "" when a key is absent, so extras lacking
					// "imgurl", "comefrom" or "type" keep the default "" and the message is
					// still stored. An empty value keeps the default "".
					if (jsonObject2.optString("imgurl") != null
							&& !"".equals(jsonObject2.optString("imgurl"))) {
						imgUrl = jsonObject2.optString("imgurl");
					}

					if (jsonObject2.optString("comefrom") != null
							&& !"".equals(jsonObject2.optString("comefrom"))) {
						comefrom = jsonObject2.optString("comefrom");
					}

					if (jsonObject2.optString("type") != null
							&& !"".equals(jsonObject2.optString("type"))) {
						type = jsonObject2.optString("type");
					}
				}
				jsonObject.put("imgurl", imgUrl);
				jsonObject.put("comefrom", comefrom);
				jsonObject.put("state", "0");
				jsonObject.put("type", type);

				dao.insertMessage(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The broadcast is picked from EXTRA_CONTENT_TYPE, not from the extras "type", and
			// runs even when storing failed. Types 7 and 8 send center-action-name, 9 sends
			// circle-action-name, 10 sends baby-class-name, and 11 and 16 send baby-record-name.
			// Any other value, or null, sends msg-action-name.
			if ("7".equals(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
				Intent intent2 = new Intent(
						"center-action-name");
				context.sendBroadcast(intent2);
			} else if ("8".equals(bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
				Intent intent2 = new Intent(
						"center-action-name");
				context.sendBroadcast(intent2);
			} else if ("9".equals(bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
				Intent intent2 = new Intent(
						"circle-action-name");
				context.sendBroadcast(intent2);
			} else if ("10".equals(bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
				Intent intent2 = new Intent(
						"baby-class-name");
				context.sendBroadcast(intent2);
			} else if ("11".equals(bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
				Intent intent2 = new Intent(
						"baby-record-name");
				context.sendBroadcast(intent2);
			} else if ("16".equals(bundle
					.getString(JPushInterface.EXTRA_CONTENT_TYPE))) {
				Intent intent2 = new Intent(
						"baby-record-name");
				context.sendBroadcast(intent2);
			} else {
				Intent intent2 = new Intent(
						"msg-action-name");
				context.sendBroadcast(intent2);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// This branch never calls showNotification. It only logs, stores and broadcasts.
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 通知的ID: " + notifactionId);
			Log.d(TAG,
					"[MyReceiver] 通知的标题: "
							+ bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
			Log.d(TAG,
					"[MyReceiver] 通知的内容: "
							+ bundle.getString(JPushInterface.EXTRA_ALERT));
			Log.d(TAG,
					"[MyReceiver] 通知的附加字段: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

			try {
				MessageDao dao = MessageDao.getInstance(context);
				JSONObject jsonObject = new JSONObject();
				String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date());
				// Title and content come from EXTRA_NOTIFICATION_TITLE and EXTRA_ALERT here, not
				// from the custom-message keys.
				jsonObject.put("title", bundle
						.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
				jsonObject.put("content", bundle
						.getString(JPushInterface.EXTRA_ALERT));
				jsonObject.put("datetime", now);
				JSONObject jsonObject2 = new JSONObject(bundle
						.getString(JPushInterface.EXTRA_EXTRA));
				String imgUrl = "";
				String comefrom = "";
				String type = "";
				if (jsonObject2 != null) {

					if (jsonObject2.optString("imgurl") != null
							&& !"".equals(jsonObject2.optString("imgurl"))) {
						imgUrl = jsonObject2.optString("imgurl");
					}

					if (jsonObject2.optString("comefrom") != null
							&& !"".equals(jsonObject2.optString("comefrom"))) {
						comefrom = jsonObject2.optString("comefrom");
					}
					if (jsonObject2.optString("type") != null
							&& !"".equals(jsonObject2.optString("type"))) {
						type = jsonObject2.optString("type");
					}
				}
				jsonObject.put("imgurl", imgUrl);
				jsonObject.put("comefrom", comefrom);
				jsonObject.put("state", "0");
				jsonObject.put("type", type);
				
				dao.insertMessage(jsonObject);
				// Here the broadcast is inside the try, so a JSON failure above skips it. Type "4"
				// also goes to the class broadcast, and any unlisted type falls back to the
				// generic message broadcast, as in the custom-message branch.
				if ("7".equals(type)) {
					Intent intent2 = new Intent(
							"center-action-name");
					context.sendBroadcast(intent2);
				} else if ("8".equals(type)) {
					Intent intent2 = new Intent(
							"center-action-name");
					context.sendBroadcast(intent2);
				} else if ("9".equals(type)) {
					Intent intent2 = new Intent(
							"circle-action-name");
					context.sendBroadcast(intent2);
				} else if ("10".equals(type) || "4".equals(type)) {
					Intent intent2 = new Intent(
							"baby-class-name");
					context.sendBroadcast(intent2);
				} else if ("11".equals(type)) {
					Intent intent2 = new Intent(
							"baby-record-name");
					context.sendBroadcast(intent2);

				} else if ("16".equals(type)) {
					Intent intent2 = new Intent(
							"baby-record-name");
					context.sendBroadcast(intent2);
				} else {
					Intent intent2 = new Intent(
							"msg-action-name");
					context.sendBroadcast(intent2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			// Opens MainActivity only when the app is in the background, passing along every push
			// extra. NEW_TASK is required to start an activity from a receiver's context, and
			// CLEAR_TOP drops the activities above an existing MainActivity. When the app is in
			// the foreground, a tap does nothing here.
			if (TaskUtil.isAppInBackground(context,
					"com.lorvaren.xuanr_preschooledu_parent")) {
				Intent mainIntent = new Intent(context, MainActivity.class);
				mainIntent.putExtras(bundle);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(mainIntent);
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
			// The state defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		}else {
			// Any other action is logged and otherwise ignored.
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
