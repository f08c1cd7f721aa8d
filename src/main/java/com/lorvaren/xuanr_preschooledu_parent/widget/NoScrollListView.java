/*
 * ListView that measures tall enough for all its items, so it expands inside a scrolling parent
 * rather than scrolling on its own.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

  public NoScrollListView(Context context) {
    super(context);
  }

  public NoScrollListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Measure at full height so the list can sit inside a scrolling parent
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);

    // Shifting MAX_VALUE right by 2 keeps the size clear of the two mode bits; AT_MOST with that
    // bound lets the list report the full height of its rows.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
