/*
 * Wraps a raw Map so it can travel in a Parcel: writeToParcel writes it with Parcel.writeMap, and
 * the Parcel constructor reads it back into a new HashMap.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 可放进 Bundle 的 Map。
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ParcelableMap implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ParcelableMapCreator();

	private Map map;

	public ParcelableMap(HashMap map) {
		this.map = map;
	}

	public ParcelableMap(Parcel in) {
		map = new HashMap();
		// The class's own loader lets readMap rebuild values whose classes belong to the app.
		in.readMap(map, ParcelableMap.class.getClassLoader());
	}

	public Map getMap() {
		return map;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
	}
}
