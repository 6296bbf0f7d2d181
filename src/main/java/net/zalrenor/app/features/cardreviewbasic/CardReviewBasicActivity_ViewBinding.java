package net.zalrenor.app.features.cardreviewbasic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import binding.ClickListener;
import binding.ViewUtils;

import net.zalrenor.flashcardmaker.R;

/**
 * Fills the activity's view fields by id and wires two toggle buttons. The activity's fields must
 * stay non-private for these direct assignments.
 */
public final class CardReviewBasicActivity_ViewBinding implements Unbinder {
  /**
   * target is final because the anonymous listeners below capture it.
   */
  public CardReviewBasicActivity_ViewBinding(final CardReviewBasicActivity target, View source) {
    target.vRoot = ViewUtils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    target.laCardFront = ViewUtils.findRequiredView(source, R.id.laCardFront, "field 'laCardFront'");
    target.laCardBack = ViewUtils.findRequiredView(source, R.id.laCardBack, "field 'laCardBack'");
    target.ivPhotoFront = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront'"), R.id.ivPhotoFront, "field 'ivPhotoFront'", AppCompatImageView.class);
    target.ivPhotoBack = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack'"), R.id.ivPhotoBack, "field 'ivPhotoBack'", AppCompatImageView.class);
    target.tvFrontMain = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.tvFrontMain, "field 'tvFrontMain'"), R.id.tvFrontMain, "field 'tvFrontMain'", TextView.class);
    target.tvFrontSub = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.tvFrontSub, "field 'tvFrontSub'"), R.id.tvFrontSub, "field 'tvFrontSub'", TextView.class);
    target.tvBackMain = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.tvBackMain, "field 'tvBackMain'"), R.id.tvBackMain, "field 'tvBackMain'", TextView.class);
    target.tvBackSub = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.tvBackSub, "field 'tvBackSub'"), R.id.tvBackSub, "field 'tvBackSub'", TextView.class);
    target.viewSwitcher = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'"), R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    // vFront1, vFront2, vBack1 and vBack2 are kept as plain Views. Any narrower use needs both a
    // cast here and a matching field type.
    target.vFront1 = ViewUtils.findRequiredView(source, R.id.vFront1, "field 'vFront1'");
    target.vFront2 = ViewUtils.findRequiredView(source, R.id.vFront2, "field 'vFront2'");
    target.vBack1 = ViewUtils.findRequiredView(source, R.id.vBack1, "field 'vBack1'");
    target.vBack2 = ViewUtils.findRequiredView(source, R.id.vBack2, "field 'vBack2'");
    target.tvGroupSet = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.tvGroupSet, "field 'tvGroupSet'"), R.id.tvGroupSet, "field 'tvGroupSet'", TextView.class);
    // One lookup serves both the field and the click listener, so this id must resolve to an
    // ImageButton that is also the clicked view.
    View view = ViewUtils.findRequiredView(source, R.id.btnAutoReadFront, "field 'btnAutoReadFront' and method 'onToggleAutoReadFront'");
    target.btnAutoReadFront = ViewUtils.findAndCast(view, R.id.btnAutoReadFront, "field 'btnAutoReadFront'", ImageButton.class);
    autoReadFrontView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleAutoReadFront();
      }
    });
    // Reusing view is fine. The first listener calls target, not view, so reassigning view leaves
    // that listener unchanged.
    view = ViewUtils.findRequiredView(source, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst' and method 'onToggleShowBackSideFirst'");
    target.btnShowBackSideFirst = ViewUtils.findAndCast(view, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst'", ImageButton.class);
    showBackSideFirstView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleShowBackSideFirst();
      }
    });
    target.pbProgress = ViewUtils.findAndCast(ViewUtils.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

  /**
   * Holds the same view as btnAutoReadFront, kept as a plain View.
   */
  public View autoReadFrontView;

  public View showBackSideFirstView;
}
