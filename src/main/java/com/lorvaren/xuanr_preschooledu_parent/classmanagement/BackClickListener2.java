/*
 * Closes the Class_babyinfo_List screen by calling finish on it when the attached view is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
  {
    final Class_babyinfo_List owner;

    BackClickListener2(Class_babyinfo_List class_babyinfo_List)
    {
      owner = class_babyinfo_List;
    }

    @Override
    public void onClick(View v)
    {
      owner.finish();
    }
  }
