/*
 * Stand-in for the SMS gateway's client SDK (sms.SmsSdkClient: an account and password, then
 * send(mobile, content, ...) with the content URL-encoded in UTF-8). The gateway can't be reached
 * from here: a send writes the message it would deliver to the log and answers as a gateway does,
 * with the id of the send (a negative code when the number is missing).
 */
package com.lorvaren.xuanr_preschooledu_parent.sms;

import android.util.Log;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class SmsSdkClient {

	private static final AtomicLong SENT = new AtomicLong();
	private final String account;

	public SmsSdkClient(String account, String password) {
		this.account = account;
	}

	/** ext, stime, rrid and msgfmt (extension number, send time, caller's id, format) are not used here. */
	public String send(String mobile, String content, String ext, String stime, String rrid, String msgfmt) {
		if (mobile == null || mobile.isEmpty()) {
			return "-2";
		}
		Log.i("SmsSdkClient", account + " -> " + mobile + ": " + URLDecoder.decode(content, StandardCharsets.UTF_8));
		return String.valueOf(SENT.incrementAndGet());
	}
}
