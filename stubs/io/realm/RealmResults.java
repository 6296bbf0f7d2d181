// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, backed by the file store in Realm.java.
package io.realm;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live result of a query: read after a change, it runs the query again, and after each commit that
 * changed what it holds its change listeners are called.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;
    private int version;
    private byte[] lastNotified;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        if (rows == null || version != realm.version) {
            rows = query.run(sortField, sortOrder);
            version = realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** New live results of the same query in this order; listeners are not carried over. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Realm.field(query.clazz, fieldName);
        return new RealmResults<>(realm, query, fieldName, sortOrder);
    }

    /** Sets an int field on every object of the results; only in a write transaction. */
    public void setInt(String fieldName, int value) {
        realm.checkInTransaction();
        Field field = Realm.field(query.clazz, fieldName);
        for (E row : new ArrayList<>(rows())) {
            Realm.set(field, row, value);
        }
        realm.version++;
    }

    /** Deletes every object of the results from the Realm; only in a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> all = new ArrayList<>(rows());
        for (E row : all) {
            realm.delete(row);
        }
        return !all.isEmpty();
    }

    /**
     * A null listener is accepted here and fails only when it is called, while Realm's
     * addChangeListener throws IllegalArgumentException for a null listener.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        if (listeners.isEmpty()) {
            lastNotified = Realm.snapshot(query.clazz, rows());
            realm.observed.add(new WeakReference<>(this));
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /**
     * Listeners run at once when this is called, whereas Realm delivers change notifications
     * asynchronously through the thread's Looper.
     */
    void notifyIfChanged() {
        byte[] now = Realm.snapshot(query.clazz, rows());
        if (!Arrays.equals(now, lastNotified)) {
            lastNotified = now;
            for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this);
            }
        }
    }
}
