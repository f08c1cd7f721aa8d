/*
 * Raw Parcelable.Creator whose interface methods forward to typed helpers: createFromParcel builds
 * a ParcelableMap from the parcel, and newArray allocates a ParcelableMap array of the given size.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelableMapCreator implements Parcelable.Creator {
  public ParcelableMap readMap(Parcel in) {
    return new ParcelableMap(in);
  }
  
  public ParcelableMap[] newMapArray(int size) {
    return new ParcelableMap[size];
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return readMap(source);
  }

  @Override
  public Object[] newArray(int size) {
    return newMapArray(size);
  }
}
