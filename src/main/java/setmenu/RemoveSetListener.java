package setmenu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import data.SettingsRepository;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.features.setlisting.renderers.SetViewHolder;
import net.zalrenor.flashcardmaker.R;

/**
 * Replaces the set menu with a delete prompt. Nothing is deleted until the prompt's delete button
 * is pressed.
 */
public final class RemoveSetListener implements View.OnClickListener {
    public final SetViewHolder holder;
    public final Set set;
    public final SettingsRepository repository;
    public final t2.d_2 dialog;

    public RemoveSetListener(SetViewHolder holder, Set set, SettingsRepository repository, t2.d_2 dialog) {

        this.holder = holder;
        this.set = set;
        this.repository = repository;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.holder.btnMore.getContext();
        t2.d_2 deleteDialog = new t2.d_2(context, null, 2);
        h.c_2.d(deleteDialog, R.layout.dialog_general_delete, null, false, false, false, false, 62);
        TextView dlgTitle = (TextView)h.c_2.f(deleteDialog).findViewById(R.id.tvTitle);
        TextView dlgMsg = (TextView)h.c_2.f(deleteDialog).findViewById(R.id.tvMessage);
        Button btnCancel = (AppCompatButton)h.c_2.f(deleteDialog).findViewById(R.id.btnCancel);
        Button btnOk = (AppCompatButton)h.c_2.f(deleteDialog).findViewById(R.id.btnDelete);
        dlgTitle.setText(R.string.set_menu_delete_title);
        dlgMsg.setText(R.string.set_menu_delete_message);
        btnCancel.setOnClickListener((View.OnClickListener)(new DismissDialogListener(deleteDialog)));
        // Confirm is given the new prompt, so DeleteSetListener closes that prompt and not the
        // menu, which is already dismissed below.
        btnOk.setOnClickListener((View.OnClickListener)(new DeleteSetListener(this.repository, this.set, deleteDialog)));
        deleteDialog.show();
        // The menu closes right after the prompt is shown, leaving only the prompt on screen.
        this.dialog.dismiss();
    }
}
