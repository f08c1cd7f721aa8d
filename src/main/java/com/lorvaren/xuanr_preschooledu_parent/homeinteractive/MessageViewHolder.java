/*
 * Holds the views of one PersonalMessageFragment row for the fragment's showLoadingFooter and
 * hideLoadingFooter. MessageAdapter fills the fields and sets the holder as the row's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

final class MessageViewHolder {

    final PersonalMessageFragment fragment;
    ImageView avatar;
    TextView nameText;
    TextView labelText;
    NoScrollListView innerList;
    public ImageView leftIcon;
    public ImageView rightIcon;
    /**
     * MessageAdapter sets these as aliases of leftIcon, innerList and rightIcon.
     */
    View summaryView, detailView, actionView;

    MessageViewHolder(PersonalMessageFragment fragment) {
        this.fragment = fragment;
    }
}
