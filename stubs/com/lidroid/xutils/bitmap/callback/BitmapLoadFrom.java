/* Stand-in for xUtils 2's BitmapLoadFrom (see com.lidroid.xutils.BitmapUtils): where a picture came from. */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
