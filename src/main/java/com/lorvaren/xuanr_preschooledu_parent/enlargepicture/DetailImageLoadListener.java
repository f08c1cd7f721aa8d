package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.a.c_2;

/**
 * Drives the fragment's progress bar from the image loader's callbacks.
 */
class DetailImageLoadListener extends com.lidroid.xutils.a.a.d {
	final ImageDetailFragment owner;

	DetailImageLoadListener(ImageDetailFragment imagedetailfragment) {
		super();
		owner = imagedetailfragment;
	}
	
	@Override
	public void a(View view,
			String uri, Bitmap bitmap,
			c_2 config,
			com.lidroid.xutils.a.a.b listener) {
		// The cast assumes only ImageViews are loaded; any other View throws ClassCastException.
		a((ImageView) view, uri, bitmap, config, listener);
	}
	
	@Override
	public void a(View view,
			String uri,
			c_2 config) {
		a((ImageView) view, uri, config);
	}

	public void a(ImageView view, String url, Bitmap bitmap,
			c_2 config, com.lidroid.xutils.a.a.b listener) {
		super.a(view, url, bitmap, config, listener);
		// 8 is View.GONE: the spinner hides once a bitmap arrives.
		owner.progressBar.setVisibility(8);
		owner.photoViewAttacher.k();
	}

	public void a(ImageView view,
			String url, c_2 config) {
		super.a(view, url, config);
		// 0 is View.VISIBLE: the spinner shows while loading.
		owner.progressBar.setVisibility(0);
	}

}
