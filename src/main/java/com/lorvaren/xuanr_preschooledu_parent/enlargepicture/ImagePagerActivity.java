/*
 * Full-screen pager over a list of image URLs passed in the intent, opening at a given index and
 * showing a page counter. Each page is an ImageDetailFragment supplied by ImagePagerAdapter.
 * PageChangeListener updates the counter on each page change, and a photo tap reaches onFinish
 * through PagerExitListener to close the screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;

public class ImagePagerActivity extends FragmentActivity
  implements PagerExitListener
{

  private int currentIndex;
  private ArrayList imageUrls;
  private ImagePagerAdapter pagerAdapter;
  HackyViewPager viewPager;
  TextView pageNumberView;

  private void setupViewPager()
  {
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new PageChangeListener(this));
  }

  private void bindViews() {
    viewPager = ((HackyViewPager)findViewById(R.id.image_pager));
    pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
    pageNumberView = ((TextView)findViewById(R.id.image_pager_indicator));
  }

  @Override
  public void onFinish()
  {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.image_pager_activity);
    currentIndex = getIntent().getIntExtra("image_index", 0);
    imageUrls = getIntent().getStringArrayListExtra("image_urls");
    // bindViews must run first because it creates the adapter that setupViewPager attaches.
    bindViews();
    setupViewPager();
    pageNumberView.setVisibility(View.VISIBLE);
    // The counter starts out formatted with 1 and the adapter count; when no URL list was passed,
    // the count is 0.
    String valueDispText = getString(R.string.image_pager_indicator, new Object[] { Integer.valueOf(1), Integer.valueOf(viewPager
      .getAdapter().getCount()) });
    pageNumberView.setText(valueDispText);
    // A saved position overrides the intent index. For example, if the screen opened at index 2
    // and was recreated while on position 4, it reopens at 4.
    if (savedInstanceState != null)
      currentIndex =
        savedInstanceState
        .getInt("STATE_POSITION");
    viewPager.setCurrentItem(currentIndex);
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putInt(
      "STATE_POSITION", viewPager
      .getCurrentItem());
  }
}
