/*
 * Photo tap handler for ClassExchangeInfoActivity, the counterpart of ImageClickListener on that
 * screen. It starts ImagePagerActivity with the URL list under "image_urls" and the tapped
 * position under "image_index". The list is held as it was given to the constructor.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ClassExchangeInfoActivity activity;
    private final ArrayList urls;

    ImageItemClickListener(ClassExchangeInfoActivity classExchangeInfoActivity, ArrayList arrayList) {
        this.activity = classExchangeInfoActivity;
        this.urls = arrayList;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", this.urls);
        intent.putExtra("image_index", i);
        this.activity.startActivity(intent);
    }
}
