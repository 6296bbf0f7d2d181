/*
 * Formats a stored epoch time against the current clock each time the time is set or the view is
 * attached again.
 */
package net.zalrenor.app.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows a point in time relative to now ("in 3 days", "2 hours ago").
 */
public class RelativeTimeTextView extends AppCompatTextView {
  /**
   * -1 means no time has been set yet, and onAttachedToWindow leaves the text alone in that case.
   */
  private long referenceTime = -1L;

  // Built from the layout only.
  public RelativeTimeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Sets the time (epoch milliseconds) to show, and shows it relative to the current time. */
  public void setReferenceTime(long referenceTime) {
    this.referenceTime = referenceTime;
    updateText();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The text is relative to now, so it is brought up to date whenever the view is shown again.
    if (referenceTime != -1L) {
      updateText();
    }
  }

  /**
   * Differences are shown to the minute at the finest, with abbreviated units. Nothing here
   * refreshes the text while the view stays attached.
   */
  private void updateText() {
    setText(DateUtils.getRelativeTimeSpanString(
        referenceTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
  }
}
