/*
 * A click listener for the set menu's view-cards button. It queries the set's cards and sends
 * their ids to the card viewing screen through the navigator, or shows a toast when there are
 * none. It closes the menu either way.
 */
package setmenu;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import io.realm.RealmResults;
import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import data.SettingsRepository;
import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Set;
import app.di.Navigator;
import net.zalrenor.flashcardmaker.R;

/**
 * Opens card viewing for every card of the set.
 */
public final class ViewCardsListener implements View.OnClickListener {

    public final SettingsRepository repository;
    public final Set set;
    public final Navigator navigator;
    /**
     * The button serves only as the Context for the toast.
     */
    public final MaterialButton button;
    public final MaterialDialog dialog;

    public ViewCardsListener(SettingsRepository repository,
                             Set set,
                             Navigator navigator,
                             MaterialButton button,
                             MaterialDialog dialog) {

        this.repository = repository;
        this.set = set;
        this.navigator = navigator;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The query runs at click time, so cards added after the menu opened are included.
        RealmResults<Card> query = this.repository.queryCardsBySet(this.set.getId());
        // An empty set shows a short no-cards toast instead. One card is already enough to open
        // the screen.
        if (!query.isEmpty()) {
            // Collects the card ids in query order for the next screen.
            Collection cardIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(query, 10));
            // collectionSizeOrDefault uses the results' size as the initial capacity; the 10 would
            // apply only to a source that is not a collection.
            Iterator<Card> iterator = query.iterator();

            while (iterator.hasNext()) {
                cardIds.add(iterator.next().getId());
            }

            // toList takes a read-only snapshot of the collected ids.
            List idList = CollectionsKt.toList(cardIds);
            // Passes an empty string, both flags false, and a new ArrayList copy of the ids.
            navigator.openCardViewing("", new ArrayList<>(idList), false, false);
        } else {
            Toast.makeText(this.button.getContext(), R.string.no_cards, Toast.LENGTH_SHORT).show();
        }

        // Runs on both branches, so the menu always closes.
        this.dialog.dismiss();
    }
}
