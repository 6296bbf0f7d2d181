/*
 * Stores a group's id, name, description and addedDate as a Realm object that is also a
 * RecyclerItem. Every public getter and setter is final and goes through a realmGet$ or realmSet$
 * method instead of touching a field, so a subclass that overrides those methods sees each read
 * and write. The constructors set the fields the same way. The no-argument constructor fills in
 * empty strings and a zero date.
 */
package net.zalrenor.app.data.models;

import og.RecyclerItem;

import io.realm.net_zalrenor_app_data_models_GroupRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

public class Group extends RealmObject implements RecyclerItem, net_zalrenor_app_data_models_GroupRealmProxyInterface {

    private String id;
    private String name;
    private String description;
    private long addedDate;

    public  Group() {
        this("",
                "",
                "",
                0
        );
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Group(
            String id,
            String name,
            String description,
            long addedDate
    ) {
        // Managed proxies get their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$name(name);
        realmSet$description(description);
        realmSet$addedDate(addedDate);
    }

// -----------------------------------------------------------------------------------------------------
// Getters & Setters
// -----------------------------------------------------------------------------------------------------

    public final String getId() {
        // The public accessors cannot be overridden because they are final; only the realmGet$ and
        // realmSet$ layer beneath them can be.
        return realmGet$id();
    }

    public final void setId(String id) {
        realmSet$id(id);
    }

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final String getDescription() {
        return realmGet$description();
    }

    public final void setDescription(String description) {
        realmSet$description(description);
    }

    public final long getAddedDate() {
        return realmGet$addedDate();
    }

    public final void setAddedDate(long addedDate) {
        realmSet$addedDate(addedDate);
    }

    @Override
    public String renderKey() {
        // Every Group returns the same string, so this key separates Groups from other item types
        // but not one group from another.
        return "Group";
    }

    @Override
    public long getItemId() {
        // Reads the id through realmGet$id and widens its int hash code to long. Ids with equal
        // hashes give equal item ids, and a null id throws NullPointerException.
        return realmGet$id().hashCode();
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String s) {
        name = s;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String i) {
        id = i;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String d) {
        description = d;
    }

    @Override
    public long realmGet$addedDate() {
        return addedDate;
    }

    public void realmSet$addedDate(long a) {
        addedDate = a;
    }
}
