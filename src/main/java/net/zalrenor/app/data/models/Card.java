/*
 * Holds one flashcard persisted with Realm: identifiers tying it to a group and a set, text and
 * image data for both faces, per-face text sizes, a card type, and several counters, a box number
 * and timestamps. The public getters and setters all go through realmGet$ and realmSet$ accessors,
 * which here touch the fields directly so that a Realm-managed proxy subclass can redirect them.
 * The no-argument constructor passes an all-ones mask to the mask constructor, which resolves
 * defaults and hands them to the full constructor, the only one that writes fields. getItemId and
 * renderKey give list code a per-card identity and a shared type key.
 */
package net.zalrenor.app.data.models;

import android.text.format.DateUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import og.RecyclerItem;

import io.realm.RealmObject;
import io.realm.net_zalrenor_app_data_models_CardRealmProxyInterface;

import io.realm.internal.RealmObjectProxy;

public class Card extends RealmObject implements RecyclerItem, net_zalrenor_app_data_models_CardRealmProxyInterface {
    /**
     * Required: the full constructor and setId reject null, and the default is an empty string;
     * getItemId derives from it.
     */
    private String id;
    /**
     * Same null rule and empty-string default as id.
     */
    private String groupId;
    private String setId;
    /**
     * In this class the getter returns the stored array itself and the setter keeps the caller's
     * reference, so edits to either array show through.
     */
    private byte[] frontImage;
    private byte[] backImage;
    /**
     * Long value with no clock default; the mask default is 0, unlike putDate and nextReview.
     */
    private long addedDate;
    /**
     * The four text fields accept null and default to null, unlike the three identifiers.
     */
    private String frontMain;
    private String frontSub;
    private String backMain;
    private String backSub;
    /**
     * These five int counters, through box, default to 0; within this class only the constructors
     * and setters write them.
     */
    private int review;
    private int preview;
    private int wrong;
    private int right;
    private int box;
    /**
     * The mask default is construction time plus DateUtils.DAY_IN_MILLIS, so a card built at t =
     * 1,000 ms gets 86,401,000 ms.
     */
    private long nextReview;
    /**
     * The mask default is System.currentTimeMillis() read at construction.
     */
    private long putDate;
    /**
     * The four text sizes default to 0; nothing here keeps them within any range.
     */
    private int frontMainTextSize;
    private int frontSubTextSize;
    private int backMainTextSize;
    private int backSubTextSize;
    /**
     * Plain int with default 0; no check limits which values it takes.
     */
    private int cardType;

    /**
     * Widens the int hash code of id to long, so results stay within the int range and equal ids
     * always give equal item ids.
     */
    @Override
    public long getItemId() {
        return realmGet$id().hashCode();
    }

    /**
     * Returns null only if realmSet$id was called directly with null, since every other path
     * rejects null or substitutes a default.
     */
    public final String getId() {
        return realmGet$id();
    }

    public final void setId(String id) {
        // Only the id, groupId and setId setters pass their value through checkNotNullParameter. The other
        // setters store their argument as given, including null.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        realmSet$id(id);
    }

    public final String getGroupId() {
        return realmGet$groupId();
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        realmSet$groupId(groupId);
    }

    public final String getSetId() {
        return realmGet$setId();
    }

    /**
     * An empty set id passes this check; only null is rejected.
     */
    public final void setSetId(String setId) {
        Intrinsics.checkNotNullParameter(setId, "<set-?>");
        realmSet$setId(setId);
    }

    public final byte[] getFrontImage() {
        return realmGet$frontImage();
    }

    /**
     * Passing null clears the image; no check stops it.
     */
    public final void setFrontImage(byte[] frontImage) {
        realmSet$frontImage(frontImage);
    }

    public final byte[] getBackImage() {
        return realmGet$backImage();
    }

    public final void setBackImage(byte[] backImage) {
        realmSet$backImage(backImage);
    }

    public final long getAddedDate() {
        return realmGet$addedDate();
    }

    public final void setAddedDate(long addedDate) {
        realmSet$addedDate(addedDate);
    }

