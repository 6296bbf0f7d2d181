/*
 * Starts app screens with explicit intents. Each open method reads the current activity from a
 * weak reference, adds its arguments as string-keyed extras and calls startActivity. If no
 * activity is held, nothing starts. Two methods do more than start a screen: openCardViewing
 * shuffles the given card ID list, and openHowToPlay writes a settings flag through the
 * repository's Realm first.
 */
package app.di;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import data.SettingsRepository;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import net.zalrenor.app.data.models.Setting;
import net.zalrenor.app.features.cardlisting.CardListActivity;
import net.zalrenor.app.features.cardreviewbasic.CardReviewBasicActivity;
import net.zalrenor.app.features.cardreviewdefinition.CardReviewDefinitionActivity;
import net.zalrenor.app.features.cardreviewresult.CardReviewResultActivity;
import net.zalrenor.app.features.cardreviewwriting.CardReviewWritingActivity;
import net.zalrenor.app.features.cardupdating.CardUpdatingActivity;
import net.zalrenor.app.features.cardviewing.CardViewingActivity;
import net.zalrenor.app.features.groupadding.GroupAddingActivity;
import net.zalrenor.app.features.howitworks.How2PlayActivity;
import net.zalrenor.app.features.setadding.SetAddingActivity;
import net.zalrenor.app.features.setlisting.SetListActivity;

public class Navigator {

    /**
     * Only openHowToPlay reads this, and it uses the repository's realm directly.
     */
    public final SettingsRepository dataRepository;

    /**
     * Starts out empty, so every open method does nothing until a caller assigns the current
     * activity. Because the reference is weak, it does not keep a destroyed activity alive.
     */
    public WeakReference<AppCompatActivity> activityRef = new WeakReference<>(null);

    public Navigator(SettingsRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    public final void openCardListScreen(String groupId, String setId) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardListActivity.class);
            intent.putExtra("extra_group_id", groupId);
            intent.putExtra("extra_set_id", setId);
            activity.startActivity(intent);
        }
    }

    /**
     * Passing the boxed Boolean values selects the Serializable overload of putExtra, so a null
     * argument is stored as null instead of failing during unboxing.
     */
    public final void openCardReviewBasic(Boolean practiceManually, ArrayList<String> cardIds, Boolean isMultiSet) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardReviewBasicActivity.class);
            intent.putStringArrayListExtra("extra_card_ids", cardIds);
            intent.putExtra("EXTRA_PRACTICE_MANUALLY", practiceManually);
            intent.putExtra("extra_multi_set", isMultiSet);
            activity.startActivity(intent);
        }
    }

    /**
     * Uses the same keys as openCardReviewBasic, but isMultiSet is a primitive here, so it goes
     * through the boolean overload and cannot be null.
     */
    public final void openCardReviewDefinition(Boolean practiceManually, ArrayList<String> cardIds, boolean isMultiSet) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardReviewDefinitionActivity.class);
            intent.putStringArrayListExtra("extra_card_ids", cardIds);
            intent.putExtra("EXTRA_PRACTICE_MANUALLY", practiceManually);
            intent.putExtra("extra_multi_set", isMultiSet);
            activity.startActivity(intent);
        }
    }

    /**
     * The answer list and the card ID list are passed as given, with no check that their lengths
     * match.
     */
    public final void openCardReviewResult(ArrayList<Integer> answers, ArrayList<String> cardIds, int reviewMode) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardReviewResultActivity.class);
            intent.putStringArrayListExtra("extra_card_ids", cardIds);
            intent.putIntegerArrayListExtra("extra_answers", answers);
            intent.putExtra("extra_review_mode", reviewMode);
            activity.startActivity(intent);
        }
    }

    /**
     * Uses the same extra keys and overload behaviour as openCardReviewBasic, but targets the
     * writing review screen.
     */
    public final void openCardReviewWriting(Boolean practiceManually, ArrayList<String> cardIds, Boolean isMultiSet) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardReviewWritingActivity.class);
            intent.putStringArrayListExtra("extra_card_ids", cardIds);
            intent.putExtra("EXTRA_PRACTICE_MANUALLY", practiceManually);
            intent.putExtra("extra_multi_set", isMultiSet);
            activity.startActivity(intent);
        }
    }

    public final void openCardUpdating(String cardId) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardUpdatingActivity.class);
            intent.putExtra("extra_card_id", cardId);
            activity.startActivity(intent);
        }
    }

    /**
     * Shuffles cardIds in place before checking for an activity, so the caller's list is reordered
     * even when nothing starts; for example [a, b, c] might become [c, a, b]. A null list throws
     * on isEmpty. currentViewingCardId is passed unchanged, and shouldShowCardInfo goes under the
     * extra_show_next_review_date key.
     */
    public final void openCardViewing(String currentViewingCardId, ArrayList<String> cardIds,
                                boolean isMultiSet, boolean shouldShowCardInfo){
        if (!cardIds.isEmpty()) {
            Collections.shuffle(cardIds);
        }
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, CardViewingActivity.class);
            intent.putExtra("extra_card_id", currentViewingCardId);
            intent.putExtra("extra_multi_set", isMultiSet);
            intent.putExtra("extra_show_next_review_date", shouldShowCardInfo);
            intent.putStringArrayListExtra("extra_card_ids", cardIds);
            activity.startActivity(intent);
        }
    }

    /**
     * Takes no group ID and always sets openAfterCreated to false.
     */
    public final void openGroupAdding() {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, GroupAddingActivity.class);
            intent.putExtra("openAfterCreated", false);
            activity.startActivity(intent);
        }
    }

    /**
     * When an activity is present, sets the instruction-read flag on the first Setting row inside
     * a Realm write transaction before starting the screen. If no row exists, the transaction
     * commits with no change. This must run on the thread that owns the repository's Realm
     * instance. fromIntro is sent as extra_allow_skip.
     */
    public final void openHowToPlay(boolean fromIntro) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            // mark the instructions as read inside a transaction
            SettingsRepository repository = this.dataRepository;
            repository.realm.beginTransaction();
            Realm realm = repository.realm;
            Setting setting = realm.where(Setting.class).findFirst();
            if (setting != null) {
                setting.setInstructionRead(true);
            }
            repository.realm.commitTransaction();
            Intent intent = new Intent(activity, How2PlayActivity.class);
            intent.putExtra("extra_allow_skip", fromIntro);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes the group ID and sets openAfterCreated to false.
     */
    public final void openSetAdding(String groupId) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, SetAddingActivity.class);
            intent.putExtra("extra_group_id", groupId);
            intent.putExtra("openAfterCreated", false);
            activity.startActivity(intent);
        }
    }

    public final void openSetList(String groupId) {
        AppCompatActivity activity = activityRef.get();
        if (activity != null){
            Intent intent = new Intent(activity, SetListActivity.class);
            intent.putExtra("extra_group_id", groupId);
            activity.startActivity(intent);
        }
    }
}
