package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Full-screen image pager fed by the "image_urls" and optional "image_index" extras.
 */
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
    viewPager = ((HackyViewPager)findViewById(2131231078));
    pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
    pageNumberView = ((TextView)findViewById(2131231056));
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
    setContentView(2130903119);
    // Falls back to the first image when "image_index" is absent.
    currentIndex = getIntent().getIntExtra("image_index", 0);
    imageUrls = getIntent().getStringArrayListExtra("image_urls");
    bindViews();
    setupViewPager();
    pageNumberView.setVisibility(0);
    // The counter starts as page 1 of the adapter's count; PageChangeListener rewrites it on
    // selection.
    String valueDispText = getString(2131296313, new Object[] { Integer.valueOf(1), Integer.valueOf(viewPager
      .getAdapter().getCount()) });
    pageNumberView.setText(valueDispText);
    // A saved position overrides the intent's index, so re-creation keeps the current page.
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
