/*
 * Auto-scrolling banner where each URL in urlList becomes a clickable ImageView page loaded
 * through XUtilsHolder, with one indicator dot per page and the first strList entry as title.
 * setupViews builds the pages and layout, wires the ViewPager adapter and page-change listener,
 * then starts a single-thread scheduler that runs AutoScrollTask. Detaching stops the scheduler
 * and clears the handler's queue, and attaching restarts it when needed.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.ViewListPagerAdapter;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends LinearLayout {

  /**
   * Seconds between auto-scroll ticks; the first tick comes after 1 second.
   */
  private final static int AUTOPLAYTIME = 3;
  /**
   * Set only by the list constructor. The XML constructor starts with an empty urlList, so nothing
   * passes this to XUtilsHolder until pages exist.
   */
  private Context context;
  BannerEventListener listener;

  private BannerPageChangeListener pageChangeListener;
  List pageViews = new ArrayList();
  ArrayList strList;
  private LinearLayout indicatorContainer;
  private ArrayList urlList;
  List dotViews;
  TextView titleView;
  ViewPager viewPager;
  int currentIndex = 0;
  private ViewListPagerAdapter adapter;
  Handler handler = new BannerHandler(this);
  /**
   * Null until the first startAutoScroll. setupViews and onDetachedFromWindow shut it down, and
   * onAttachedToWindow replaces it when it is null or shut down.
   */
  private ScheduledExecutorService scheduler;

  /**
   * Starts with empty lists, so the first build shows no pages, no dots and an empty title. The
   * setters only swap lists, so setupViews must run again to show them.
   */
  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.urlList = new ArrayList();
    this.strList = new ArrayList();
    setupViews();
  }

  public BannerView(Context context, ArrayList urlList, ArrayList strList,
      BannerEventListener listener) {
    super(context);
    this.context = context;
    pageViews.clear();
    this.urlList = urlList;
    this.strList = strList;
    this.listener = listener;
    setupViews();
  }

  public void setupViews() {
    // A rebuild replaces the pages, the inflated layout and the scheduler of the last build.
    pageViews.clear();
    removeAllViews();
    if (scheduler != null) {
      scheduler.shutdown();
    }
    for (int i = 0; i < urlList.size(); i++) {
      ImageView img = (ImageView) View.inflate(getContext(),
          R.layout.activity_fixed_image_item, null);
      img.setScaleType(ImageView.ScaleType.CENTER_CROP);
      XUtilsHolder.getXUtils(context).display(img, (String) urlList.get(i));
      final int position = i;
      img.setOnClickListener(new BannerItemClickListener(this, position));
      pageViews.add(img);
    }

    // Inflating with this view as root adds the layout as children; the removeAllViews above keeps
    // repeated builds from stacking copies.
    LayoutInflater.from(getContext()).inflate(R.layout.activity_fixed, this);
    indicatorContainer = (LinearLayout) findViewById(R.id.indicatorContainer);
    indicatorContainer.removeAllViews();
    dotViews = new ArrayList();
    // One indicator dot per page
    for (int i = 0; i < pageViews.size(); i++) {
      ImageView dotView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.activity_dot_item, null);
      // Sized 15 by 15 with margins of 5, in raw pixels rather than dp.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
      params.setMargins(5, 5, 5, 5);
      dotView.setLayoutParams(params);
      dotViews.add(dotView);
      indicatorContainer.addView(dotView);
    }
    titleView = (TextView) findViewById(R.id.prodTitle);
    if (strList.size() > 0) {
      titleView.setText((CharSequence) strList.get(0));
    } else {
      titleView.setText("");
    }
    viewPager = (ViewPager) findViewById(R.id.bannerPager);
    viewPager.removeAllViews();
    adapter = new ViewListPagerAdapter(pageViews);
    viewPager.setAdapter(adapter);
    pageChangeListener = new BannerPageChangeListener(this);
    viewPager.setOnPageChangeListener(pageChangeListener);
    startAutoScroll();
  }

  public void startAutoScroll() {
    // Overwrites the field without stopping any earlier executor, so within this class it runs
    // only after the old one is shut down or absent.
    scheduler = Executors.newSingleThreadScheduledExecutor();
    scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 1,
        AUTOPLAYTIME, TimeUnit.SECONDS);

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Right after construction the scheduler from setupViews is still running, so attaching starts
    // no second one; after a detach it is shut down and replaced.
    if (scheduler == null || scheduler.isShutdown()) {
      startAutoScroll();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (scheduler != null) {
      scheduler.shutdown();
    }
    // A null token removes every queued callback and message, so nothing already posted runs after
    // detach.
    handler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

  public ArrayList getStrList() {
    return strList;
  }

  public ArrayList getUrlList() {
    return urlList;
  }

  public void setStrList(ArrayList strList) {
    this.strList = strList;
  }

  public void setUrlList(ArrayList urlList) {
    this.urlList = urlList;
  }
}
