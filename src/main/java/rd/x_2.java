/*
 * Caches io.realm Table handles and t_2 objects so that each one is fetched or built once. Tables
 * are keyed by table name in a and by class in b; t_2 objects are keyed by class in c. On a miss,
 * a lookup asks e.d for the table or builds a d_2, then stores the result. Column information
 * comes from f, set at construction. Every path that reads f calls a() first, so a null f fails
 * with IllegalStateException. Lookup by class name through b is left to subclasses.
 */
package rd;

import io.realm.exceptions.RealmException;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public abstract class x_2 {
    /**
     * Tables keyed by the converted name from Table.i, filled only by f.
     */
    public final Map<String, Table> a = new HashMap<>();
    /**
     * Tables keyed by class, filled by e under both the given class and the class Util.a returns.
     */
    public final Map<Class<? extends q_2>, Table> b = new HashMap<>();
    /**
     * t_2 objects keyed by class, filled by d.
     */
    public final Map<Class<? extends q_2>, t_2> c = new HashMap<>();
    public final Map<String, t_2> d = new HashMap<>();
    public final io.realm.a_2 e;
    public final sd.b_2 f;

    public x_2(io.realm.a_2 realm, sd.b_2 columnIndices) {
        this.e = realm;
        f = columnIndices;
    }

    public final void a() {
        if (f == null) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    public final sd.c_2 c(String className) {
        a();
        sd.b_2 columnIndices = f;
        // Column info is cached in f.b under the class name; on a miss, the code walks f.c.d(),
        // takes the first class whose f.c.e value equals className, and stores that class's f.a
        // result.
        sd.c_2 columnInfo = columnIndices.b.get(className);
        if (columnInfo == null) {
            // look the class up by its internal name and cache its column info
            Iterator iterator = columnIndices.c.d().iterator();
            while (iterator.hasNext()) {
                Class clazz = (Class) iterator.next();
                if (columnIndices.c.e(clazz).equals(className)) {
                    columnInfo = columnIndices.a(clazz);
                    columnIndices.b.put(className, columnInfo);
                    break;
                }
            }
        }
        if (columnInfo == null) {
            // Neither the cache nor the scan matched. Locale.US keeps the message format the same
            // on every device locale.
            throw new RealmException(String.format(Locale.US, "'%s' doesn't exist in current schema.", className));
        }
        return columnInfo;
    }

    public t_2 d(Class<? extends q_2> clazz) {
        t_2 objectSchema = this.c.get(clazz);
        if (objectSchema != null) {
            return objectSchema;
        }
        Class originalClass = Util.a(clazz);
        if (originalClass.equals(clazz)) {
            objectSchema = this.c.get(originalClass);
        }
        if (objectSchema == null) {
            Table table = e(clazz);
            io.realm.a_2 realm = this.e;
            a();
            sd.c_2 columnInfo = f.a(originalClass);
            d_2 created = new d_2(realm, this, table, columnInfo);
            // The new object is stored under the class that Util.a returns, so later lookups with
            // that class find it in the cache.
            this.c.put(originalClass, created);
            objectSchema = created;
        }
        if (originalClass.equals(clazz)) {
            this.c.put(clazz, objectSchema);
        }
        return objectSchema;
    }

    public Table e(Class<? extends q_2> clazz) {
        Table table = b.get(clazz);
        if (table != null) {
            return table;
        }
        Class originalClass = Util.a(clazz);
        if (originalClass.equals(clazz)) {
            table = b.get(originalClass);
        }
        if (table == null) {
            String tableName = Table.i(e.b_4.j.e(originalClass));
            table = e.d.getTable(tableName);
            b.put(originalClass, table);
        }
        if (originalClass.equals(clazz)) {
            b.put(clazz, table);
        }
        return table;
    }

    public Table f(String className) {
        // The cache is keyed by the converted name, not by className, so any class names that
        // convert to the same table name share one entry.
        String tableName = Table.i(className);
        Table table = a.get(tableName);
        if (table != null) {
            return table;
        }
        Table created = e.d.getTable(tableName);
        a.put(tableName, created);
        return created;
    }

    public abstract t_2 b(String className);
}
