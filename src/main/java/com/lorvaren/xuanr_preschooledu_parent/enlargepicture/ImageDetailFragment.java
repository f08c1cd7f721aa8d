/*
 * Shows one zoomable image from a URL as a pager page. newInstance stores the URL, onCreate reads
 * it back, onCreateView builds the image view with a PhotoViewAttacher and a spinner, and
 * onActivityCreated starts the xUtils load using those views. onAttach requires the host to
 * implement PagerExitListener, because a tap on the photo asks the host to close.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment
{
  private String imageUrl;
  private ImageView imageView;
  /**
   * photoViewAttacher, progressBar and pagerListener are package-private so that
   * DetailImageLoadListener and PhotoTapListener can reach them.
   */
  PhotoViewAttacher photoViewAttacher;
  ProgressBar progressBar;
  PagerExitListener pagerListener;

  public static ImageDetailFragment newInstance(String imageUrl)
  {
    ImageDetailFragment fragment = new ImageDetailFragment();
    Bundle args = new Bundle();
    // Because the URL is kept in the arguments rather than in a field, the fragment manager can
    // re-create the fragment with the same URL.
    args.putString("url", imageUrl);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View vv = inflater.inflate(R.layout.image_detail_fragment, container, false);
    imageView = ((ImageView)vv.findViewById(R.id.image_detail_image));
    photoViewAttacher = new PhotoViewAttacher(imageView);
    photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
    progressBar = ((ProgressBar)vv.findViewById(R.id.image_detail_loading));
    return vv;
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      pagerListener = ((PagerExitListener)activity);
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + "must implement OnItemPagerClickListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without arguments, imageUrl stays null and that null is passed on to display.
    imageUrl = (getArguments() != null ? getArguments().getString("url") : null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    BitmapUtils utils = XUtilsHolder.getXUtils(getActivity());
    BitmapDisplayConfig config = new BitmapDisplayConfig();
    // RGB_565 uses 2 bytes per pixel instead of 4, so a 1080x1920 decode takes about 4 MB instead
    // of about 8 MB. The max size caps decoding at the screen size.
    config.setBitmapConfig(Bitmap.Config.RGB_565);
    config.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(getActivity()));
    DetailImageLoadListener imageLoadListener = new DetailImageLoadListener(this);
    utils.display(imageView, imageUrl, config, imageLoadListener);
  }
}
