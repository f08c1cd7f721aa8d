/*
 * Keeps weak references to registered activities so they can all be finished together before the
 * process ends. getInstance lazily creates one shared instance. addActivity first drops entries
 * whose activity has been garbage-collected, so the list does not keep growing with dead
 * references.
 */
package com.lorvaren.xuanr_preschooledu_parent.exit;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication  extends Application
{
  private List activities = new LinkedList();

  private static ExitApplication instance = null;

  private ExitApplication()
  {
  }

  public static ExitApplication getInstance()
  {
    if (instance == null)
      instance = new ExitApplication();
    return instance;
  }

  public void addActivity(Activity activity) {
    for (Iterator it = activities.iterator(); it.hasNext(); ) {
      if (((WeakReference)it.next()).get() == null)
        it.remove();
    }
    // Adding the same activity twice stores two entries.
    activities.add(new WeakReference(activity));
  }

  public void exitAll() {
    for (Iterator it = activities.iterator(); it.hasNext(); ) { Activity activity = (Activity)((WeakReference)it.next()).get();
      if (activity != null)
        activity.finish();
    }
    // Ends the process after the finish calls.
    System.exit(0);
  }
}
