package app.apprater.ui;

import android.view.View;

public final class NegativeDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final je.a_2 callback;

    public NegativeDismissClickListener(androidx.appcompat.app.b_2 dialog, je.a_2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Same order as the positive listener: dismiss first, then run the callback.
        dialog.dismiss();
        callback.a();
    }
}
