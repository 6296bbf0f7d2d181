/*
 * Fills in the signed-in account's display name and email on the activity, then switches the
 * screen from its sign-in layout to its account layout. It takes the account as a FullAccount, the
 * type FetchAccountCallable emits. It reads the activity's view fields directly, so those views
 * must be bound before the result arrives. A missing view aborts with an exception, and any
 * changes made before that point stay in place.
 */
package dropbox.backup;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.core.v2.users.Name;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import net.zalrenor.app.features.dropbox.DropboxActivity;

public final class AccountInfoConsumer implements Consumer {
    /**
     * The screen whose views are read and changed; its view fields are read directly, with no
     * getters.
     */
    public final DropboxActivity activity;

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException if anything other than a FullAccount is passed in.
        FullAccount account = (FullAccount) o;
        Intrinsics.checkNotNullExpressionValue(account, "it");
        DropboxActivity dropboxActivity = activity;
        Log.e("Dropbox", "fetchAccountInfo success");

        TextView tvName = dropboxActivity.tvName;
        // Each view field is checked before use. A missing one throws
        // UninitializedPropertyAccessException naming the field.
        if (tvName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvName");
            // The call above always throws, so this line only marks the branch as ending and is
            // never reached.
            throw null;
        }
        Name name = account.getName();
        Intrinsics.checkNotNullExpressionValue(name, "account.name");
        tvName.setText(name.getDisplayName());

        TextView tvEmail = dropboxActivity.tvEmail;
        // The nesting sets the email, then hides the sign-in button and shows the email, the name
        // and the create-backup button, in that order. A null view part-way through stops the
        // remaining steps.
        if (tvEmail != null) {
            tvEmail.setText(account.getEmail());
            Button btnLoginDropbox = dropboxActivity.btnLoginDropbox;
            if (btnLoginDropbox != null) {
                btnLoginDropbox.setVisibility(View.GONE);
                TextView tvEmailVisible = dropboxActivity.tvEmail;
                if (tvEmailVisible != null) {
                    tvEmailVisible.setVisibility(View.VISIBLE);
                    TextView tvNameVisible = dropboxActivity.tvName;
                    if (tvNameVisible != null) {
                        tvNameVisible.setVisibility(View.VISIBLE);
                        Button btnCreateBackup = dropboxActivity.btnCreateBackup;
                        if (btnCreateBackup != null) {
                            btnCreateBackup.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("btnCreateBackup");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvName");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvEmail");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("btnLoginDropbox");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvEmail");
            throw null;
        }
    }

    public AccountInfoConsumer(DropboxActivity activity) {
        this.activity = activity;
    }
}
