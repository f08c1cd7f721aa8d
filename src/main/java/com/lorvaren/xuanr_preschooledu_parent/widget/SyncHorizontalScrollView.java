/*
 * Horizontal scroller that toggles left and right arrow images to show which directions still have
 * content. setViews must run before any scroll event: it stores the content view, the arrows and
 * the activity, and reads the display width once. onScrollChanged then sets arrow visibility from
 * the scroll offset.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

  private ImageView leftArrow;
  private ImageView rightArrow;
  private View targetView;
  /**
   * Display width in pixels from setViews, compared with the content width as if the scroller
   * spans the whole screen.
   */
  private int windowWidth = 0;
  private Activity activity;

  public SyncHorizontalScrollView(Context context) {
    super(context);
  }

  public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public void setViews(View targetView, ImageView leftArrow,
      ImageView rightArrow, Activity activity) {
    this.activity = activity;
    this.targetView = targetView;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    DisplayMetrics outMetrics = new DisplayMetrics();
    this.activity.getWindowManager().getDefaultDisplay()
        .getMetrics(outMetrics);
    windowWidth = outMetrics.widthPixels;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {

    super.onScrollChanged(l, t, oldl, oldt);
    if (!activity.isFinishing() && targetView != null && rightArrow != null
        && leftArrow != null) {
      System.out.println("~~~111~~~view.getWidth()~~~~~~"
          + targetView.getWidth() + "~~~~~~~~~~~~~~windowWitdh~~~~~~~~~~~~"
          + windowWidth + "~~~~~~~~~~~~~~~");
      // Show an arrow on each side that still has content to scroll to
      if (targetView.getWidth() <= windowWidth) {
        // Content no wider than the screen cannot scroll, so both arrows hide.
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
      } else if (l == 0) {
        // Offset 0 is the left edge, so only the right arrow shows.
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.VISIBLE);
      } else {
        // The right end is reached when content width minus offset equals the screen width. For
        // example, 1500 px content on a 1080 px screen at offset 420 gives 1080, showing only the
        // left arrow.
        if (targetView.getWidth() - l == windowWidth) {
          leftArrow.setVisibility(View.VISIBLE);
          rightArrow.setVisibility(View.GONE);
        } else {
          leftArrow.setVisibility(View.VISIBLE);
          rightArrow.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
