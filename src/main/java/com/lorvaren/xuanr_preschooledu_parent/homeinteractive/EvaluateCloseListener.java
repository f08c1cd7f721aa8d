/*
 * Closes the TeacherEvaluateActivity it was given whenever the view it is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;

class EvaluateCloseListener
  implements View.OnClickListener
{
  final TeacherEvaluateActivity activity;
  
  EvaluateCloseListener(TeacherEvaluateActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View v)
  {
    activity.finish();
  }
}
