package app.apprater.ui;

import android.view.View;

public final class PositiveDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final je.a_2 callback;

    public PositiveDismissClickListener(androidx.appcompat.app.b_2 dialog, je.a_2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses before the callback, so a dialog shown by the callback is not closed here.
        dialog.dismiss();
        callback.a();
    }
}
