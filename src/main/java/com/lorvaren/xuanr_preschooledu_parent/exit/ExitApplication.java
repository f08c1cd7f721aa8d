package com.lorvaren.xuanr_preschooledu_parent.exit;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Records activities so exitAll() can finish them all and then end the process.
 */
public class ExitApplication  extends Application
{
  private List activities = new LinkedList();

  private static ExitApplication instance = null;

  private ExitApplication()
  {
  }

  /**
   * Lazy and unsynchronized; call it from one thread only.
   */
  public static ExitApplication getInstance()
  {
    if (instance == null)
      instance = new ExitApplication();
    return instance;
  }

  public void addActivity(Activity activity) {
    activities.add(activity);
  }

  public void exitAll() {
    for (Iterator localIterator = activities.iterator(); localIterator.hasNext(); ) { Activity activity = (Activity)localIterator.next();
      activity.finish();
    }
    // Ends the process right after the finish requests, with status 0.
    System.exit(0);
  }
}
