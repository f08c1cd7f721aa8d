/*
 * Shows the current photo selection as full-screen pages in a ViewPager. onCreate copies
 * ImageStore.thumbnails and imagePaths into this activity's own lists and wraps each bitmap in a
 * black-backed ImageView that fills the page. It hands those views to PhotoPagerAdapter. The first
 * page shown comes from the intent extra "ID", 0 if absent, while position takes
 * ImageStore.loadIndex; the preview, delete and send buttons and the page listener all receive
 * this activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity
  extends Activity
{
  public int position;
  public List bitmaps;
  public List paths;
  public List cachedBitmaps;
  int startIndex;
  private ViewPager.OnPageChangeListener pageListener;
  PhotoPagerAdapter pagerAdapter;
  ArrayList pageViews = null;
  ViewPager viewPager;
  RelativeLayout rootLayout;
  
  /**
   * The lists and the page listener are created here, before onCreate runs, so they exist when
   * onCreate starts filling them.
   */
  public PhotoActivity()
  {
    bitmaps = new ArrayList();
    paths = new ArrayList();
    cachedBitmaps = new ArrayList();
    pageListener = new PhotoPageChangeListener(this);
  }
  
  /**
   * Creates pageViews on the first call; if no bitmap is added, the list is still null when it
   * reaches the adapter.
   */
  private void addImageView(Bitmap bitmap)
  {
    if (pageViews == null) {
      pageViews = new ArrayList();
    }
    ImageView imageView = new ImageView(this);
    imageView.setBackgroundColor(Color.BLACK);
    imageView.setImageBitmap(bitmap);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    pageViews.add(imageView);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo);
    rootLayout = ((RelativeLayout)findViewById(R.id.photo_root));
    rootLayout.setBackgroundColor(1879048192);
    // Copies the entries one by one into this activity's own lists, so later changes to
    // ImageStore's lists don't alter them.
    int i = 0;
    while (i < ImageStore.thumbnails.size())
    {
      bitmaps.add((Bitmap)ImageStore.thumbnails.get(i));
      i += 1;
    }
    i = 0;
    while (i < ImageStore.imagePaths.size())
    {
      paths.add((String)ImageStore.imagePaths.get(i));
      i += 1;
    }
    position = ImageStore.loadIndex;
    ((Button)findViewById(R.id.photo_preview)).setOnClickListener(new PhotoPreviewListener(this));
    ((Button)findViewById(R.id.photo_delete)).setOnClickListener(new PhotoDeleteListener(this));
    ((Button)findViewById(R.id.photo_send)).setOnClickListener(new PhotoSendListener(this));
    viewPager = ((ViewPager)findViewById(R.id.photo_pager));
    viewPager.setOnPageChangeListener(pageListener);
    i = 0;
    while (i < bitmaps.size())
    {
      addImageView((Bitmap)bitmaps.get(i));
      i += 1;
    }
    // One page view per thumbnail, in the same order as bitmaps.
    pagerAdapter = new PhotoPagerAdapter(this, pageViews);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setCurrentItem(getIntent().getIntExtra("ID", 0));
  }
}
