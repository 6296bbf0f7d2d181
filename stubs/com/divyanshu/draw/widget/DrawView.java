// Stand-in for the drawing library's DrawView (com.divyanshu.draw, not served): a canvas the user
// draws strokes on with a finger; getBitmap() renders them onto white.
package com.divyanshu.draw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawView extends View {
  private final ArrayList<Path> paths = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Path current;

  public DrawView(Context context) {
    super(context);
    paint.setColor(Color.BLACK);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(8f * getResources().getDisplayMetrics().density);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (Path path : paths) {
      canvas.drawPath(path, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        current = new Path();
        current.moveTo(x, y);
        // A tap without a move still leaves a dot.
        current.lineTo(x + 0.1f, y + 0.1f);
        paths.add(current);
        break;
      case MotionEvent.ACTION_MOVE:
        if (current != null) {
          current.lineTo(x, y);
        }
        break;
      case MotionEvent.ACTION_UP:
        current = null;
        break;
      default:
        return false;
    }
    invalidate();
    return true;
  }

  /** The drawing as a bitmap of this view's size, on a white background. */
  public Bitmap getBitmap() {
    int width = Math.max(getWidth(), 1);
    int height = Math.max(getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    draw(canvas);
    return bitmap;
  }
}
