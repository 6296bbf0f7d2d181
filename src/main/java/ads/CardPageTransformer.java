/*
 * ViewPager calls transformPage for each attached page on every scroll step, passing the page's
 * offset from the current page: 0 is centred and -1 or 1 is one full page away.
 */
package ads;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns the card pages like a card flipping about its vertical axis while they slide.
 */
public final class CardPageTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    // Pages more than one page away are hidden instead of rotated.
    if (position < -1f || position > 1f) {
      page.setAlpha(0f);
      return;
    }
    // A camera distance of twelve page widths keeps the perspective from stretching the page as it
    // turns.
    page.setCameraDistance(page.getWidth() * 12f);
    // For example, position 0.5 turns the page -45 degrees and sets its alpha to 0.75.
    page.setRotationY(position * -90f);
    page.setAlpha(1f - Math.abs(position) * 0.5f);
  }
}
