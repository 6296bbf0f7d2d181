/*
 * Fills the writing-review activity's view fields by id from a root view. Fields that take a plain
 * View are assigned without a cast, and the others are cast to their widget types. The auto-read
 * and show-back-first buttons also get debouncing click listeners that call the activity's toggle
 * methods. Both button views are held here so unbind can remove those listeners and drop the
 * references. Every lookup fails with an error naming the field if the view is missing or of the
 * wrong type.
 */
package net.zalrenor.app.features.cardreviewwriting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class CardReviewWritingActivity_ViewBinding implements Unbinder {
  public CardReviewWritingActivity_ViewBinding(CardReviewWritingActivity target, View view) {
    // This plain View lookup needs no cast, so only a missing id can fail here.
    target.vRoot = Utils.findRequiredView(view, R.id.vRoot, "field 'vRoot'");
    target.laCardFront = Utils.findRequiredView(view, R.id.laCardFront, "field 'laCardFront'");
    target.ivPhotoFront = Utils.castView(Utils.findRequiredView(view, R.id.ivPhotoFront, "field 'ivPhotoFront'"), R.id.ivPhotoFront, "field 'ivPhotoFront'", AppCompatImageView.class);
    target.tvFrontMain = Utils.castView(Utils.findRequiredView(view, R.id.tvFrontMain, "field 'tvFrontMain'"), R.id.tvFrontMain, "field 'tvFrontMain'", TextView.class);
    target.tvFrontSub = Utils.castView(Utils.findRequiredView(view, R.id.tvFrontSub, "field 'tvFrontSub'"), R.id.tvFrontSub, "field 'tvFrontSub'", TextView.class);
    target.vFront1 = Utils.findRequiredView(view, R.id.vFront1, "field 'vFront1'");
    target.vFront2 = Utils.findRequiredView(view, R.id.vFront2, "field 'vFront2'");
    target.tvGroupSet = Utils.castView(Utils.findRequiredView(view, R.id.tvGroupSet, "field 'tvGroupSet'"), R.id.tvGroupSet, "field 'tvGroupSet'", TextView.class);
    // view2 is reused for each view that is both stored as a field and used beyond a plain lookup.
    View view2;
    // The description names both the field and the handler method, so a missing view reports both.
    view2 = Utils.findRequiredView(view, R.id.btnAutoReadFront, "field 'btnAutoReadFront' and method 'onToggleAutoReadFront'");
    target.btnAutoReadFront = Utils.castView(view2, R.id.btnAutoReadFront, "field 'btnAutoReadFront'", ImageButton.class);
    btnAutoReadFrontView = view2;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // toggles the setting once rather than twice.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleAutoReadFront();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst' and method 'onToggleShowBackSideFirst'");
    target.btnShowBackSideFirst = Utils.castView(view2, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst'", ImageButton.class);
    btnShowBackSideFirstView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleShowBackSideFirst();
      }
    });
    // The progress bar goes through view2, but it gets no listener and is not stored, so unbind
    // never touches it.
    view2 = Utils.findRequiredView(view, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = Utils.castView(view2, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.edtAnswer = Utils.castView(Utils.findRequiredView(view, R.id.edtAnswer, "field 'edtAnswer'"), R.id.edtAnswer, "field 'edtAnswer'", AppCompatEditText.class);
    // The speech button is bound only as a field; no listener is set here, so unbind has nothing
    // to clear for it.
    target.btnSpeech = Utils.castView(Utils.findRequiredView(view, R.id.btnSpeech, "field 'btnSpeech'"), R.id.btnSpeech, "field 'btnSpeech'", ImageButton.class);
    target.laCorrectAnswer = Utils.findRequiredView(view, R.id.laCorrectAnswer, "field 'laCorrectAnswer'");
    target.tvCorrectAnswer = Utils.castView(Utils.findRequiredView(view, R.id.tvCorrectAnswer, "field 'tvCorrectAnswer'"), R.id.tvCorrectAnswer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.castView(Utils.findRequiredView(view, R.id.tvYourAnswer, "field 'tvYourAnswer'"), R.id.tvYourAnswer, "field 'tvYourAnswer'", TextView.class);
    target.laInput = Utils.castView(Utils.findRequiredView(view, R.id.laInput, "field 'laInput'"), R.id.laInput, "field 'laInput'", LinearLayout.class);
  }

  /**
   * For each stored button, the listener is removed before the reference is nulled. The order
   * matters: nulling first would leave no view to clear.
   */
  @Override
  public void unbind() {
    View view2;
    view2 = btnAutoReadFrontView;
    view2.setOnClickListener(null);
    btnAutoReadFrontView = null;
    view2 = btnShowBackSideFirstView;
    view2.setOnClickListener(null);
    btnShowBackSideFirstView = null;
  }

  /**
   * This is set in the constructor and nulled by unbind; it is non-null only between those two
   * calls.
   */
  public View btnAutoReadFrontView;

  public View btnShowBackSideFirstView;
}
