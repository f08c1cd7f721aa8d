/*
 * Routes taps on the publish screen's photo grid. The trailing add cell, whose index equals the
 * thumbnail count, hides the keyboard and opens a PicSelectPopup over photoGrid. Any photo cell
 * opens PhotoActivity with its index as the "ID" extra.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 九图gridview点击事件 */
class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {

    final PublishedActivity activity;

    PhotoGridItemClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position == ImageStore.thumbnails.size()) {
            activity.hideKeyboard();
            new PicSelectPopup(activity, activity,
                    activity.photoGrid);
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
