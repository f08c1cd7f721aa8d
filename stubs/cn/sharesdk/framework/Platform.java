/*
 * Stand-in for ShareSDK's Platform (see ShareSDK): the action codes and the text share type, the share
 * parameters, and share(), which writes what would be shared to the log and reports back to the
 * listener off the calling thread, as the SDK does.
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_GETTING_FRIEND_LIST = 2;
	public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
	public static final int ACTION_FOLLOWING_USER = 6;
	public static final int ACTION_TIMELINE = 7;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	public static final int SHARE_TEXT = 1;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(final ShareParams sp) {
		new Thread(new Runnable() {
			public void run() {
				Log.i("ShareSDK", name + " share: " + sp.params);
				if (listener != null) {
					listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		}).start();
	}

	public static class ShareParams {
		final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setShareType(int type) { params.put("shareType", type); }
		public void setTitle(String v) { params.put("title", v); }
		public String getTitle() { return (String) params.get("title"); }
		public void setTitleUrl(String v) { params.put("titleUrl", v); }
		public void setText(String v) { params.put("text", v); }
		public String getText() { return (String) params.get("text"); }
		public void setUrl(String v) { params.put("url", v); }
		public String getUrl() { return (String) params.get("url"); }
		public void setImageUrl(String v) { params.put("imageUrl", v); }
		public String getImageUrl() { return (String) params.get("imageUrl"); }
		public void setComment(String v) { params.put("comment", v); }
		public void setSite(String v) { params.put("site", v); }
		public void setSiteUrl(String v) { params.put("siteUrl", v); }
	}
}
