/*
 * A ViewPager that logs IllegalArgumentException and ArrayIndexOutOfBoundsException raised by its
 * own touch interception instead of letting them propagate.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager 
{
  public HackyViewPager(Context context)
  {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev)
  {
    // Errors thrown by ViewPager while intercepting are logged and treated as "not intercepted"
    try
    {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException ex)
    {
      Log.e("HackyViewPager", "hacky viewpager error1");
    }catch (ArrayIndexOutOfBoundsException e) {
      Log.e("HackyViewPager", "hacky viewpager error2");
    }
    // Reached only after one of the two caught exceptions. Returning false leaves the event to the
    // child views; any other exception type still propagates.
    return false;
  }
}
