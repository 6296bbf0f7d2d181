/*
 * Handles the writing-review button in a set's menu dialog. It queries the set's cards; at least
 * five open writing review with every card id, and fewer show a short toast.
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

public final class WritingReviewListener implements View.OnClickListener {
    public final SettingsRepository repository;
    public final Set set;
    public final Navigator navigator;
    public final MaterialButton button;
    public final MaterialDialog dialog;

    public WritingReviewListener(SettingsRepository repository, Set set, Navigator navigator, MaterialButton button, MaterialDialog dialog) {
        this.repository = repository;
        this.set = set;
        this.navigator = navigator;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        RealmResults<Card> query = this.repository.queryCardsBySet(this.set.getId());
        // A set needs five or more cards: with 4 the toast is shown and no review starts.
        if (query.size() >= 5) {
            // RealmResults is a Collection, so its size sets the list capacity; 10 is only used
            // for other iterables.
            Collection cardIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(query, 10));
            Iterator<Card> iterator = query.iterator();

            // Collects one id per card, in query order.
            while(iterator.hasNext()) {
                cardIds.add(iterator.next().getId());
            }

            List idList = CollectionsKt.toList(cardIds);
            // A new ArrayList copy of the ids is what the navigator receives.
            navigator.openCardReviewWriting(Boolean.TRUE, new ArrayList<>(idList), Boolean.FALSE);
        } else {
            // The button serves only as the toast's context.
            Toast.makeText(this.button.getContext(), R.string.card_review_less, Toast.LENGTH_SHORT).show();
        }

        // This runs on both branches, so the menu closes either way.
        this.dialog.dismiss();
    }
}
