/*
 * On click, starts SetUpdatingActivity with the set's id under extra_set_id, then closes the menu
 * dialog.
 */
package setmenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.zalrenor.app.data.models.Set;
import app.di.Navigator;
import net.zalrenor.app.features.setupdating.SetUpdatingActivity;

public final class UpdateSetListener implements View.OnClickListener {
    public final Navigator navigator;
    public final Set set;
    public final MaterialDialog dialog;

    public UpdateSetListener(Navigator navigator, Set set, MaterialDialog dialog) {

        this.navigator = navigator;
        this.set = set;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        String id = this.set.getId();
        // The navigator's activity reference can yield null; then no screen starts, but the dialog
        // is still dismissed.
        Activity activity = navigator.activityRef.get();
        if (activity != null) {
            Intent intent = new Intent(activity, SetUpdatingActivity.class);
            intent.putExtra("extra_set_id", id);
            activity.startActivity(intent);
        }
        this.dialog.dismiss();
    }
}
