package dropbox.backup;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.zalrenor.app.features.dropbox.DropboxActivity;

/**
 * Handles a successful account fetch: shows the name and email, hides the login button, and shows
 * the create-backup button.
 */
public final class AccountInfoConsumer<T> implements zc.b_2 {
    public final DropboxActivity activity;

    @Override
    public void a(Object o) {
        y4.a_2 it = (y4.c_2) o;
        z3.f_2.g(it, "it");
        DropboxActivity dropboxActivity = activity;
        int STATE_NONE = DropboxActivity.STATE_NONE;
        Log.e("Dropbox", "fetchAccountInfo success");

        TextView tvName = dropboxActivity.tvName;
        // Each view field is checked before use. A missing one calls z3.f_2.q with its name, then
        // throw null raises a NullPointerException.
        if (tvName == null) {
            z3.f_2.q("tvName");
            throw null;
        }
        y4.e_2 name = it.b;
        z3.f_2.g(name, "account.name");
        tvName.setText(name.d);

        TextView tvEmail = dropboxActivity.tvEmail;
        // Updates happen in nesting order, so earlier ones remain when a later field is missing.
        // For example, the email text is already set when a null login button aborts.
        if (tvEmail != null) {
            tvEmail.setText(it.c);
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
                            z3.f_2.q("btnCreateBackup");
                            throw null;
                        }
                    } else {
                        z3.f_2.q("tvName");
                        throw null;
                    }
                } else {
                    z3.f_2.q("tvEmail");
                    throw null;
                }
            } else {
                z3.f_2.q("btnLoginDropbox");
                throw null;
            }
        } else {
            z3.f_2.q("tvEmail");
            throw null;
        }
    }

    public AccountInfoConsumer(DropboxActivity activity) {
        this.activity = activity;
    }
}