    public final String getFrontMain() {
        return realmGet$frontMain();
    }

    public final void setFrontMain(String frontMain) {
        realmSet$frontMain(frontMain);
    }

    public final String getFrontSub() {
        return realmGet$frontSub();
    }

    public final void setFrontSub(String frontSub) {
        realmSet$frontSub(frontSub);
    }

    public final String getBackMain() {
        return realmGet$backMain();
    }

    public final void setBackMain(String backMain) {
        realmSet$backMain(backMain);
    }

    public final String getBackSub() {
        return realmGet$backSub();
    }

    public final void setBackSub(String backSub) {
        realmSet$backSub(backSub);
    }

    public final int getReview() {
        return realmGet$review();
    }

    public final void setReview(int review) {
        realmSet$review(review);
    }

    public final int getPreview() {
        return realmGet$preview();
    }

    public final void setPreview(int preview) {
        realmSet$preview(preview);
    }

    public final int getWrong() {
        return realmGet$wrong();
    }

    public final void setWrong(int wrong) {
        realmSet$wrong(wrong);
    }

    public final int getRight() {
        return realmGet$right();
    }

    public final void setRight(int right) {
        realmSet$right(right);
    }

    public final int getBox() {
        return realmGet$box();
    }

    /**
     * Any int is accepted; no range of boxes is enforced here.
     */
    public final void setBox(int box) {
        realmSet$box(box);
    }

    public final long getNextReview() {
        return realmGet$nextReview();
    }

    /**
     * Stored unchecked; the mask default computes it from System.currentTimeMillis(), so it counts
     * milliseconds.
     */
    public final void setNextReview(long nextReview) {
        realmSet$nextReview(nextReview);
    }

    public final long getPutDate() {
        return realmGet$putDate();
    }

    /**
     * Not tied to addedDate or nextReview; callers set each timestamp separately.
     */
    public final void setPutDate(long putDate) {
        realmSet$putDate(putDate);
    }

    public final int getFrontMainTextSize() {
        return realmGet$frontMainTextSize();
    }

    /**
     * Zero and negative sizes are stored as given.
     */
    public final void setFrontMainTextSize(int frontMainTextSize) {
        realmSet$frontMainTextSize(frontMainTextSize);
    }

    public final int getFrontSubTextSize() {
        return realmGet$frontSubTextSize();
    }

    public final void setFrontSubTextSize(int frontSubTextSize) {
        realmSet$frontSubTextSize(frontSubTextSize);
    }

    public final int getBackMainTextSize() {
        return realmGet$backMainTextSize();
    }

    public final void setBackMainTextSize(int backMainTextSize) {
        realmSet$backMainTextSize(backMainTextSize);
    }

    public final int getBackSubTextSize() {
        return realmGet$backSubTextSize();
    }

    public final void setBackSubTextSize(int backSubTextSize) {
        realmSet$backSubTextSize(backSubTextSize);
    }

    /**
     * Returns 0 for cards built with every default.
     */
    public final int getCardType() {
        return realmGet$cardType();
    }

    public final void setCardType(int cardType) {
        realmSet$cardType(cardType);
    }

    /**
     * Same constant for every Card, whatever its fields hold.
     */
    @Override
    public String renderKey() {
        return "Card";
    }

    /**
     * Public getters call this accessor instead of reading the field, so a proxy's override
     * decides where the value comes from.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * No null check here; the public setter and the full constructor carry it, so direct calls can
     * store null.
     */
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String realmGet$setId() {
        return setId;
    }

    public void realmSet$setId(String setId) {
        this.setId = setId;
    }

    @Override
    public byte[] realmGet$frontImage() {
        return frontImage;
    }

    /**
     * Keeps the array reference, not a copy.
     */
    public void realmSet$frontImage(byte[] frontImage) {
        this.frontImage = frontImage;
    }

    @Override
    public byte[] realmGet$backImage() {
        return backImage;
    }

    public void realmSet$backImage(byte[] backImage) {
        this.backImage = backImage;
    }

