/*
 * Holds the views of one TeacherEvaluateFragment row so that the fragment's show and hide methods
 * can reach them. EvaluateAdapter fills it and stores it as the row's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

final class EvaluateViewHolder {

    final TeacherEvaluateFragment fragment;
    ImageView avatar;
    TextView nameText;
    TextView labelText;
    NoScrollListView innerList;
    public ImageView leftIcon;
    public ImageView rightIcon;
    /**
     * EvaluateAdapter sets these three as aliases of leftIcon, innerList and rightIcon.
     */
    View summaryView, detailView, actionView;

    EvaluateViewHolder(TeacherEvaluateFragment fragment) {
        this.fragment = fragment;
    }
}
