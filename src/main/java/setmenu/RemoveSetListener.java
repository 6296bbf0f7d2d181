/*
 * Replaces a set's menu dialog with a delete-confirmation dialog for the same set. It inflates the
 * general delete layout, sets its title and message, wires Cancel to DismissDialogListener and
 * Delete to DeleteSetListener, shows it and dismisses the menu. Nothing is deleted until Delete is
 * tapped in this second dialog.
 */
package setmenu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import data.SettingsRepository;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.features.setlisting.renderers.SetViewHolder;
import net.zalrenor.flashcardmaker.R;

public final class RemoveSetListener implements View.OnClickListener {
    public final SetViewHolder holder;
    public final Set set;
    public final SettingsRepository repository;
    public final MaterialDialog dialog;

    public RemoveSetListener(SetViewHolder holder, Set set, SettingsRepository repository, MaterialDialog dialog) {

        this.holder = holder;
        this.set = set;
        this.repository = repository;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The context comes from the row's more button, so the dialog belongs to the screen
        // showing that row.
        Context context = this.holder.btnMore.getContext();
        MaterialDialog deleteDialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        // This inflates dialog_general_delete into the dialog; the four lookups below need that
        // layout to contain these ids.
        DialogCustomViewExtKt.customView(deleteDialog, R.layout.dialog_general_delete, null, false, false, false, false);
        TextView dlgTitle = DialogCustomViewExtKt.getCustomView(deleteDialog).findViewById(R.id.tvTitle);
        TextView dlgMsg = DialogCustomViewExtKt.getCustomView(deleteDialog).findViewById(R.id.tvMessage);
        Button btnCancel = DialogCustomViewExtKt.getCustomView(deleteDialog).findViewById(R.id.btnCancel);
        Button btnDelete = DialogCustomViewExtKt.getCustomView(deleteDialog).findViewById(R.id.btnDelete);
        dlgTitle.setText(R.string.set_menu_delete_title);
        dlgMsg.setText(R.string.set_menu_delete_message);
        btnCancel.setOnClickListener(new DismissDialogListener(deleteDialog));
        // DeleteSetListener gets deleteDialog, not the menu dialog, so it closes the confirmation
        // once the set is gone.
        btnDelete.setOnClickListener(new DeleteSetListener(this.repository, this.set, deleteDialog));
        deleteDialog.show();
        // The menu closes right after the confirmation appears, so only deleteDialog stays open.
        this.dialog.dismiss();
    }
}
