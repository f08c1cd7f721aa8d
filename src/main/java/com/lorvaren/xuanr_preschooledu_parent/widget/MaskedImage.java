/*
 * Clips the drawable to a mask supplied by a subclass. onDraw draws the drawable into an offscreen
 * layer, draws the mask over it with DST_IN so only pixels under opaque mask areas remain, and
 * composites the layer back. The paint and mask are built on first draw and reused, and the mask
 * is rebuilt only when it is missing or recycled.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {

	private Bitmap maskBitmap;
	private Paint paint;

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Keeps only the drawable pixels covered by the mask
	private static final Xfermode maskXfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);

	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable drawable = getDrawable();
		if (drawable != null) {
			// Kept so the catch block can unwind a layer left open by a failure.
			final int saveCount = canvas.getSaveCount();
			try {
				if (paint == null) {
					paint = new Paint();
					paint.setFilterBitmap(false);
					paint.setXfermode(maskXfermode);
				}

				// The view-sized layer gives DST_IN its own destination, so the mask cuts only
				// this drawable and not what is already on the canvas.
				int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
						Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
								| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
								| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
								| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

				// Stretches the drawable to the whole view; the ImageView scale type and image
				// matrix are not applied.
				drawable.setBounds(0, 0, getWidth(), getHeight());

				drawable.draw(canvas);

				if (maskBitmap == null || maskBitmap.isRecycled()) {
					maskBitmap = createMask();
				}

				canvas.drawBitmap(maskBitmap, 0f, 0f, paint);

				canvas.restoreToCount(sc);
			} catch (Exception e) {
				canvas.restoreToCount(saveCount);
				System.out
						.println("localStringBuilder=="
								+ ("Attempting to draw with recycled bitmap. View ID = "));
			}
		}
	}
}
