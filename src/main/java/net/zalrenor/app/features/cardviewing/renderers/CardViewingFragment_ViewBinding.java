/*
 * Looks up every view CardViewingFragment needs in an inflated layout and assigns it to the
 * fragment's fields, casting the ones that have a specific widget type. All the work happens in
 * the constructor, so the fragment's view fields can be used only after it returns. A missing id
 * or a view of the wrong class makes the ButterKnife lookup throw instead of leaving the field
 * null. The text fields tvFrontMain, tvFrontSub, tvBackMain and tvBackSub are filled from the
 * layout ids edtFrontMain, edtFrontSub, edtBackMain and edtBackSub.
 */
package net.zalrenor.app.features.cardviewing.renderers;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.zalrenor.app.utils.RelativeTimeTextView;
import net.zalrenor.flashcardmaker.R;

public final class CardViewingFragment_ViewBinding implements Unbinder {
  /**
   * The source is the root view that each id is searched under. Every construction overwrites the
   * target's fields.
   */
  public CardViewingFragment_ViewBinding(CardViewingFragment target, View source) {
    // The layout containers are held as plain View, so they need no cast. Only fields with a
    // narrower type go through castView.
    target.laCardFront = Utils.findRequiredView(source, R.id.laCardFront, "field 'laCardFront'");
    target.laCardBack = Utils.findRequiredView(source, R.id.laCardBack, "field 'laCardBack'");
    target.laPhotoBack = Utils.findRequiredView(source, R.id.laPhotoBack, "field 'laPhotoBack'");
    target.ivPhotoFront = Utils.castView(Utils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront'"), R.id.ivPhotoFront, "field 'ivPhotoFront'", AppCompatImageView.class);
    target.ivPhotoBack = Utils.castView(Utils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack'"), R.id.ivPhotoBack, "field 'ivPhotoBack'", AppCompatImageView.class);
    // The front and back text fields read from the edt* ids. The TextView cast accepts any view
    // whose class extends TextView.
    target.tvFrontMain = Utils.castView(Utils.findRequiredView(source, R.id.edtFrontMain, "field 'tvFrontMain'"), R.id.edtFrontMain, "field 'tvFrontMain'", TextView.class);
    target.tvFrontSub = Utils.castView(Utils.findRequiredView(source, R.id.edtFrontSub, "field 'tvFrontSub'"), R.id.edtFrontSub, "field 'tvFrontSub'", TextView.class);
    target.tvBackMain = Utils.castView(Utils.findRequiredView(source, R.id.edtBackMain, "field 'tvBackMain'"), R.id.edtBackMain, "field 'tvBackMain'", TextView.class);
    target.tvBackSub = Utils.castView(Utils.findRequiredView(source, R.id.edtBackSub, "field 'tvBackSub'"), R.id.edtBackSub, "field 'tvBackSub'", TextView.class);
    target.viewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'"), R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.btnEditFront = Utils.castView(Utils.findRequiredView(source, R.id.btnEditFront, "field 'btnEditFront'"), R.id.btnEditFront, "field 'btnEditFront'", AppCompatImageButton.class);
    target.btnEditBack = Utils.castView(Utils.findRequiredView(source, R.id.btnEditBack, "field 'btnEditBack'"), R.id.btnEditBack, "field 'btnEditBack'", AppCompatImageButton.class);
    target.vFront1 = Utils.findRequiredView(source, R.id.vFront1, "field 'vFront1'");
    target.vFront2 = Utils.findRequiredView(source, R.id.vFront2, "field 'vFront2'");
    target.vBack1 = Utils.findRequiredView(source, R.id.vBack1, "field 'vBack1'");
    target.vBack2 = Utils.findRequiredView(source, R.id.vBack2, "field 'vBack2'");
    target.tvGroupSet = Utils.castView(Utils.findRequiredView(source, R.id.tvGroupSet, "field 'tvGroupSet'"), R.id.tvGroupSet, "field 'tvGroupSet'", TextView.class);
    // This field must be the app's RelativeTimeTextView, so a plain TextView under this id fails
    // the cast and throws.
    target.tvNextReviewTime = Utils.castView(Utils.findRequiredView(source, R.id.tvNextReviewTime, "field 'tvNextReviewTime'"), R.id.tvNextReviewTime, "field 'tvNextReviewTime'", RelativeTimeTextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
