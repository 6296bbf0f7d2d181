// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, backed by the file store in Realm.java.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions on the fields of one model class, all of which a row must meet. */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Predicate<Object>> tests = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery(RealmQuery<E> other) {
        this(other.realm, other.clazz);
        fields.addAll(other.fields);
        tests.addAll(other.tests);
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        realm.checkIfValid();
        fields.add(Realm.field(clazz, fieldName));
        tests.add(test);
        return this;
    }

    /** A null value matches the rows whose field is null. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        // A field of another type simply never matches here, whereas Realm throws
        // IllegalArgumentException on the type mismatch.
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    /** Compares the bytes; a null value matches the rows whose field is null. */
    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return add(fieldName, v -> Arrays.equals((byte[]) v, value));
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        // A String or boolean field throws ClassCastException here, whereas Realm reports the type
        // mismatch as IllegalArgumentException.
        return add(fieldName, v -> ((Number) v).longValue() < value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, v -> ((Number) v).longValue() > value);
    }

    /** The field is one of the values; an empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return add(fieldName, list::contains);
    }

    public long count() {
        return run(null, null).size();
    }

    /** Live results: they follow the store after each change. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, new RealmQuery<>(this), null, null);
    }

    /** The first matching row in insertion order, or null. */
    public E findFirst() {
        List<E> rows = run(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run(String sortField, Sort sortOrder) {
        realm.checkIfValid();
        List<E> result = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean matches = true;
            for (int i = 0; i < tests.size() && matches; i++) {
                matches = tests.get(i).test(Realm.get(fields.get(i), row));
            }
            if (matches) {
                result.add(row);
            }
        }
        if (sortField != null) {
            Field field = Realm.field(clazz, sortField);
            Comparator<E> order = (a, b) -> compare(Realm.get(field, a), Realm.get(field, b));
            // A stable sort: rows of equal value stay in insertion order.
            result.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return result;
    }

    // Null first; strings with the letters of either case together; numbers and booleans by value.
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
    }
}
