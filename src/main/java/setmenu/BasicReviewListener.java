package setmenu;

import android.view.View;
import android.widget.Button;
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
 * Opens card viewing for every card of the set and never a review mode.
 */
public final class BasicReviewListener implements View.OnClickListener {

    public final SettingsRepository repository;
    public final Set set;
    public final Navigator presenter;
    public final MaterialButton button;
    public final MaterialDialog dialog;

    public BasicReviewListener(SettingsRepository repository,
                               Set set,
                               Navigator presenter,
                               MaterialButton button,
                               MaterialDialog dialog) {

        this.repository = repository;
        this.set = set;
        this.presenter = presenter;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        RealmResults<Card> query = this.repository.queryCardsBySet(this.set.getId());
        // An empty set shows a short no-cards toast instead. One card is already enough to open
        // the screen.
        if (!query.isEmpty()) {
            Navigator navigator = this.presenter;
            // Collects the card ids in query order for the next screen.
            Collection cardIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(query, 10));
            Iterator<Card> iterator = query.iterator();

            while (iterator.hasNext()) {
                cardIds.add(iterator.next().getId());
            }

            List idList = CollectionsKt.toList(cardIds);
            // Passes an empty string, both flags false, and a new ArrayList copy of the ids.
            navigator.openCardViewing("", new ArrayList<>(idList), false, false);
        } else {
            Button reviewButton = this.button;
            Toast.makeText(reviewButton.getContext(), R.string.no_cards, 0).show();
        }

        // Runs on both branches, so the menu always closes.
        this.dialog.dismiss();
    }
}
