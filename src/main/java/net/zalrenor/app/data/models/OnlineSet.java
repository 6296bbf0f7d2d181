/*
 * Holds a set's id, a pack id and pack sub id, an icon, a date, and name and description maps, as
 * a Parcelable RecyclerItem. writeToParcel writes the three ids, then each map as an int entry
 * count followed by key and value strings, with the icon between the maps and addedDate last. The
 * Parcel constructor reads this layout back in the same order into new LinkedHashMaps. The two
 * methods must change together, since the reader relies on the counts to know how many strings
 * belong to each map.
 */
package net.zalrenor.app.data.models;

import kotlin.collections.MapsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import og.RecyclerItem;

public class OnlineSet implements Parcelable, RecyclerItem {

    private String id;
    private String packId;
    private String packSubId;
    private Map<String, String> name;
    private String icon;
    private Map<String, String> description;
    private long addedDate;

    /**
     * Both maps of a default set reference the same emptyMap() object. Parcelling turns
     * them into two separate LinkedHashMaps.
     */
    public  OnlineSet() {
        // The three ids and the icon start empty and addedDate starts at zero. The emptyMap()
        // values are read-only, so a default set's maps cannot be filled through getName or
        // getDescription, only replaced with the setters.
        this("",
                "",
                "",
                MapsKt.emptyMap(),
                "",
                MapsKt.emptyMap(),
                0L
        );
    }

    public OnlineSet(
            String id,
            String packId,
            String packSubId,
            Map<String, String> name,
            String icon,
            Map<String, String> description,
            long addedDate
    ) {
        this.id = id;
        this.packId = packId;
        this.packSubId = packSubId;
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.addedDate = addedDate;
    }

    protected OnlineSet(Parcel in) {
        this.id = in.readString();
        this.packId = in.readString();
        this.packSubId = in.readString();
        // The count sizes the map and bounds the loop; for a count of 3 it reads six strings as
        // key, value pairs. A negative count makes the LinkedHashMap constructor throw
        // IllegalArgumentException.
        int nameCapacity = in.readInt();
        this.name = new LinkedHashMap<>(nameCapacity);
        for (int i = 0; i < nameCapacity; i++) {
            // Arguments are evaluated left to right, so the key string is read before its value,
            // as writeToParcel wrote them.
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
    }

    public static final Creator<OnlineSet> CREATOR = new Creator<OnlineSet>() {
        @Override
        public OnlineSet createFromParcel(Parcel source) {
            return new OnlineSet(source);
        }

        @Override
        public OnlineSet[] newArray(int size) {
            return new OnlineSet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.packId);
        dest.writeString(this.packSubId);
        // A null map throws NullPointerException here. Entries are written in the map's iteration
        // order and come back in that order, because LinkedHashMap keeps insertion order.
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

    public final String getPackId() {
        return packId;
    }

    public final void setPackId(String packId) {
        this.packId = packId;
    }

    public final String getPackSubId() {
        return packSubId;
    }

    public final void setPackSubId(String packSubId) {
        this.packSubId = packSubId;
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

    @Override
    public String renderKey() {
        return "OnlineSet";
    }

    @Override
    public long getItemId() {
        // The id's int hash is widened to long, so ids with equal hashes collide, and a null id
        // throws NullPointerException.
        return id.hashCode();
    }
}
