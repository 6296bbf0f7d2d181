package setmenu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.zalrenor.app.data.models.Set;
import app.di.Navigator;
import net.zalrenor.app.features.setupdating.SetUpdatingActivity;

/**
 * Opens the set editing screen with the set's id under extra_set_id.
 */
public final class UpdateSetListener implements View.OnClickListener {
    public final Navigator presenter;
    public final Set set;
    public final t2.d_2 dialog;

    public UpdateSetListener(Navigator presenter, Set set, t2.d_2 dialog) {

        this.presenter = presenter;
        this.set = set;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Navigator presenter = this.presenter;
        String id = this.set.getId();
        Activity activity = presenter.activityReference.get();
        // With no activity from the reference nothing opens, yet the menu is still dismissed.
        if (activity != null) {
            Intent intent = new Intent(activity, SetUpdatingActivity.class);
            intent.putExtra("extra_set_id", id);
            activity.startActivity(intent);
        }
        this.dialog.dismiss();
    }
}
