/*
 * Click handler for the photo grid of one post in ClassExchangeActivity's feed. It starts
 * ImagePagerActivity, passing the post's whole URL list as "image_urls" and the tapped cell's
 * position as "image_index". The list is held as it was given to the constructor.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

class ImageClickListener implements AdapterView.OnItemClickListener {
    final ExchangeListAdapter adapter;
    private final ArrayList urls;

    ImageClickListener(ExchangeListAdapter adapter, ArrayList arrayList) {
        this.adapter = adapter;
        this.urls = arrayList;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.adapter.activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", this.urls);
        intent.putExtra("image_index", i);
        this.adapter.activity.startActivity(intent);
    }
}
