/*
 * Callback the image pager's host implements so that a page fragment can ask it to close.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

public abstract interface PagerExitListener
{
  public abstract void onFinish();
}
