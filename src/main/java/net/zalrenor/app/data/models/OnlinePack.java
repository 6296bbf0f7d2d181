/*
 * Holds a pack's ids, icon and date, its name and description maps, and a list of further string
 * maps called packlangs, as a Parcelable RecyclerItem. writeToParcel flattens each map as an int
 * entry count followed by key and value strings. It writes packlangs as a list count followed by
 * one such map per element. The Parcel constructor reads the same layout in the same order and
 * rebuilds every map as a LinkedHashMap. Because the reader trusts the counts, any change to the
 * write order or to how a map is written has to be mirrored in both methods.
 */
package net.zalrenor.app.data.models;

import kotlin.collections.MapsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import og.RecyclerItem;

public class OnlinePack implements Parcelable, RecyclerItem {

    private String id;
    private String subId;
    private Map<String, String> name;
    private String icon;
    private Map<String, String> description;
    private long addedDate;
    private ArrayList<Map<String, String>> packlangs;

    /**
     * Both maps of a default pack reference the same emptyMap() object. After a Parcel
     * round trip they become two separate LinkedHashMaps.
     */
    public  OnlinePack() {
        // addedDate defaults to 0, and packlangs to a fresh empty ArrayList created on each call.
        // The two emptyMap() values are read-only, so a default pack's maps can only be replaced
        // through the setters, not filled.
        this("",
                "",
                MapsKt.emptyMap(),
                "",
                MapsKt.emptyMap(),
                0L,
                new ArrayList<>()
        );
    }

    public OnlinePack(
            String id,
            String subId,
            Map<String, String> name,
            String icon,
            Map<String, String> description,
            long addedDate,
            ArrayList<Map<String, String>> packlangs
    ) {
        this.id = id;
        this.subId = subId;
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.addedDate = addedDate;
        this.packlangs = packlangs;
    }

    protected OnlinePack(Parcel in) {
        this.id = in.readString();
        this.subId = in.readString();
        // The count read here sizes the new LinkedHashMap and bounds the loop, and a negative
        // count makes the LinkedHashMap constructor throw IllegalArgumentException. Example: a
        // count of 2 reads four strings, key then value, twice.
        int nameCapacity = in.readInt();
        this.name = new LinkedHashMap<>(nameCapacity);
        for (int i = 0; i < nameCapacity; i++) {
            // Java evaluates arguments left to right, so the key string is read before its value,
            // matching writeToParcel's key-then-value order.
            this.name.put(
                    in.readString(),
                    in.readString()
            );
        }
        this.icon = in.readString();
        int descriptionCapacity = in.readInt();
        this.description = new LinkedHashMap<>(descriptionCapacity);
        for (int i = 0; i < descriptionCapacity; i++) {
            this.description.put(
                    in.readString(),
                    in.readString()
            );
        }
        this.addedDate = in.readLong();
        int packlangsCapacity = in.readInt();
        this.packlangs = new ArrayList<>(packlangsCapacity);
        for (int i = 0; i < packlangsCapacity; i++) {
            // Each list element carries its own entry count. Example: two maps with 1 and 2
            // entries are read as 2, then 1 and two strings, then 2 and four strings.
            int innerPacklangsCapacity = in.readInt();
            this.packlangs.add(new LinkedHashMap<>(innerPacklangsCapacity));
            for (int j = 0; j < innerPacklangsCapacity; j++) {
                // get(i) is the map added just above, since the list grows by exactly one element
                // per outer pass.
                this.packlangs.get(i).put(
                        in.readString(),
                        in.readString()
                );
            }
        }
    }

    public static final Creator<OnlinePack> CREATOR = new Creator<OnlinePack>() {
        @Override
        public OnlinePack createFromParcel(Parcel source) {
            return new OnlinePack(source);
        }

        @Override
        public OnlinePack[] newArray(int size) {
            return new OnlinePack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.subId);
        // A null name, description or packlangs throws NullPointerException at its size() call.
        // Entries are written in the map's iteration order, and the LinkedHashMap built on read
        // keeps that order.
        dest.writeInt(this.name.size());
        for (Map.Entry<String, String> entry : this.name.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.icon);
        dest.writeInt(this.description.size());
        for (Map.Entry<String, String> entry : this.description.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeLong(this.addedDate);
        dest.writeInt(this.packlangs.size());
        for (Map<String, String> entry : this.packlangs) {
            dest.writeInt(entry.size());
            for (Map.Entry<String, String> entry2 : entry.entrySet()) {
                dest.writeString(entry2.getKey());
                dest.writeString(entry2.getValue());
            }
        }
    }


// -----------------------------------------------------------------------------------------------------
// Getters & Setters
// -----------------------------------------------------------------------------------------------------

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getSubId() {
        return subId;
    }

    public final void setSubId(String subId) {
        this.subId = subId;
    }

    public final Map<String, String> getName() {
        return name;
    }

    public final void setName(Map<String, String> name) {
        this.name = name;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final Map<String, String> getDescription() {
        return description;
    }

    public final void setDescription(Map<String, String> description) {
        this.description = description;
    }

    public final long getAddedDate() {
        return addedDate;
    }

    public final void setAddedDate(long addedDate) {
        this.addedDate = addedDate;
    }

    public final ArrayList<Map<String, String>> getPacklangs() {
        return packlangs;
    }

    public final void setPacklangs(ArrayList<Map<String, String>> packlangs) {
        this.packlangs = packlangs;
    }

    @Override
    public String renderKey() {
        return "OnlinePack";
    }

    @Override
    public long getItemId() {
        return id.hashCode();
    }
}
