/*
 * GridView that asks for enough height to show every row, so it grows inside a scrolling parent
 * instead of scrolling itself.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

  public NoScrollGridView(Context context) {
    super(context);
  }

  public NoScrollGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Measure at full height so the grid can sit inside a scrolling parent
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);

    // MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the mode; with
    // AT_MOST the grid reports the height of all rows.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
