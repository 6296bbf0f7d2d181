/*
 * Lets the normal measure pass fix the width, then replaces the measured height with one derived
 * from that width.
 */
package net.zalrenor.app.utils.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Constraint an ImageView with 16:9 width to height ratio
 */
public class An169Image extends androidx.appcompat.widget.AppCompatImageView {
    public An169Image(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Division happens before multiplication, so the width is floored to a multiple of 16
        // first: width 100 gives 100/16=6, then 6*9=54 rather than 56.
        setMeasuredDimension(width, width / 16 * 9);
    }
}
