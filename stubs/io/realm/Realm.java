// Stand-in for Realm (io.realm:realm-android-library is served, but its native library cannot load on
// this JVM): only the members the app calls, doing the work in plain Java.
package io.realm;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An object store held in memory and in one file of this stand-in's own format. Opening loads the
 * file; every commit writes it whole (to a temporary file renamed over it); after close() it is never
 * written again. The stored objects are the ones handed out, so a change made to them inside a
 * transaction is stored by the commit. Stored fields are the model's non-static, non-transient fields
 * of the types String, byte[], int, long and boolean.
 */
public class Realm implements Closeable {
    private static final String FORMAT = "io.realm stand-in store 1";
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static File defaultDirectory;
    // The open Realms by file, as Realm's own cache: opening an open file gives the same instance.
    private static final Map<String, Realm> OPEN = new HashMap<>();

    private final File file;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    // Results with change listeners; weak, so results that nobody holds any more stop listening.
    final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();
    // Raised by every change, so that live results run their query again when next read.
    int version;
    private boolean inTransaction;
    private boolean closed;
    private int references;

    /** Sets the directory of the Realm files: the app's filesDir. */
    public static synchronized void init(Context context) {
        defaultDirectory = context.getFilesDir();
    }

    static synchronized File defaultDirectory() {
        if (defaultDirectory == null) {
            throw new IllegalStateException("Realm.init(context) has not been called");
        }
        return defaultDirectory;
    }

