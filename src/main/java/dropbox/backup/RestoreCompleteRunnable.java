/*
 * Runs after a backup has finished downloading. It shows a toast, hides the progress view and
 * opens a confirmation dialog that back presses and outside taps cannot dismiss. Cancel goes to
 * CancelRestoreClickListener, which restores the list view; done goes to
 * ConfirmRestoreClickListener, which replaces the database and restarts the app. The backup list
 * and the create-backup button stay hidden until one of them is chosen.
 */
package dropbox.backup;

import io.reactivex.functions.Action;
import com.afollestad.materialdialogs.MaterialDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.DropboxFile;
import net.zalrenor.app.features.dropbox.DropboxActivity;
import net.zalrenor.flashcardmaker.R;

public final class RestoreCompleteRunnable implements Action {
    public final DropboxActivity activity;

    @Override
    public final void run() {
        Log.e("Dropbox", "restoreFromBackupedFile completed");
        Toast.makeText(activity, R.string.backup_restore_downloaded, Toast.LENGTH_SHORT).show();
        activity.getLaProgress().setVisibility(View.GONE);
        DropboxActivity dropboxActivity = activity;
        MaterialDialog dialog = new MaterialDialog(dropboxActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
        // The content comes from the dialog_confirm layout, so the four views looked up below must
        // exist in it.
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_confirm, null, false, false, false, false);
        dialog.cancelable(false);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        AppCompatButton btnCancelRestore = (AppCompatButton) dialog.findViewById(R.id.btnCancel);
        AppCompatButton btnDone = (AppCompatButton) dialog.findViewById(R.id.btnDone);
        // Title and message are checked for null, but the two buttons are not, so a layout without
        // them fails with a NullPointerException when the listeners are attached.
        Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
        tvTitle.setText(dropboxActivity.getString(R.string.backup_restore_confirm_title));
        Intrinsics.checkNotNullExpressionValue(tvMessage, "tvMessage");
        tvMessage.setText(dropboxActivity.getString(R.string.backup_restore_confirm_message));
        btnCancelRestore.setOnClickListener(new CancelRestoreClickListener(dropboxActivity, dialog));
        btnDone.setOnClickListener(new ConfirmRestoreClickListener(dropboxActivity, dialog));
        dialog.show();
    }

    public RestoreCompleteRunnable(DropboxActivity activity, DropboxFile file, FileOutputStream outputStream) {
        this.activity = activity;
    }
}
