/*
 * Drives the loading spinner and zoom state of an ImageDetailFragment while xUtils loads its
 * bitmap. The library calls the View-typed callbacks; each one casts to ImageView and forwards to
 * the matching ImageView overload. That overload runs the default display behaviour first and then
 * changes the owner's progressBar.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class DetailImageLoadListener extends DefaultBitmapLoadCallBack {
	final ImageDetailFragment owner;

	DetailImageLoadListener(ImageDetailFragment imagedetailfragment) {
		super();
		owner = imagedetailfragment;
	}
	
	@Override
	public void onLoadCompleted(View view,
			String uri, Bitmap bitmap,
			BitmapDisplayConfig config,
			BitmapLoadFrom listener) {
		// Overload resolution picks the more specific ImageView method below, so this call does
		// not recurse; a view that is not an ImageView throws ClassCastException here.
		onLoadCompleted((ImageView) view, uri, bitmap, config, listener);
	}
	
	@Override
	public void onLoadStarted(View view,
			String uri,
			BitmapDisplayConfig config) {
		onLoadStarted((ImageView) view, uri, config);
	}

	public void onLoadCompleted(ImageView view, String url, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom listener) {
		super.onLoadCompleted(view, url, bitmap, config, listener);
		// The spinner hides once a bitmap arrives.
		owner.progressBar.setVisibility(View.GONE);
		// Runs after super has put the bitmap into the view, so the attacher recomputes its zoom
		// for the new drawable.
		owner.photoViewAttacher.update();
	}

	public void onLoadStarted(ImageView view,
			String url, BitmapDisplayConfig config) {
		super.onLoadStarted(view, url, config);
		// The spinner shows while loading.
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadFailed(View view, String uri, Drawable drawable) {
		super.onLoadFailed(view, uri, drawable);
		// The spinner also hides when loading fails.
		owner.progressBar.setVisibility(View.GONE);
	}

}
