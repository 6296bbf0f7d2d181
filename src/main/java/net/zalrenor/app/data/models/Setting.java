/*
 * Plain fields with getter and setter pairs; no setter checks its argument, so any ranges are left
 * to callers. The box settings are a count plus ten fixed frequency fields, one per box, rather
 * than a list, so a box past box10 has no frequency field. As a RealmObject, a managed instance
 * can only be changed inside a Realm write transaction.
 */
package net.zalrenor.app.data.models;

import io.realm.RealmObject;

/**
 * The app's settings: one row, created with the no-argument constructor, whose values are the
 * defaults that SettingsRepository also falls back on while there is no row. Box frequencies are in
 * days, box 1 first.
 */
public class Setting extends RealmObject {
    /**
     * The defaults in the field initialisers are what a new Setting() carries before anything is
     * saved.
     */
    private boolean autoReadFrontText = false;
    private boolean viewCardAutoScroll = false;
    /**
     * The only long setting; the default is 3000, and nothing here fixes its unit or bounds it.
     */
    private long viewCardAutoScrollSpeed = 3000L;
    private boolean notificationRemindEnabled = false;
    /**
     * The reminder time is kept as separate hour and minute, default 8 and 0; the setters accept
     * any int, including values outside 0 to 23 or 0 to 59.
     */
    private int notificationRemindHour = 8;
    private int notificationRemindMinute = 0;
    private boolean showBackSideFirst = false;
    private boolean instructionRead = false;
    /**
     * Card, group and set lists each have their own sort mode, all starting as "sort_date_desc";
     * the setters store any string as given.
     */
    private String cardSortMode = "sort_date_desc";
    private String groupSortMode = "sort_date_desc";
    private String setSortMode = "sort_date_desc";
    /**
     * Stored as a free string with default "moveToBox1"; nothing here restricts it to known
     * values.
     */
    private String forgetBehavior = "moveToBox1";
    /**
     * Front and back share the defaults 35 for the main text and 20 for the sub text.
     */
    private int frontMainTextSize = 35;
    private int frontSubTextSize = 20;
    private int backMainTextSize = 35;
    private int backSubTextSize = 20;
    /**
     * Defaults to 10, matching the ten frequency fields below; the setter does not bound it, so a
     * count above 10 would leave boxes with no frequency field.
     */
    private int numOfBoxes = 10;
    /**
     * After box 2 each default is the sum of the two before it, e.g. 3 = 1 + 2, 13 = 5 + 8, 89 =
     * 34 + 55, so the wait grows quickly from box to box.
     */
    private int box1Frequency = 1;
    private int box2Frequency = 2;
    private int box3Frequency = 3;
    private int box4Frequency = 5;
    private int box5Frequency = 8;
    private int box6Frequency = 13;
    private int box7Frequency = 21;
    private int box8Frequency = 34;
    private int box9Frequency = 55;
    private int box10Frequency = 89;

    /**
     * Realm needs a public no-argument constructor to create instances; every field then starts at
     * its initialiser's default.
     */
    public Setting() {
    }

    public boolean getAutoReadFrontText() {
        return autoReadFrontText;
    }

    public void setAutoReadFrontText(boolean autoReadFrontText) {
        this.autoReadFrontText = autoReadFrontText;
    }

    public boolean getViewCardAutoScroll() {
        return viewCardAutoScroll;
    }

    public void setViewCardAutoScroll(boolean viewCardAutoScroll) {
        this.viewCardAutoScroll = viewCardAutoScroll;
    }

    public long getViewCardAutoScrollSpeed() {
        return viewCardAutoScrollSpeed;
    }

    public void setViewCardAutoScrollSpeed(long viewCardAutoScrollSpeed) {
        this.viewCardAutoScrollSpeed = viewCardAutoScrollSpeed;
    }

    /**
     * The boolean getters mix the get and is prefixes, as here and in isInstructionRead against
     * getShowBackSideFirst; callers must use each exact name.
     */
    public boolean isNotificationRemindEnabled() {
        return notificationRemindEnabled;
    }

    public void setNotificationRemindEnabled(boolean notificationRemindEnabled) {
        this.notificationRemindEnabled = notificationRemindEnabled;
    }

    public int getNotificationRemindHour() {
        return notificationRemindHour;
    }

