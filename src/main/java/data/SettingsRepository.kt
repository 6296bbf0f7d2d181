/*
 * Gives screens one access point to app settings and stored flashcard data. Most settings live on
 * the first Setting object in the Realm database. They are read with a fallback default when no
 * such object exists, and each one is written inside its own short transaction. A few flags
 * (premium, tap to read, night mode) come from SharedPreferences through PreferenceHelper instead.
 * Query methods return Realm results for cards, sets and groups, filtered by id, box or parent and
 * sorted by a mode key, while two counters combine a card query with the ids of sets whose remind
 * flag is on.
 */
package data

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import net.zalrenor.app.data.models.Card
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Set
import net.zalrenor.app.data.models.Setting
import preferences.PreferenceHelper

/**
 * Each method uses the injected realm on the calling thread; the write methods open and commit
 * their own transaction, so they cannot be called while one is already open on this realm.
 */
class SettingsRepository(
    private val context: Context,
    private val preferenceHelper: PreferenceHelper,
    @JvmField val realm: Realm,
    @JvmField val remoteConfig: FirebaseRemoteConfig
) {

    // Screens write their preferences through this helper; the reads below use it too.
    @JvmField
    val preferences = preferenceHelper

    @JvmField
    var ttsReady = false

    // Reads a preference value, choosing the SharedPreferences accessor by the requested type.
    private inline fun <reified T : Any> readPreference(key: String, defaultValue: T?): T {
        // T is resolved at the call site, so readPreference("key_night_mode", 0) takes the Int
        // branch and returns the stored int or 0; a null default becomes -1, false, -1f, -1L or
        // 0.0 depending on the type, and any other type throws.
        return when (T::class) {
            String::class -> preferenceHelper.sharedPreferences.getString(key, defaultValue as? String) as T
            Int::class -> preferenceHelper.sharedPreferences.getInt(key, defaultValue as? Int ?: -1) as T
            Boolean::class -> preferenceHelper.sharedPreferences.getBoolean(key, defaultValue as? Boolean ?: false) as T
            Float::class -> preferenceHelper.sharedPreferences.getFloat(key, defaultValue as? Float ?: -1f) as T
            Long::class -> preferenceHelper.sharedPreferences.getLong(key, defaultValue as? Long ?: -1L) as T
            // SharedPreferences has no double accessor, so this type goes through the helper's
            // getDouble.
            Double::class -> preferenceHelper.getDouble(
                preferenceHelper.sharedPreferences,
                key,
                defaultValue as? Double ?: 0.0
            ) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    var isAutoReadFrontText: Boolean
        get() {
            // Only the first Setting object is consulted; with none stored, the flag reads as
            // false.
            val setting = realm.where(Setting::class.java).findFirst()
            return setting?.autoReadFrontText ?: false
        }
        set(value) {
            // If no Setting object exists, the transaction opens and commits with nothing changed,
            // so the assigned value is lost.
            realm.beginTransaction()
            realm.where(Setting::class.java).findFirst()?.apply {
                this.autoReadFrontText = value
            }
            realm.commitTransaction()
        }

    fun isViewCardAutoScroll(): Boolean {
        val setting = realm.where(Setting::class.java).findFirst()
        return setting?.viewCardAutoScroll ?: false
    }

    fun isNotificationRemindEnabled(): Boolean {
        val setting = realm.where(Setting::class.java).findFirst()
        return setting?.isNotificationRemindEnabled ?: false
    }

    /**
     * Premium state is kept in SharedPreferences, not in the Realm Setting object, and reads as
     * false until it is stored.
     */
    fun isPremiumEnabled(): Boolean {
        return readPreference("key_premium", false)
    }

    var isShowBackSideFirst: Boolean
        get() {
            val setting = realm.where(Setting::class.java).findFirst()
            return setting?.showBackSideFirst ?: false
        }
        set(value) {
            realm.beginTransaction()
            realm.where(Setting::class.java).findFirst()?.apply {
                showBackSideFirst = value
            }
            realm.commitTransaction()
        }

    val isTapToRead: Boolean
        get() {
            return readPreference("key_tap_to_read", false)
        }

    /**
     * A card counts when its nextReview is strictly before now and its setId belongs to a set with
     * remind set to true; for example, with now at 1000, a card at 999 in a reminding set counts,
     * while one at 1000 or one in a non-reminding set does not.
     */
    fun countDueCards(): Long {

        val query = realm.where(Card::class.java).apply {
            this.lessThan("nextReview", System.currentTimeMillis())
        }

        // Sets are fetched separately because the card query filters on setId only, so their ids
        // are collected into an array for the in clause.
        val remindSets = realm.where(Set::class.java).equalTo("remind", true).findAll()

        val remindSetIds = remindSets.map {
            it.id
        }.toTypedArray()

        query.`in`("setId", remindSetIds)

        return query.count()
    }

    fun setCardSortMode(value: String) {
        realm.beginTransaction()
        // Like the other setters, this writes nothing when no Setting object exists.
        realm.where(Setting::class.java).findFirst()?.apply {
            cardSortMode = value
        }
        realm.commitTransaction()
    }

    fun setForgetBehavior(value: String) {
        realm.beginTransaction()
        realm.where(Setting::class.java).findFirst()?.apply {
            forgetBehavior = value
        }
        realm.commitTransaction()
    }

    fun setGroupSortMode(value: String) {
        realm.beginTransaction()
        realm.where(Setting::class.java).findFirst()?.apply {
            groupSortMode = value
        }
        realm.commitTransaction()
    }

    fun setSetSortMode(value: String) {
        realm.beginTransaction()
        realm.where(Setting::class.java).findFirst()?.apply {
            setSortMode = value
        }
        realm.commitTransaction()

    }

    /**
     * Only three keys have their own branch; "sort_date_desc", the default stored mode, and any
     * unknown key fall through to newest added first.
     */
    fun queryGroupsSorted(key: String): RealmResults<Group> {
        return when (key) {
            "sort_name_asc" -> realm.where(Group::class.java).findAll().sort("name", Sort.ASCENDING)
            "sort_name_desc" -> realm.where(Group::class.java).findAll().sort("name", Sort.DESCENDING)
            "sort_date_asc" -> realm.where(Group::class.java).findAll().sort("addedDate", Sort.ASCENDING)
            else -> realm.where(Group::class.java).findAll().sort("addedDate", Sort.DESCENDING)
        }
    }

    /**
     * Uses the same key handling as queryGroupsSorted, limited to sets whose groupId matches; an
     * unmatched groupId yields empty results.
     */
    fun querySetsSorted(
        key: String,
        groupId: String
    ): RealmResults<Set> {
        return when (key) {
            "sort_name_asc" -> realm.where(Set::class.java).equalTo("groupId", groupId)
                .findAll().sort("name", Sort.ASCENDING)
            "sort_name_desc" -> realm.where(Set::class.java).equalTo("groupId", groupId)
                .findAll().sort("name", Sort.DESCENDING)
            "sort_date_asc" -> realm.where(Set::class.java).equalTo("groupId", groupId)
                .findAll().sort("addedDate", Sort.ASCENDING)
            else -> realm.where(Set::class.java).equalTo("groupId", groupId)
                .findAll().sort("addedDate", Sort.DESCENDING)
        }
    }

    /**
     * Returns null when no card has this id; the same holds for findGroupById and findSetById.
     */
    fun findCardById(cardId: String): Card? {
        return realm.where(Card::class.java).equalTo("id", cardId).findFirst()
    }

    fun queryCardsInBox(box: Int): RealmResults<Card> {
        return realm.where(Card::class.java).equalTo("box", box).findAll()
    }

    /**
     * The list is copied into an array because Realm's in filter takes an array.
     */
    fun queryCardsByIds(cardIds: ArrayList<String>): RealmResults<Card> {
        return realm.where(Card::class.java).`in`("id", cardIds.toTypedArray()).findAll()
    }

    fun queryCardsByGroup(groupId: String): RealmResults<Card> {
        return realm.where(Card::class.java).equalTo("groupId", groupId).findAll()
    }

    fun queryCardsBySet(setId: String): RealmResults<Card> {
        return realm.where(Card::class.java).equalTo("setId", setId).findAll()
    }

    fun findGroupById(groupId: String): Group? {
        return realm.where(Group::class.java).equalTo("id", groupId).findFirst()
    }

    fun findSetById(setId: String): Set? {
        return realm.where(Set::class.java).equalTo("id", setId).findFirst()
    }

    fun getCardAutoScrollSpeed(): Long {
        return realm.where(Setting::class.java).findFirst()?.viewCardAutoScrollSpeed ?: 3000L
    }

    /**
     * When no Setting object exists, text sizes default to 35 for main text and 20 for sub text,
     * on the front and back alike.
     */
    val backMainTextSize: Int
        get() {
            return realm.where(Setting::class.java).findFirst()?.backMainTextSize ?: 35
        }

    val backSubTextSize: Int
        get() {
            return realm.where(Setting::class.java).findFirst()?.backSubTextSize ?: 20
        }

    /**
     * Index 0 holds box 1's frequency and index 9 holds box 10's; without a Setting object the
     * array is 1, 2, 3, 5, 8, 13, 21, 34, 55, 89.
     */
    fun getBoxFrequencies(): Array<Int> {
        val setting = realm.where(Setting::class.java).findFirst()
        return arrayOf(
            setting?.box1Frequency ?: 1, // fibo
            setting?.box2Frequency ?: 2,
            setting?.box3Frequency ?: 3,
            setting?.box4Frequency ?: 5,
            setting?.box5Frequency ?: 8,
            setting?.box6Frequency ?: 13,
            setting?.box7Frequency ?: 21,
            setting?.box8Frequency ?: 34,
            setting?.box9Frequency ?: 55,
            setting?.box10Frequency ?: 89
        )
    }

    fun getCardSortMode(): String {
        return realm.where(Setting::class.java).findFirst()?.cardSortMode ?: "sort_date_desc"
    }

    fun getForgetBehavior(): String {
        return realm.where(Setting::class.java).findFirst()?.forgetBehavior ?: "moveToBox1"
    }

    val frontMainTextSize: Int
        get() {
            return realm.where(Setting::class.java).findFirst()?.frontMainTextSize ?: 35
        }

    val frontSubTextSize: Int
        get() {
            return realm.where(Setting::class.java).findFirst()?.frontSubTextSize ?: 20
        }

    val groupSortMode: String
        get() {
            return realm.where(Setting::class.java).findFirst()?.groupSortMode ?: "sort_date_desc"
        }

    val nightMode: Int
        get() {
            // Night mode comes from SharedPreferences, with 0 when the key is absent.
            return readPreference("key_night_mode", 0)
        }

    /**
     * The reminder time defaults to 8:00 when no Setting object exists.
     */
    fun getNotificationRemindHour(): Int {
        return realm.where(Setting::class.java).findFirst()?.notificationRemindHour ?: 8
    }

    fun getNotificationRemindMinute(): Int {
        return realm.where(Setting::class.java).findFirst()?.notificationRemindMinute ?: 0
    }

    val numOfBoxes: Int
        get() {
            // The default of 10 boxes matches the ten entries getBoxFrequencies returns.
            return realm.where(Setting::class.java).findFirst()?.numOfBoxes ?: 10
        }

    /**
     * Counts every card in the given box whose set has remind on; unlike countDueCards, nextReview
     * is not checked, so a box with 4 such cards yields 4 whatever their review times.
     */
    fun countDueCardsInBox(box: Int): Long {
        val query = realm.where(Card::class.java).apply {
            this.equalTo("box", box)
        }
        val remindSets = realm.where(Set::class.java).equalTo("remind", true).findAll()

        val remindSetIds = remindSets.map {
            it.id
        }.toTypedArray()

        query.`in`("setId", remindSetIds)

        return query.count()
    }

    fun getSetSortMode(): String {
        return realm.where(Setting::class.java).findFirst()?.setSortMode ?: "sort_date_desc"
    }

    fun incrementRight(card: Card) {
        // Realm allows changes to a managed object only inside a transaction, so the counter
        // update is wrapped in one; card must belong to this realm.
        realm.beginTransaction()
        card.right += 1
        realm.commitTransaction()
    }

    fun incrementWrong(card: Card) {
        realm.beginTransaction()
        card.wrong += 1
        realm.commitTransaction()
    }


}
