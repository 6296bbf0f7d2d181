/*
 * Binds the basic review screen: the card front and back containers, photos and texts, view
 * switcher, progress bar and two toggle buttons are found inside a root view and written to fields
 * of the target activity. Each toggle button's tap calls its handler on the activity. Everything
 * runs once in the constructor in source order, and the first missing id or mistyped view throws
 * and stops the remaining assignments.
 */
package net.zalrenor.app.features.cardreviewbasic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class CardReviewBasicActivity_ViewBinding implements Unbinder {
  public CardReviewBasicActivity_ViewBinding(final CardReviewBasicActivity target, View source) {
    // Fields bound with findRequiredView alone are checked for presence only, not for class.
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    target.laCardFront = Utils.findRequiredView(source, R.id.laCardFront, "field 'laCardFront'");
    target.laCardBack = Utils.findRequiredView(source, R.id.laCardBack, "field 'laCardBack'");
    target.ivPhotoFront = Utils.castView(Utils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront'"), R.id.ivPhotoFront, "field 'ivPhotoFront'", AppCompatImageView.class);
    target.ivPhotoBack = Utils.castView(Utils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack'"), R.id.ivPhotoBack, "field 'ivPhotoBack'", AppCompatImageView.class);
    target.tvFrontMain = Utils.castView(Utils.findRequiredView(source, R.id.tvFrontMain, "field 'tvFrontMain'"), R.id.tvFrontMain, "field 'tvFrontMain'", TextView.class);
    target.tvFrontSub = Utils.castView(Utils.findRequiredView(source, R.id.tvFrontSub, "field 'tvFrontSub'"), R.id.tvFrontSub, "field 'tvFrontSub'", TextView.class);
    target.tvBackMain = Utils.castView(Utils.findRequiredView(source, R.id.tvBackMain, "field 'tvBackMain'"), R.id.tvBackMain, "field 'tvBackMain'", TextView.class);
    target.tvBackSub = Utils.castView(Utils.findRequiredView(source, R.id.tvBackSub, "field 'tvBackSub'"), R.id.tvBackSub, "field 'tvBackSub'", TextView.class);
    target.viewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'"), R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.vFront1 = Utils.findRequiredView(source, R.id.vFront1, "field 'vFront1'");
    target.vFront2 = Utils.findRequiredView(source, R.id.vFront2, "field 'vFront2'");
    target.vBack1 = Utils.findRequiredView(source, R.id.vBack1, "field 'vBack1'");
    target.vBack2 = Utils.findRequiredView(source, R.id.vBack2, "field 'vBack2'");
    target.tvGroupSet = Utils.castView(Utils.findRequiredView(source, R.id.tvGroupSet, "field 'tvGroupSet'"), R.id.tvGroupSet, "field 'tvGroupSet'", TextView.class);
    // One lookup serves both the field and the listener, and the description mentions the handler
    // so the error for a missing button names it too.
    View view = Utils.findRequiredView(source, R.id.btnAutoReadFront, "field 'btnAutoReadFront' and method 'onToggleAutoReadFront'");
    target.btnAutoReadFront = Utils.castView(view, R.id.btnAutoReadFront, "field 'btnAutoReadFront'", ImageButton.class);
    autoReadFrontView = view;
    // The anonymous listener captures target, which is why the constructor parameter is final.
    // Debouncing drops taps that arrive before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleAutoReadFront();
      }
    });
    // The local view is reused for the second button, so from here on it no longer refers to
    // btnAutoReadFront. That button's View stays reachable through autoReadFrontView.
    view = Utils.findRequiredView(source, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst' and method 'onToggleShowBackSideFirst'");
    target.btnShowBackSideFirst = Utils.castView(view, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst'", ImageButton.class);
    showBackSideFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleShowBackSideFirst();
      }
    });
    // pbProgress is bound last, so if any button lookup above throws, it stays unassigned.
    target.pbProgress = Utils.castView(Utils.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
  }

  /**
   * Leaves all target fields and both click listeners in place, so calling it has no effect.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }

  public View autoReadFrontView;

  public View showBackSideFirstView;
}
