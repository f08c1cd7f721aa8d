/*
 * Opens the image grid for the tapped album: it passes that album's paths list as the "imagelist"
 * extra to ImageGridActivity, then finishes the album list screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final TestPicActivity activity;

    AlbumItemClickListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // Position must index activity.pictures, and each entry's paths list must be serializable
        // for the cast to succeed.
        intent.putExtra("imagelist", (Serializable) (((AlbumInfo) activity.pictures
                .get(position)).paths));
        activity.startActivity(intent);
        activity.finish();
    }
}
