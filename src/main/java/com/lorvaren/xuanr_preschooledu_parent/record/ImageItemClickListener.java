/*
 * Opens ImagePagerActivity when an image in a grid is tapped. It passes the whole URL list and the
 * tapped position, so the pager starts on that image.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TopicListAdapter adapter;
  private final ArrayList imageUrls;

  ImageItemClickListener(TopicListAdapter adapter, ArrayList imageUrls)
  {
    this.adapter = adapter;
    this.imageUrls = imageUrls;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.adapter.activity, ImagePagerActivity.class);
    // The list goes in as a serializable extra; image_index is the grid position, so the list must
    // be in grid order.
    intent.putExtra("image_urls", this.imageUrls);
    intent.putExtra("image_index", position);
    this.adapter.activity.startActivity(intent);
  }
}
