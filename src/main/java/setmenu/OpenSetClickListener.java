/*
 * On click, opens the card list screen for the set, passing the set's group id followed by its own
 * id to the navigator.
 */
package setmenu;

import android.view.View;

import net.zalrenor.app.data.models.Set;
import app.di.Navigator;

public final class OpenSetClickListener implements View.OnClickListener {
    public final Navigator navigator;
    public final Set set;

    public OpenSetClickListener(Navigator navigator, Set set) {

        this.navigator = navigator;
        this.set = set;
    }

    @Override
    public final void onClick(View view) {
        this.navigator.openCardListScreen(set.getGroupId(), set.getId());
    }
}
