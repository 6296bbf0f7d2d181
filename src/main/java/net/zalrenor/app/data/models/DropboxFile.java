/*
 * Holds a file's id, name and int size as a Parcelable list item, so it can be passed through
 * Android Parcels and shown by code that works with RecyclerItem. The Parcel constructor and
 * writeToParcel must keep the same field order: id, name, then size.
 */
package net.zalrenor.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import og.RecyclerItem;

public class DropboxFile implements Parcelable, RecyclerItem {

    private String id;
    private String name;
    private int size;

    public  DropboxFile() {
        this("",
                "",
                0
        );
    }

    public DropboxFile(
            String id,
            String name,
            int size) {
        this.id = id;
        this.name = name;
        this.size = size;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A Parcel stores no field names, so
     * swapping any two reads would put the name into id or misread the int.
     */
    protected DropboxFile(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.size = in.readInt();
    }

    public static final Parcelable.Creator<DropboxFile> CREATOR = new Parcelable.Creator<DropboxFile>() {
        @Override
        public DropboxFile createFromParcel(Parcel source) {
            return new DropboxFile(source);
        }

        @Override
        public DropboxFile[] newArray(int size) {
            return new DropboxFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.size);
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

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    @Override
    public String renderKey() {
        return "DropboxFile";
    }

    @Override
    public long getItemId() {
        // The String's int hash code is widened to long, so two ids with equal hashes share an
        // item id, and a null id throws NullPointerException here. Example: id "a" gives 97.
        return id.hashCode();
    }
}
