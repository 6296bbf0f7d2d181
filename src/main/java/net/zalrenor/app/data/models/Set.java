/*
 * Stores a card set's id, groupId, name, description, colour, date, reminder flag and front and
 * back languages as a Realm object that is also a RecyclerItem. groupId is kept as a plain string,
 * not a link to another Realm object. Every public getter and setter is final and passes through a
 * realmGet$ or realmSet$ method, so a subclass that overrides those methods intercepts each
 * access. The constructors set values the same way, after injecting the object context on a proxy.
 */
package net.zalrenor.app.data.models;

import android.graphics.Color;

import og.RecyclerItem;

import io.realm.RealmObject;
import io.realm.net_zalrenor_app_data_models_SetRealmProxyInterface;

import io.realm.internal.RealmObjectProxy;

public class Set extends RealmObject implements RecyclerItem, net_zalrenor_app_data_models_SetRealmProxyInterface {

    private String id;
    private String groupId;
    private String name;
    private String description;
    private int cardColor;
    private long addedDate;
    private boolean remind;
    private String frontLanguage;
    private String backLanguage;

    /**
     * Defaults: empty strings, a blue card colour, addedDate 0 and remind off.
     */
    public  Set() {
        // cardColor stores a packed ARGB int such as Color.BLUE. Any int is accepted, with no
        // range check here or in setCardColor.
        this("",
                "",
                "",
                "",
                Color.BLUE,
                0L,
                false,
                "",
                "");
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public  Set(
            String id,
            String groupId,
            String name,
            String description,
            int cardColor,
            long addedDate,
            boolean remind,
            String frontLanguage,
            String backLanguage
    ) {
        // Managed proxies get their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through realmSet$ rather than direct field writes, so a subclass that
        // overrides those setters also receives the constructor's values.
        realmSet$id(id);
        realmSet$groupId(groupId);
        realmSet$name(name);
        realmSet$description(description);
        realmSet$cardColor(cardColor);
        realmSet$addedDate(addedDate);
        realmSet$remind(remind);
        realmSet$frontLanguage(frontLanguage);
        realmSet$backLanguage(backLanguage);
    }

// -----------------------------------------------------------------------------------------------------
// Getters & Setters
// -----------------------------------------------------------------------------------------------------

    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String id) {
        realmSet$id(id);
    }

    public final String getGroupId() {
        return realmGet$groupId();
    }

    public final void setGroupId(String groupId) {
        realmSet$groupId(groupId);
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

    public final int getCardColor() {
        return realmGet$cardColor();
    }

    public final void setCardColor(int cardColor) {
        realmSet$cardColor(cardColor);
    }

    public final long getAddedDate() {
        return realmGet$addedDate();
    }

    public final void setAddedDate(long addedDate) {
        realmSet$addedDate(addedDate);
    }

    public final boolean getRemind() {
        return realmGet$remind();
    }

    public final void setRemind(boolean remind) {
        realmSet$remind(remind);
    }

    public final String getFrontLanguage() {
        return realmGet$frontLanguage();
    }

    public final void setFrontLanguage(String frontLanguage) {
        realmSet$frontLanguage(frontLanguage);
    }

    public final String getBackLanguage() {
        return realmGet$backLanguage();
    }

    public final void setBackLanguage(String backLanguage) {
        realmSet$backLanguage(backLanguage);
    }

    @Override
    public String renderKey() {
        // Every Set returns the same key, which differs from the keys of Group and the online item
        // classes but not from other Sets.
        return "Set";
    }

    @Override
    public long getItemId() {
        // Reads the id through realmGet$id and widens its int hash to long, so two sets whose ids
        // hash equally share an item id, and a null id throws NullPointerException. Example: id
        // "a" gives 97.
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
    public int realmGet$cardColor() {
        return cardColor;
    }

    public void realmSet$cardColor(int c) {
        cardColor = c;
    }

    @Override
    public long realmGet$addedDate() {
        return addedDate;
    }

    public void realmSet$addedDate(long a) {
        addedDate = a;
    }

    @Override
    public boolean realmGet$remind() {
        return remind;
    }

    public void realmSet$remind(boolean r) {
        remind = r;
    }

    @Override
    public String realmGet$frontLanguage() {
        // The language strings are stored without any format check, and both default to empty.
        return frontLanguage;
    }

    public void realmSet$frontLanguage(String f) {
        frontLanguage = f;
    }

    @Override
    public String realmGet$backLanguage() {
        return backLanguage;
    }

    public void realmSet$backLanguage(String b) {
        backLanguage = b;
    }

    @Override
    public String realmGet$groupId() {
        // There is no check that groupId matches an existing Group; any string, including an empty
        // one or null, is kept as given.
        return groupId;
    }

    public void realmSet$groupId(String g) {
        groupId = g;
    }
}
