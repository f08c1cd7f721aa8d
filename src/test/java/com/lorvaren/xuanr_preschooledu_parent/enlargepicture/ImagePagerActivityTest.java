/*
 * Drives ImagePagerActivity with three copies of one 8x8 PNG that a local AppServer serves,
 * starting at index 1. The test checks that the pager opens on the requested page and that the
 * counter follows paging. It then waits for one page's fragment to load its image, checks the
 * hidden progress bar and the zoom, and checks that a photo tap finishes the activity. The server
 * must be started before the URLs are made and is stopped at the end.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.AppTestRunner;
import com.lorvaren.xuanr_preschooledu_parent.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.AppServer;

@RunWith(AppTestRunner.class)
public class ImagePagerActivityTest {

	@Test
	public void pagesThroughThePicturesCountsZoomsAndATapCloses() throws Exception {
		AppServer server = AppServer.start().useAsProxy();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Compressing a real bitmap gives bytes the page's loader can decode, and the same bytes
		// back all three URLs.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			// keep returns the URL under which the server answers with these bytes; the names
			// p0.png to p2.png keep the three entries apart.
			urls.add(server.store.keep("p" + i + ".png", png.toByteArray()));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putStringArrayListExtra("image_urls", urls).putExtra("image_index", 1);
		ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		assertEquals(1, activity.viewPager.getCurrentItem());
		// The counter is one-based, so index 1 of 3 pictures reads 2/3.
		assertEquals("2/3", activity.pageNumberView.getText().toString());
		activity.viewPager.setCurrentItem(2);
		assertEquals("3/3", activity.pageNumberView.getText().toString());

		// instantiateItem hands back the adapter's fragment for page 2, whose view and attacher
		// the rest of the test reads.
		ImageDetailFragment page = (ImageDetailFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 2);
		ImageView image = (ImageView) page.getView().findViewById(R.id.image_detail_image);
		// The image loads off the main thread, so the loop polls up to 200 times at 50 ms, about
		// 10 seconds. Each round idles the main looper so that posted results are applied.
		for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(image.getDrawable() != null);
		assertEquals(View.GONE, page.progressBar.getVisibility());
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		// Scaling by 2 about the top-left corner from scale 1 leaves the scale at 2, within 0.01.
		page.photoViewAttacher.onScale(2f, 0f, 0f);
		assertEquals(2f, page.photoViewAttacher.getScale(), 0.01f);

		// The tap point is given as fractions of the image, here its centre.
		page.photoViewAttacher.getOnPhotoTapListener().onPhotoTap(image, 0.5f, 0.5f);
		assertTrue(activity.isFinishing());
		server.stop();
	}
}
