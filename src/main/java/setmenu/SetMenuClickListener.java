/*
 * Builds and shows the per-set menu dialog when a set row's menu is tapped. It inflates the set
 * menu layout, titles it with the set's name, and gives each of the six buttons its own listener
 * built from the same repository, set, navigator and dialog. The listeners then act on this
 * dialog: the review and update ones dismiss it, and the remove one swaps it for a confirmation.
 * This class keeps no reference to the dialog after show().
 */
package setmenu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import com.google.android.material.button.MaterialButton;

import data.SettingsRepository;
import net.zalrenor.app.data.models.Set;
import app.di.Navigator;
import net.zalrenor.app.features.setlisting.renderers.SetViewHolder;
import net.zalrenor.flashcardmaker.R;

public final class SetMenuClickListener implements View.OnClickListener {

    public final SetViewHolder holder;
    public final Set set;
    public final Navigator navigator;
    public final SettingsRepository repository;

    public SetMenuClickListener(SetViewHolder holder,
                                Set set,
                                Navigator navigator,
                                SettingsRepository repository) {
        this.holder = holder;
        this.set = set;
        this.navigator = navigator;
        this.repository = repository;
    }

    @Override
    public final void onClick(View v) {
        // The context comes from the row's more button, tying the dialog to the screen that shows
        // the list.
        Context context = holder.btnMore.getContext();
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        // The button and text lookups below rely on dialog_set_menu containing these ids.
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_set_menu, null, false, false, false, false);
        Button viewCardsButton = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnViewCards);
        // Fetched as a MaterialButton because the review listeners take one; the three shown here
        // use it only for its context when showing the too-few-cards toast.
        MaterialButton basicReviewButton = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnBasicReview);
        Button writingReviewButton = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnWritingReview);
        Button definitionReviewButton = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnDefinitionReview);
        Button updateButton = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnUpdate);
        Button removeButton = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnRemove);
        TextView setNameTv = DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.tvName);
        // set_menu_title is a format string filled in with the set's name.
        setNameTv.setText(setNameTv.getContext().getString(R.string.set_menu_title,
                set.getName()));
        // ViewCardsListener takes the same five arguments as the review listeners, including
        // basicReviewButton.
        viewCardsButton.setOnClickListener(new ViewCardsListener(repository, set, navigator,
                basicReviewButton, dialog));
        basicReviewButton.setOnClickListener(new BasicReviewListener(repository, set, navigator,
                basicReviewButton, dialog));
        // Writing and definition review also receive basicReviewButton rather than their own
        // buttons; it only supplies the same context for the toast.
        writingReviewButton.setOnClickListener(new WritingReviewListener(repository, set, navigator,
                basicReviewButton, dialog));
        definitionReviewButton.setOnClickListener(new DefinitionReviewListener(repository, set, navigator,
                basicReviewButton, dialog));
        // Opens SetUpdatingActivity for this set, then closes the menu.
        updateButton.setOnClickListener(new UpdateSetListener(navigator, set, dialog));
        // The holder is passed on so RemoveSetListener can get a context for the confirmation
        // dialog it builds.
        removeButton.setOnClickListener(new RemoveSetListener(holder, set, repository, dialog));
        // All listeners are attached before the dialog is shown.
        dialog.show();

    }
}
