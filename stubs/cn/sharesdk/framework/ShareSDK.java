/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework, not served as a package here): the SDK's
 * start and stop and its platforms by name. Nothing leaves the machine: a platform's share is
 * written to the log and reported back to its listener (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: the stand-in has no app key or connection to open. */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/** The platform of that name (Wechat, WechatMoments, QQ, QZone, SinaWeibo, TencentWeibo). */
	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
