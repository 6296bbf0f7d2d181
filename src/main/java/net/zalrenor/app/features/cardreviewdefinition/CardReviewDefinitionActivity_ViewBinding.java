/*
 * Binds the definition review screen: four answer texts, four cover images, four answer layouts,
 * the group label, progress bar and two toggle buttons are found by id inside a root view and
 * stored on the target activity. The two buttons also get debounced click listeners that call the
 * activity's toggle handlers. All lookups run once in the constructor in source order, and the
 * first missing id or wrong view type throws before later fields are set.
 */
package net.zalrenor.app.features.cardreviewdefinition;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class CardReviewDefinitionActivity_ViewBinding implements Unbinder {
  public CardReviewDefinitionActivity_ViewBinding(final CardReviewDefinitionActivity target,
      View source) {
    // Answer views come in four numbered sets, and each numbered id is bound only to the field
    // with the same number, e.g. R.id.tvAnswer3 to tvAnswer3.
    target.tvAnswer1 = Utils.castView(Utils.findRequiredView(source, R.id.tvAnswer1, "field 'tvAnswer1'"), R.id.tvAnswer1, "field 'tvAnswer1'", TextView.class);
    target.tvAnswer2 = Utils.castView(Utils.findRequiredView(source, R.id.tvAnswer2, "field 'tvAnswer2'"), R.id.tvAnswer2, "field 'tvAnswer2'", TextView.class);
    target.tvAnswer3 = Utils.castView(Utils.findRequiredView(source, R.id.tvAnswer3, "field 'tvAnswer3'"), R.id.tvAnswer3, "field 'tvAnswer3'", TextView.class);
    target.tvAnswer4 = Utils.castView(Utils.findRequiredView(source, R.id.tvAnswer4, "field 'tvAnswer4'"), R.id.tvAnswer4, "field 'tvAnswer4'", TextView.class);
    target.ivCover1 = Utils.castView(Utils.findRequiredView(source, R.id.ivCover1, "field 'ivCover1'"), R.id.ivCover1, "field 'ivCover1'", ImageView.class);
    target.ivCover2 = Utils.castView(Utils.findRequiredView(source, R.id.ivCover2, "field 'ivCover2'"), R.id.ivCover2, "field 'ivCover2'", ImageView.class);
    target.ivCover3 = Utils.castView(Utils.findRequiredView(source, R.id.ivCover3, "field 'ivCover3'"), R.id.ivCover3, "field 'ivCover3'", ImageView.class);
    target.ivCover4 = Utils.castView(Utils.findRequiredView(source, R.id.ivCover4, "field 'ivCover4'"), R.id.ivCover4, "field 'ivCover4'", ImageView.class);
    // castView checks that each layout really is a LinearLayout and throws with the field
    // description if not.
    target.laAnswer1 = Utils.castView(Utils.findRequiredView(source, R.id.laAnswer1, "field 'laAnswer1'"), R.id.laAnswer1, "field 'laAnswer1'", LinearLayout.class);
    target.laAnswer2 = Utils.castView(Utils.findRequiredView(source, R.id.laAnswer2, "field 'laAnswer2'"), R.id.laAnswer2, "field 'laAnswer2'", LinearLayout.class);
    target.laAnswer3 = Utils.castView(Utils.findRequiredView(source, R.id.laAnswer3, "field 'laAnswer3'"), R.id.laAnswer3, "field 'laAnswer3'", LinearLayout.class);
    target.laAnswer4 = Utils.castView(Utils.findRequiredView(source, R.id.laAnswer4, "field 'laAnswer4'"), R.id.laAnswer4, "field 'laAnswer4'", LinearLayout.class);
    target.tvGroupSet = Utils.castView(Utils.findRequiredView(source, R.id.tvGroupSet, "field 'tvGroupSet'"), R.id.tvGroupSet, "field 'tvGroupSet'", TextView.class);
    // The description names the handler too, so a missing btnAutoReadFront reports that both the
    // field and onToggleAutoReadFront depend on it.
    View view = Utils.findRequiredView(source, R.id.btnAutoReadFront, "field 'btnAutoReadFront' and method 'onToggleAutoReadFront'");
    target.btnAutoReadFront = Utils.castView(view, R.id.btnAutoReadFront, "field 'btnAutoReadFront'", ImageButton.class);
    autoReadFrontView = view;
    // A tap calls onToggleAutoReadFront on the captured target, and further taps before the main
    // thread re-enables clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleAutoReadFront();
      }
    });
    // Reassigning the local view moves it to the second button, while autoReadFrontView still
    // holds the first.
    view = Utils.findRequiredView(source, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst' and method 'onToggleShowBackSideFirst'");
    target.btnShowBackSideFirst = Utils.castView(view, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst'", ImageButton.class);
    showBackSideFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleShowBackSideFirst();
      }
    });
    target.pbProgress = Utils.castView(Utils.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

  /**
   * This is the same View as target.btnAutoReadFront, kept uncast on the binding.
   */
  public View autoReadFrontView;

  public View showBackSideFirstView;
}