    @Override
    public long realmGet$addedDate() {
        return addedDate;
    }

    public void realmSet$addedDate(long addedDate) {
        this.addedDate = addedDate;
    }

    @Override
    public String realmGet$frontMain() {
        return frontMain;
    }

    public void realmSet$frontMain(String frontMain) {
        this.frontMain = frontMain;
    }

    @Override
    public String realmGet$frontSub() {
        return frontSub;
    }

    public void realmSet$frontSub(String frontSub) {
        this.frontSub = frontSub;
    }

    @Override
    public String realmGet$backMain() {
        return backMain;
    }

    public void realmSet$backMain(String backMain) {
        this.backMain = backMain;
    }

    @Override
    public String realmGet$backSub() {
        return backSub;
    }

    public void realmSet$backSub(String backSub) {
        this.backSub = backSub;
    }

    @Override
    public int realmGet$review() {
        return review;
    }

    public void realmSet$review(int review) {
        this.review = review;
    }

    @Override
    public int realmGet$preview() {
        return preview;
    }

    public void realmSet$preview(int preview) {
        this.preview = preview;
    }

    @Override
    public int realmGet$wrong() {
        return wrong;
    }

    public void realmSet$wrong(int wrong) {
        this.wrong = wrong;
    }

    @Override
    public int realmGet$right() {
        return right;
    }

    public void realmSet$right(int right) {
        this.right = right;
    }

    @Override
    public int realmGet$box() {
        return box;
    }

    public void realmSet$box(int box) {
        this.box = box;
    }

    @Override
    public long realmGet$nextReview() {
        return nextReview;
    }

    public void realmSet$nextReview(long nextReview) {
        this.nextReview = nextReview;
    }

    @Override
    public long realmGet$putDate() {
        return putDate;
    }

    public void realmSet$putDate(long putDate) {
        this.putDate = putDate;
    }

    @Override
    public int realmGet$frontMainTextSize() {
        return frontMainTextSize;
    }

    public void realmSet$frontMainTextSize(int frontMainTextSize) {
        this.frontMainTextSize = frontMainTextSize;
    }

    @Override
    public int realmGet$frontSubTextSize() {
        return frontSubTextSize;
    }

    public void realmSet$frontSubTextSize(int frontSubTextSize) {
        this.frontSubTextSize = frontSubTextSize;
    }

    @Override
    public int realmGet$backMainTextSize() {
        return backMainTextSize;
    }

    public void realmSet$backMainTextSize(int backMainTextSize) {
        this.backMainTextSize = backMainTextSize;
    }

    @Override
    public int realmGet$backSubTextSize() {
        return backSubTextSize;
    }

    public void realmSet$backSubTextSize(int backSubTextSize) {
        this.backSubTextSize = backSubTextSize;
    }

    @Override
    public int realmGet$cardType() {
        return cardType;
    }

    public void realmSet$cardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * The mask 4194303 equals 0x3FFFFF, the low 22 bits, one per parameter, so every argument
     * passed here is replaced: empty strings for the identifiers, clock values for nextReview and
     * putDate, and null or 0 elsewhere.
     */
    public Card() {
        // DefaultConstructorMarker is passed as null; it only makes this signature distinct from
        // the full constructor's.
        this(null, null, (String)null, (byte[])null, (byte[])null, 0L, (String)null, (String)null, (String)null, (String)null, 0, 0, 0, 0, 0, 0L, 0L, 0, 0, 0, 0, 0, 4194303, (DefaultConstructorMarker)null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }

    }

