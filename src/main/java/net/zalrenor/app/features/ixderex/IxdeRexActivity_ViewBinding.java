/*
 * Binds the card editor layout onto the activity by casting each looked-up view to its widget
 * type, and attaches debounced listeners. The front photo frame and its image both call
 * onSelectPhotoFront, and the back pair both call onSelectPhotoBack, so a tap on either the frame
 * or the image starts the same selection. The six views with listeners are also stored here so
 * unbind can reach them. unbind clears only those six, and leaves the activity's view fields set.
 */
package net.zalrenor.app.features.ixderex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

/**
 * Binds the card editor layout into IxdeRexActivity fields and wires the photo, flip and
 * text-size clicks to its handlers.
 */
public final class IxdeRexActivity_ViewBinding
        implements Unbinder {
    /**
     * The activity also holds the four photo views, but the flip and text-size buttons are
     * referenced only here.
     */
    public View viewPhotoFrontLayout;
    public View viewPhotoFrontImage;
    public View viewPhotoBackLayout;
    public View viewPhotoBackImage;
    public View viewFlip;
    public View viewTextSize;

    /**
     * The binding keeps no reference to target; the anonymous listeners capture the final
     * parameter, so detaching them in unbind is what releases the activity from these views. A
     * missing id or a wrong widget class throws during construction.
     */
    public IxdeRexActivity_ViewBinding(final IxdeRexActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source,  R.id.toolbar, "field 'toolbar'"),  R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Frame and image each get their own lookup and listener, even though both call the same
        // handler, so each has a field for unbind.
        View view = Utils.findRequiredView(source, R.id.laPhotoFront, "field 'laPhotoFront' and method 'onSelectPhotoFront'");
        target.laPhotoFront = Utils.castView(view,  R.id.laPhotoFront, "field 'laPhotoFront'", FrameLayout.class);
        this.viewPhotoFrontLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoFront();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhotoFront, "field 'ivPhotoFront' and method 'onSelectPhotoFront'");
        target.ivPhotoFront = Utils.castView(view,  R.id.ivPhotoFront, "field 'ivPhotoFront'", AppCompatImageView.class);
        this.viewPhotoFrontImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoFront();
            }
        });
        // The remove-image buttons are bound as fields only; no click handler for them is attached
        // here.
        target.btnRemoveImageFront = Utils.castView(Utils.findRequiredView(source,  R.id.btnRemoveImageFront, "field 'btnRemoveImageFront'"),  R.id.btnRemoveImageFront, "field 'btnRemoveImageFront'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.laPhotoBack, "field 'laPhotoBack' and method 'onSelectPhotoBack'");
        target.laPhotoBack = Utils.castView(view,  R.id.laPhotoBack, "field 'laPhotoBack'", CardView.class);
        this.viewPhotoBackLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhotoBack, "field 'ivPhotoBack' and method 'onSelectPhotoBack'");
        target.ivPhotoBack = Utils.castView(view,  R.id.ivPhotoBack, "field 'ivPhotoBack'", AppCompatImageView.class);
        this.viewPhotoBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectPhotoBack();
            }
        });
        target.btnRemoveImageBack = Utils.castView(Utils.findRequiredView(source,  R.id.btnRemoveImageBack, "field 'btnRemoveImageBack'"),  R.id.btnRemoveImageBack, "field 'btnRemoveImageBack'", ImageButton.class);
        target.viewSwitcher = Utils.castView(Utils.findRequiredView(source,  R.id.viewSwitcher, "field 'viewSwitcher'"),  R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.laCardFront = Utils.castView(Utils.findRequiredView(source,  R.id.laCardFront, "field 'laCardFront'"),  R.id.laCardFront, "field 'laCardFront'", RelativeLayout.class);
        target.laCardBack = Utils.castView(Utils.findRequiredView(source,  R.id.laCardBack, "field 'laCardBack'"),  R.id.laCardBack, "field 'laCardBack'", RelativeLayout.class);
        target.edtFrontMain = Utils.castView(Utils.findRequiredView(source,  R.id.edtFrontMain, "field 'edtFrontMain'"),  R.id.edtFrontMain, "field 'edtFrontMain'", EditText.class);
        target.edtFrontSub = Utils.castView(Utils.findRequiredView(source,  R.id.edtFrontSub, "field 'edtFrontSub'"),  R.id.edtFrontSub, "field 'edtFrontSub'", EditText.class);
        target.edtBackMain = Utils.castView(Utils.findRequiredView(source,  R.id.edtBackMain, "field 'edtBackMain'"),  R.id.edtBackMain, "field 'edtBackMain'", EditText.class);
        target.edtBackSub = Utils.castView(Utils.findRequiredView(source,  R.id.edtBackSub, "field 'edtBackSub'"),  R.id.edtBackSub, "field 'edtBackSub'", EditText.class);
        target.btnDone = Utils.castView(Utils.findRequiredView(source,  R.id.btnDone, "field 'btnDone'"),  R.id.btnDone, "field 'btnDone'", Button.class);
        // btnFlip and btnTextSize have no activity field, so viewFlip and viewTextSize are the
        // only references to them.
        view = Utils.findRequiredView(source, R.id.btnFlip, "method 'onFlip'");
        this.viewFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFlip();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTextSize, "method 'onChangeTextSize'");
        this.viewTextSize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeTextSize();
            }
        });
    }

    /**
     * Depends on a completed constructor run that set all six views. It clears only their
     * listeners and these six fields, so the activity's bound view fields keep their references.
     */
    @Override
    public void unbind() {
        // Detaches the click listeners this binding set, so they no longer hold the target.
        viewPhotoFrontLayout.setOnClickListener(null);
        viewPhotoFrontLayout = null;
        viewPhotoFrontImage.setOnClickListener(null);
        viewPhotoFrontImage = null;
        viewPhotoBackLayout.setOnClickListener(null);
        viewPhotoBackLayout = null;
        viewPhotoBackImage.setOnClickListener(null);
        viewPhotoBackImage = null;
        viewFlip.setOnClickListener(null);
        viewFlip = null;
        viewTextSize.setOnClickListener(null);
        viewTextSize = null;
    }
}
