/*
 * Deletes a set and every card whose setId matches it inside one Realm write transaction, then
 * closes the confirmation dialog it was given.
 */
package setmenu;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;
import io.realm.RealmQuery;

import data.SettingsRepository;
import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Set;

public final class DeleteSetListener implements View.OnClickListener {
    public final SettingsRepository repository;
    public final Set set;
    public final MaterialDialog dialog;

    public DeleteSetListener(SettingsRepository repository, Set set, MaterialDialog dialog) {

        this.repository = repository;
        this.set = set;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        SettingsRepository settingsRepository = this.repository;
        Set currentSet = this.set;
        // Both deletions run between this call and commitTransaction() below.
        settingsRepository.realm.beginTransaction();
        Realm realm = settingsRepository.realm;
        RealmQuery query = realm.where(Card.class);
        // The id is read while the set is still stored, before it is deleted further down.
        String setId = currentSet.getId();

        // Delete every card of the set, then the set itself
        query.equalTo("setId", setId);
        // With no matching cards nothing is removed here, and the set itself is still deleted.
        query.findAll().deleteAllFromRealm();

        // The cards go first, after the set's id has already been used to find them.
        currentSet.deleteFromRealm();
        // The commit makes both deletions visible together.
        settingsRepository.realm.commitTransaction();
        this.dialog.dismiss();
    }
}
