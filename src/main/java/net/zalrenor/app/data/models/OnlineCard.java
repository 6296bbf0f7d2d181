/*
 * Holds one card's id plus the main and sub text for its front and back, as a Parcelable
 * RecyclerItem. The fields are plain, with no copying or checks. The Parcel constructor rebuilds a
 * card by reading five strings in the exact order writeToParcel writes them. The default
 * constructor sets all five to empty strings.
 */
package net.zalrenor.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import og.RecyclerItem;

public class OnlineCard implements Parcelable, RecyclerItem {

    private String id;
    private String frontMain;
    private String frontSub;
    private String backMain;
    private String backSub;

    public  OnlineCard() {
        this("",
                "",
                "",
                "",
                ""
        );
    }

    public OnlineCard(
            String id,
            String frontMain,
            String frontSub,
            String backMain,
            String backSub
    ) {
        this.id = id;
        this.frontMain = frontMain;
        this.frontSub = frontSub;
        this.backMain = backMain;
        this.backSub = backSub;
    }

    /**
     * The read order is id, frontMain, frontSub, backMain, backSub, and it must match
     * writeToParcel. A Parcel keeps no field names, so a mismatch silently swaps card sides.
     */
    protected OnlineCard(Parcel in) {
        this.id = in.readString();
        this.frontMain = in.readString();
        this.frontSub = in.readString();
        this.backMain = in.readString();
        this.backSub = in.readString();
    }

    public static final Creator<OnlineCard> CREATOR = new Creator<OnlineCard>() {
        @Override
        public OnlineCard createFromParcel(Parcel source) {
            return new OnlineCard(source);
        }

        @Override
        public OnlineCard[] newArray(int size) {
            return new OnlineCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the five strings may be null here, because writeString records null and
        // readString returns it, so nulls survive the round trip.
        dest.writeString(this.id);
        dest.writeString(this.frontMain);
        dest.writeString(this.frontSub);
        dest.writeString(this.backMain);
        dest.writeString(this.backSub);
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

    public final String getFrontMain() {
        return frontMain;
    }

    public final void setFrontMain(String frontMain) {
        this.frontMain = frontMain;
    }

    public final String getFrontSub() {
        return frontSub;
    }

    public final void setFrontSub(String frontSub) {
        this.frontSub = frontSub;
    }

    public final String getBackMain() {
        return backMain;
    }

    public final void setBackMain(String backMain) {
        this.backMain = backMain;
    }

    public final String getBackSub() {
        return backSub;
    }

    public final void setBackSub(String backSub) {
        this.backSub = backSub;
    }

    @Override
    public String renderKey() {
        // Every card returns this same constant, so it marks only the item type and not the
        // individual card.
        return "OnlineCard";
    }

    @Override
    public long getItemId() {
        // The item id is the id's hash code widened to long; a null id throws
        // NullPointerException.
        return id.hashCode();
    }
}