    /**
     * Opens the Realm of the configuration with what its file holds (empty when there is no file),
     * or returns the instance already open on that file, which then needs one more close().
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        // One instance serves a file for every thread here, whereas Realm keeps a separate cached
        // instance per file and per thread.
        Realm realm = OPEN.get(configuration.file.getAbsolutePath());
        if (realm == null) {
            realm = new Realm(configuration.file);
            OPEN.put(configuration.file.getAbsolutePath(), realm);
        }
        realm.references++;
        return realm;
    }

    private Realm(File file) {
        this.file = file;
        if (file.length() > 0) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                read(in);
            } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("Not a Realm file of this store: " + file, e);
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("A write transaction is already open on " + file);
        }
        inTransaction = true;
    }

    /** Ends the transaction, writes the file, then calls the listeners of results that changed. */
    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction is open to commit.");
        }
        inTransaction = false;
        version++;
        writeTo(file);
        // Listeners run synchronously inside commitTransaction here, whereas Realm delivers change
        // notifications later through the thread's Looper.
        for (WeakReference<RealmResults<?>> ref : new ArrayList<>(observed)) {
            RealmResults<?> results = ref.get();
            if (results == null) {
                observed.remove(ref);
            } else {
                results.notifyIfChanged();
            }
        }
    }

    /** Stores a copy of the object; the object itself stays unmanaged. */
    public void insert(RealmModel object) {
        checkInTransaction();
        store(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            store(object);
        }
    }

    /** Stores a copy of the object and returns the copy, which is managed. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        return store(object);
    }

    /** Writes what this Realm holds to another file, in the same format as its own file. */
    public void writeCopyTo(File destination) {
        checkIfValid();
        // An existing destination file is replaced here, whereas Realm's writeCopyTo refuses a
        // destination that already exists.
        writeTo(destination);
    }

    /** Closes the Realm once every getInstance has its close(); it is not written after that. */
    @Override
    public void close() {
        synchronized (Realm.class) {
            if (closed || --references > 0) {
                return;
            }
            closed = true;
            observed.clear();
            OPEN.remove(file.getAbsolutePath());
        }
    }

    /**
     * Only closing is checked here, whereas Realm also throws IllegalStateException when an
     * instance is used from a thread other than the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm is closed: " + file);
        }
    }

    void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("A change needs an open write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> rows(Class<E> clazz) {
        return (List<E>) tables.getOrDefault(clazz, Collections.emptyList());
    }

    void delete(RealmModel object) {
        checkInTransaction();
        for (Iterator<RealmModel> it = table(object.getClass()).iterator(); it.hasNext(); ) {
            if (it.next() == object) {
                it.remove();
                if (object instanceof RealmObject) {
                    ((RealmObject) object).managedBy = null;
                }
                version++;
                return;
            }
        }
    }

    private List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object) {
        if (object == null) {
            throw new IllegalArgumentException("A null object cannot be stored.");
        }
        if (object instanceof RealmObject && ((RealmObject) object).managedBy == this) {
            return object;
        }
        E copy = (E) newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            set(field, copy, value instanceof byte[] ? ((byte[]) value).clone() : value);
        }
        manage(copy);
        version++;
        return copy;
    }

    private void manage(RealmModel object) {
        table(object.getClass()).add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).managedBy = this;
        }
    }

    // ---- fields ----

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no stored field " + name);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    // ---- the format: a header, then per class its field names and types and its rows ----

    private static char tag(Class<?> type) {
        if (type == String.class) return 'S';
        if (type == byte[].class) return 'B';
        if (type == int.class) return 'I';
        if (type == long.class) return 'J';
        if (type == boolean.class) return 'Z';
        // Only these five types are written, whereas Realm also stores types such as float,
        // double, Date, links and lists; any other field type fails here at the first commit or
        // snapshot.
        throw new IllegalStateException("Field type not stored: " + type);
    }

    private static void writeTable(DataOutputStream out, Class<?> clazz, List<? extends RealmModel> rows)
            throws IOException {
        List<Field> fields = fields(clazz);
        out.writeInt(fields.size());
        for (Field f : fields) {
            out.writeUTF(f.getName());
            out.writeChar(tag(f.getType()));
        }
        out.writeInt(rows.size());
        for (RealmModel row : rows) {
            for (Field f : fields) {
                Object value = get(f, row);
                switch (tag(f.getType())) {
                    case 'S': writeBytes(out, value == null ? null : ((String) value).getBytes(StandardCharsets.UTF_8)); break;
                    case 'B': writeBytes(out, (byte[]) value); break;
                    case 'I': out.writeInt((Integer) value); break;
                    case 'J': out.writeLong((Long) value); break;
                    default: out.writeBoolean((Boolean) value); break;
                }
            }
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            out.write(bytes);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return bytes;
    }

    private void read(DataInputStream in) throws IOException, ReflectiveOperationException {
        if (!FORMAT.equals(in.readUTF())) {
            throw new IOException("unknown format");
        }
        for (int t = in.readInt(); t > 0; t--) {
            Class<?> clazz = Class.forName(in.readUTF(), true, Realm.class.getClassLoader());
            int fieldCount = in.readInt();
            String[] names = new String[fieldCount];
            char[] tags = new char[fieldCount];
            for (int i = 0; i < fieldCount; i++) {
                names[i] = in.readUTF();
                tags[i] = in.readChar();
            }
            for (int r = in.readInt(); r > 0; r--) {
                RealmModel row = (RealmModel) newInstance(clazz);
                for (int i = 0; i < fieldCount; i++) {
                    Object value;
                    switch (tags[i]) {
                        case 'S': byte[] b = readBytes(in); value = b == null ? null : new String(b, StandardCharsets.UTF_8); break;
                        case 'B': value = readBytes(in); break;
                        case 'I': value = in.readInt(); break;
                        case 'J': value = in.readLong(); break;
                        case 'Z': value = in.readBoolean(); break;
                        default: throw new IOException("unknown field type " + tags[i]);
                    }
                    // A field the class no longer has, or has with another type, is skipped.
                    for (Field f : fields(clazz)) {
                        // A changed schema is accepted silently here, and new fields keep their
                        // constructor defaults, whereas Realm throws RealmMigrationNeededException
                        // when the schema changed and no migration is configured.
                        if (f.getName().equals(names[i]) && tag(f.getType()) == tags[i]) {
                            set(f, row, value);
                        }
                    }
                }
                manage(row);
            }
        }
    }

    private void writeTo(File destination) {
        File tmp = new File(destination.getPath() + ".tmp");
        try {
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                out.writeUTF(FORMAT);
                out.writeInt(tables.size());
                for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                    out.writeUTF(table.getKey().getName());
                    writeTable(out, table.getKey(), table.getValue());
                }
            }
            Files.move(tmp.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }

    /** The rows' values in the file format: what a change listener compares. */
    static byte[] snapshot(Class<?> clazz, List<? extends RealmModel> rows) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            writeTable(out, clazz, rows);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
