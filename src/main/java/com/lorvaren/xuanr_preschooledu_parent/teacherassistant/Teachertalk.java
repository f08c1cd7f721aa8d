/*
 * Activity that shows a list backed by TeacherTalkAdapter and starts loading by posting message
 * 1001 to its handler right after the adapter is attached. It also turns bitmaps into
 * rounded-corner copies for display.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师说：图片列表，每次加载五张。
 */
@SuppressLint("HandlerLeak")
public class Teachertalk extends Activity {

	/** 图片资源id；适配器读 imageIds，加载时加到 items，是同一个列表 */
	List<Integer> imageIds = new ArrayList<Integer>();
	List<Integer> items = imageIds;
	TeacherTalkAdapter adapter;
	/**
	 * Created with the activity on the main thread, so messages it receives are handled on the UI
	 * thread.
	 */
	public Handler handler = new TeachertalkHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_knowledge);
		adapter = new TeacherTalkAdapter(this);
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);
		// Sent after setAdapter, so whatever handles 1001 already finds the adapter in place.
		handler.sendEmptyMessage(1001);
	}

	/** 把图片四角切成半径为 pixels 的圆角 */
	Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		// ARGB_8888 keeps an alpha channel, which the transparent corners need; the output has the
		// same size as the input.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), pixels, pixels, paint);
		// SRC_IN keeps image pixels only where the rounded rectangle was drawn; with pixels 10 on
		// a 100x100 image, each corner outside a radius-10 arc becomes transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
}