    // Each set bit of defaultsMask replaces the matching parameter with its default value.
    public Card(String id, String groupId, String setId,
                byte[] frontImage, byte[] backImage, long addedDate,
                String frontMain, String frontSub, String backMain, String backSub,
                int review, int preview, int wrong, int right, int box, long nextReview,
                long putDate, int frontMainTextSize, int frontSubTextSize, int backMainTextSize,
                int backSubTextSize, int cardType, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0 (0x1) selects the default for id and bit 21 (0x200000) the default for cardType.
        // For example, a mask of 0x8000 alone replaces only nextReview. nextReview and putDate each
        // read the clock separately, so their defaults can differ by slightly more than a day.
        this((defaultsMask & 1) != 0 ? "" : id,
                (defaultsMask & 2) != 0 ? "" : groupId,
                (defaultsMask & 4) != 0 ? "" : setId,
                (defaultsMask & 8) != 0 ? null : frontImage,
                (defaultsMask & 0x10) != 0 ? null : backImage,
                (defaultsMask & 0x20) != 0 ? 0L : addedDate,
                (defaultsMask & 0x40) != 0 ? null : frontMain,
                (defaultsMask & 0x80) != 0 ? null : frontSub,
                (defaultsMask & 0x100) != 0 ? null : backMain,
                (defaultsMask & 0x200) != 0 ? null : backSub,
                (defaultsMask & 0x400) != 0 ? 0 : review,
                (defaultsMask & 0x800) != 0 ? 0 : preview,
                (defaultsMask & 0x1000) != 0 ? 0 : wrong,
                (defaultsMask & 0x2000) != 0 ? 0 : right,
                (defaultsMask & 0x4000) != 0 ? 0 : box,
                // one day from now
                (defaultsMask & 0x8000) != 0 ? System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS : nextReview,
                (defaultsMask & 0x10000) != 0 ? System.currentTimeMillis() : putDate,
                (defaultsMask & 0x20000) != 0 ? 0 : frontMainTextSize,
                (defaultsMask & 0x40000) != 0 ? 0 : frontSubTextSize,
                (defaultsMask & 0x80000) != 0 ? 0 : backMainTextSize,
                (defaultsMask & 0x100000) != 0 ? 0 : backSubTextSize,
                (defaultsMask & 0x200000) != 0 ? 0 : cardType);
        // Runs after delegation, so by now the full constructor has stored every resolved value.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    /**
     * id, groupId and setId pass through Intrinsics.checkNotNullParameter. Every other field, including both image
     * arrays, is stored without any check.
     */
    public Card(String id, String groupId, String setId,
                byte[] frontImage, byte[] backImage, long addedDate,
                String frontMain, String frontSub, String backMain, String backSub,
                int review, int preview, int wrong, int right, int box, long nextReview,
                long putDate, int frontMainTextSize, int frontSubTextSize, int backMainTextSize,
                int backSubTextSize, int cardType) {
        super();
        // These checks throw before anything is stored, so construction with a null identifier
        // aborts with no other field set.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(setId, "setId");
        // Attaches the Realm context before the first realmSet$ call, so a proxy's setters already
        // have it when they run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }

        // Writes go through realmSet$ rather than the fields, so a proxy subclass receives each
        // value.
        this.realmSet$id(id);
        this.realmSet$groupId(groupId);
        this.realmSet$setId(setId);
        // Both arrays are stored by reference with no null check.
        this.realmSet$frontImage(frontImage);
        this.realmSet$backImage(backImage);
        // addedDate and putDate are stored as passed; no check ties them to the clock or to each
        // other.
        this.realmSet$addedDate(addedDate);
        this.realmSet$frontMain(frontMain);
        this.realmSet$frontSub(frontSub);
        this.realmSet$backMain(backMain);
        // Text fields may be null; only the three identifiers were checked above.
        this.realmSet$backSub(backSub);
        // Counters and box are stored as given, negative values included.
        this.realmSet$review(review);
        this.realmSet$preview(preview);
        this.realmSet$wrong(wrong);
        this.realmSet$right(right);
        this.realmSet$box(box);
        // nextReview is not compared with putDate here; any ordering between them is up to the
        // caller.
        this.realmSet$nextReview(nextReview);
        this.realmSet$putDate(putDate);
        this.realmSet$frontMainTextSize(frontMainTextSize);
        this.realmSet$frontSubTextSize(frontSubTextSize);
        this.realmSet$backMainTextSize(backMainTextSize);
        this.realmSet$backSubTextSize(backSubTextSize);
        this.realmSet$cardType(cardType);
    }


}