    public void setNotificationRemindHour(int notificationRemindHour) {
        this.notificationRemindHour = notificationRemindHour;
    }

    public int getNotificationRemindMinute() {
        return notificationRemindMinute;
    }

    public void setNotificationRemindMinute(int notificationRemindMinute) {
        this.notificationRemindMinute = notificationRemindMinute;
    }

    public boolean getShowBackSideFirst() {
        return showBackSideFirst;
    }

    public void setShowBackSideFirst(boolean showBackSideFirst) {
        this.showBackSideFirst = showBackSideFirst;
    }

    public boolean isInstructionRead() {
        return instructionRead;
    }

    public void setInstructionRead(boolean instructionRead) {
        this.instructionRead = instructionRead;
    }

    public String getCardSortMode() {
        return cardSortMode;
    }

    public void setCardSortMode(String cardSortMode) {
        this.cardSortMode = cardSortMode;
    }

    public String getGroupSortMode() {
        return groupSortMode;
    }

    public void setGroupSortMode(String groupSortMode) {
        this.groupSortMode = groupSortMode;
    }

    public String getSetSortMode() {
        return setSortMode;
    }

    public void setSetSortMode(String setSortMode) {
        this.setSortMode = setSortMode;
    }

    public String getForgetBehavior() {
        return forgetBehavior;
    }

    public void setForgetBehavior(String forgetBehavior) {
        this.forgetBehavior = forgetBehavior;
    }

    public int getFrontMainTextSize() {
        return frontMainTextSize;
    }

    public void setFrontMainTextSize(int frontMainTextSize) {
        this.frontMainTextSize = frontMainTextSize;
    }

    public int getFrontSubTextSize() {
        return frontSubTextSize;
    }

    public void setFrontSubTextSize(int frontSubTextSize) {
        this.frontSubTextSize = frontSubTextSize;
    }

    public int getBackMainTextSize() {
        return backMainTextSize;
    }

    public void setBackMainTextSize(int backMainTextSize) {
        this.backMainTextSize = backMainTextSize;
    }

    public int getBackSubTextSize() {
        return backSubTextSize;
    }

    public void setBackSubTextSize(int backSubTextSize) {
        this.backSubTextSize = backSubTextSize;
    }

    public int getNumOfBoxes() {
        return numOfBoxes;
    }

    /**
     * Changing the count leaves the frequency fields untouched, so each box keeps its stored
     * frequency when boxes are added or removed.
     */
    public void setNumOfBoxes(int numOfBoxes) {
        this.numOfBoxes = numOfBoxes;
    }

    public int getBox1Frequency() {
        return box1Frequency;
    }

    public void setBox1Frequency(int box1Frequency) {
        this.box1Frequency = box1Frequency;
    }

    public int getBox2Frequency() {
        return box2Frequency;
    }

    public void setBox2Frequency(int box2Frequency) {
        this.box2Frequency = box2Frequency;
    }

    public int getBox3Frequency() {
        return box3Frequency;
    }

    public void setBox3Frequency(int box3Frequency) {
        this.box3Frequency = box3Frequency;
    }

    public int getBox4Frequency() {
        return box4Frequency;
    }

    public void setBox4Frequency(int box4Frequency) {
        this.box4Frequency = box4Frequency;
    }

    public int getBox5Frequency() {
        return box5Frequency;
    }

    public void setBox5Frequency(int box5Frequency) {
        this.box5Frequency = box5Frequency;
    }

    public int getBox6Frequency() {
        return box6Frequency;
    }

    public void setBox6Frequency(int box6Frequency) {
        this.box6Frequency = box6Frequency;
    }

    public int getBox7Frequency() {
        return box7Frequency;
    }

    public void setBox7Frequency(int box7Frequency) {
        this.box7Frequency = box7Frequency;
    }

    public int getBox8Frequency() {
        return box8Frequency;
    }

    public void setBox8Frequency(int box8Frequency) {
        this.box8Frequency = box8Frequency;
    }

    public int getBox9Frequency() {
        return box9Frequency;
    }

    public void setBox9Frequency(int box9Frequency) {
        this.box9Frequency = box9Frequency;
    }

    public int getBox10Frequency() {
        return box10Frequency;
    }

    public void setBox10Frequency(int box10Frequency) {
        this.box10Frequency = box10Frequency;
    }
}
