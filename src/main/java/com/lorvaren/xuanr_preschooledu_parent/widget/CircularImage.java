/*
 * Supplies MaskedImage with an anti-aliased black oval filling the view, so the drawable shows as
 * a circle in a square view and as an ellipse otherwise.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

  public CircularImage(Context context) {
    super(context);
  }

  public CircularImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircularImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public Bitmap createMask() {
    // Sized from the current bounds, so it needs a laid-out view. createBitmap throws on a zero
    // width or height, which the onDraw of MaskedImage catches.
    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(mask);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.BLACK);

    float width = getWidth();
    float height = getHeight();

    RectF oval = new RectF(0, 0, width, height);
    canvas.drawOval(oval, paint);

    return mask;
  }
}
