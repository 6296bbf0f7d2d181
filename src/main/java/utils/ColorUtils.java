/*
 * Static helper that scales only a colour's alpha and keeps its red, green and blue as they are.
 */
package utils;

import android.graphics.Color;

/**
 * The card colour helper: the back face of a card is its front colour made more transparent.
 */
public final class ColorUtils {
  private ColorUtils() {}

  /** Returns color with its alpha multiplied by factor (0.6f keeps 60 % of the opacity). */
  public static int adjustColor(int color, float factor) {
    // Example: alpha 255 with factor 0.6f gives 153.0, rounded to 153; a colour whose alpha is 0
    // stays at 0 for any factor.
    int alpha = Math.round(Color.alpha(color) * factor);
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }
}
