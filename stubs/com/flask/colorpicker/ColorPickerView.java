// Stand-in for the QuadFlask colour picker (not served here): a colour wheel of dots, hue round
// the circle and saturation outwards in density steps, with the lightness set from outside. A tap
// selects the nearest dot.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * This stub has only CIRCLE. The library's enum also has FLOWER, which this stub cannot draw.
     */
    public enum WHEEL_TYPE { CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[] {0f, 0f, 1f};
    private int density = 10;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        invalidate();
    }

    public float getLightness() {
        return hsv[2];
    }

    public int getSelectedColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float dot = r / density / 2f;
        for (int ring = 0; ring < density; ring++) {
            float sat = ring / (float) (density - 1);
            int dots = Math.max(1, ring * 6);
            for (int i = 0; i < dots; i++) {
                float hue = 360f * i / dots;
                paint.setColor(Color.HSVToColor(new float[] {hue, sat, hsv[2]}));
                double angle = Math.toRadians(hue);
                float distance = sat * (r - dot);
                canvas.drawCircle(r + (float) Math.cos(angle) * distance, r + (float) Math.sin(angle) * distance, dot, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        float dx = event.getX() - r;
        float dy = event.getY() - r;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / r * (density - 1)));
        int dots = Math.max(1, ring * 6);
        double hue = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        hsv[0] = (Math.round(hue * dots / 360) % dots) * 360f / dots;
        hsv[1] = ring / (float) (density - 1);
        invalidate();
        return true;
    }
}
