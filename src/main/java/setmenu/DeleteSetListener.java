package setmenu;

import android.view.View;

import io.realm.RealmQuery;

import data.CardQueryHelper;
import data.SettingsRepository;
import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Set;

/**
 * Confirm action of the delete prompt. It removes the set and all its cards, then closes the
 * prompt.
 */
public final class DeleteSetListener implements View.OnClickListener {
    public final SettingsRepository repository;
    public final Set set;
    public final t2.d_2 dialog;

    public DeleteSetListener(SettingsRepository repository, Set set, t2.d_2 dialog) {

        this.repository = repository;
        this.set = set;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        SettingsRepository settingsRepository = this.repository;
        Set currentSet = this.set;
        // Both deletions run between this call and h() below.
        settingsRepository.realm.b();
        io.realm.d_2 realm = settingsRepository.realm;
        RealmQuery query = CardQueryHelper.where(realm, realm, Card.class);
        // Read before deleteFromRealm, because the set object can't be read after it is deleted.
        String setId = currentSet.getId();

        // Delete every card of the set, then the set itself
        query.a.e();
        query.e("setId", setId, 1);
        query.f().a();

        currentSet.deleteFromRealm();
        settingsRepository.realm.h();
        this.dialog.dismiss();
    }
}
