/*
 * Finds each required view of the card-editing layout by id, casts it to the expected widget type
 * and stores it in the matching field of the activity. Tapping either the card or the image of a
 * side calls onSelectPhotoFront or onSelectPhotoBack, and the flip and text-size buttons call
 * onFlip and onChangeTextSize. The views that get a click listener are also kept in this object's
 * fields so that unbind can detach them. The constructor needs the inflated layout and throws if
 * any listed id is absent, so the layout must contain every one of them. unbind clears the stored
 * views, so a second call would dereference null.
 */
package net.zalrenor.app.features.cardupdating;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class CardUpdatingActivity_ViewBinding implements Unbinder {
    /**
     * The views that carry this binding's click listeners, kept only so unbind can reach them
     * later.
     */
    public View viewLaPhotoFront;
    public View viewIvPhotoFront;
    public View viewLaPhotoBack;
    public View viewIvPhotoBack;
    /**
     * The flip and text-size buttons appear only here, not on the activity, because the binding
     * only wires their clicks.
     */
    public View viewBtnFlip;
    public View viewBtnTextSize;

    public CardUpdatingActivity_ViewBinding(final CardUpdatingActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // The description string becomes part of the exception message when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.laPhotoFront, "field 'laPhotoFront' and method 'onSelectPhotoFront'");
        target.laPhotoFront = Utils.castView(view, R.id.laPhotoFront, "field 'laPhotoFront'", CardView.class);
        viewLaPhotoFront = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so one quick double tap does not
        // open the photo picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoFront();
            }
        });
        // The image inside the front card gets its own listener for the same handler, so a tap on
        // either the card or the image selects the front photo.
        view = Utils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront' and method 'onSelectPhotoFront'");
        target.ivPhotoFront = Utils.castView(view, R.id.ivPhotoFront, "field 'ivPhotoFront'", AppCompatImageView.class);
        viewIvPhotoFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoFront();
            }
        });
        // The remove buttons are stored as fields only, with no listener attached here.
        target.btnRemoveImageFront = Utils.castView(Utils.findRequiredView(source, R.id.btnRemoveImageFront, "field 'btnRemoveImageFront'"), R.id.btnRemoveImageFront, "field 'btnRemoveImageFront'", ImageButton.class);
        // The back side mirrors the front: both the card and its image call onSelectPhotoBack.
        view = Utils.findRequiredView(source, R.id.laPhotoBack, "field 'laPhotoBack' and method 'onSelectPhotoBack'");
        target.laPhotoBack = Utils.castView(view, R.id.laPhotoBack, "field 'laPhotoBack'", CardView.class);
        viewLaPhotoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack' and method 'onSelectPhotoBack'");
        target.ivPhotoBack = Utils.castView(view, R.id.ivPhotoBack, "field 'ivPhotoBack'", AppCompatImageView.class);
        viewIvPhotoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoBack();
            }
        });
        target.btnRemoveImageBack = Utils.castView(Utils.findRequiredView(source, R.id.btnRemoveImageBack, "field 'btnRemoveImageBack'"), R.id.btnRemoveImageBack, "field 'btnRemoveImageBack'", ImageButton.class);
        // These views are stored as fields only; the activity reads and changes them itself.
        target.viewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'"), R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.laCardFront = Utils.castView(Utils.findRequiredView(source, R.id.laCardFront, "field 'laCardFront'"), R.id.laCardFront, "field 'laCardFront'", RelativeLayout.class);
        target.laCardBack = Utils.castView(Utils.findRequiredView(source, R.id.laCardBack, "field 'laCardBack'"), R.id.laCardBack, "field 'laCardBack'", RelativeLayout.class);
        target.edtFrontMain = Utils.castView(Utils.findRequiredView(source, R.id.edtFrontMain, "field 'edtFrontMain'"), R.id.edtFrontMain, "field 'edtFrontMain'", EditText.class);
        target.edtFrontSub = Utils.castView(Utils.findRequiredView(source, R.id.edtFrontSub, "field 'edtFrontSub'"), R.id.edtFrontSub, "field 'edtFrontSub'", EditText.class);
        target.edtBackMain = Utils.castView(Utils.findRequiredView(source, R.id.edtBackMain, "field 'edtBackMain'"), R.id.edtBackMain, "field 'edtBackMain'", EditText.class);
        target.edtBackSub = Utils.castView(Utils.findRequiredView(source, R.id.edtBackSub, "field 'edtBackSub'"), R.id.edtBackSub, "field 'edtBackSub'", EditText.class);
        target.btnDone = Utils.castView(Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone'"), R.id.btnDone, "field 'btnDone'", Button.class);
        // The flip button is looked up only to attach its click handler and is never cast or
        // stored on the target.
        viewBtnFlip = Utils.findRequiredView(source, R.id.btnFlip, "method 'onFlip'");
        viewBtnFlip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFlip();
            }
        });
        // The text-size button follows the same pattern as the flip button.
        viewBtnTextSize = Utils.findRequiredView(source, R.id.btnTextSize, "method 'onChangeTextSize'");
        viewBtnTextSize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeTextSize();
            }
        });
    }

    @Override
    public void unbind() {
        // Detaches the click listeners this binding set, so they no longer hold the target.
        viewLaPhotoFront.setOnClickListener(null);
        // Clearing the stored view also drops this binding's own reference to the layout; the
        // activity's fields keep the views they were given.
        viewLaPhotoFront = null;
        viewIvPhotoFront.setOnClickListener(null);
        viewIvPhotoFront = null;
        viewLaPhotoBack.setOnClickListener(null);
        viewLaPhotoBack = null;
        viewIvPhotoBack.setOnClickListener(null);
        viewIvPhotoBack = null;
        viewBtnFlip.setOnClickListener(null);
        viewBtnFlip = null;
        viewBtnTextSize.setOnClickListener(null);
        viewBtnTextSize = null;
    }
}
