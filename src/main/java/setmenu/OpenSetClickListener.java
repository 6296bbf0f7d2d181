package setmenu;

import android.view.View;

import net.zalrenor.app.data.models.Set;
import app.di.Navigator;

/**
 * Opens the card list of this set, passing its group id and then its own id.
 */
public final class OpenSetClickListener implements View.OnClickListener {
    public final Navigator presenter;
    public final Set set;

    public OpenSetClickListener(Navigator presenter, Set set) {

        this.presenter = presenter;
        this.set = set;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.openCardListScreen(set.getGroupId(), set.getId());
    }
}
