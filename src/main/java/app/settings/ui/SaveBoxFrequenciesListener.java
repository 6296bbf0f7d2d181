/*
 * Saves the box settings dialog after the user confirms. A click opens a confirmation dialog
 * naming the new box count. Confirming stores the count, then stores each box's frequency parsed
 * from the shared edit fields, then moves cards from removed boxes into the last remaining box,
 * each in its own Realm transaction. Afterwards the activity refreshes its box count label and the
 * box settings dialog closes. The counter, frequencies and edits are the same objects
 * BoxCountUpdater and the increment and decrement listeners change.
 */
package app.settings.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import data.SettingsRepository;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Setting;
import net.zalrenor.app.features.appsettings.AppSettingsActivity;
import net.zalrenor.flashcardmaker.R;

public final class SaveBoxFrequenciesListener implements View.OnClickListener {

    public final AppSettingsActivity activity;

    /**
     * Box count set by the increment and decrement buttons; it is read when Done is pressed, not
     * when this listener is built.
     */
    public final Ref.IntRef counter;

    /**
     * Stored frequencies, used as the fallback when an edit field does not hold an integer.
     */
    public final Integer[] frequencies;

    /**
     * EditTexts rebuilt by BoxCountUpdater; entry i holds the frequency field of box i+1.
     */
    public final List edits;

    /**
     * The box settings dialog that is closed once saving finishes.
     */
    public final MaterialDialog dialog;

    public SaveBoxFrequenciesListener(AppSettingsActivity activity, Ref.IntRef counter, Integer[] frequencies,
                               List edits, MaterialDialog dialog) {
        this.activity = activity;
        this.counter = counter;
        this.frequencies = frequencies;
        this.edits = edits;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final MaterialDialog confirmDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(confirmDialog, R.layout.dialog_confirm, null, false, false, false, false);

        TextView tvTitle = confirmDialog.findViewById(R.id.tvTitle);
        TextView tvMessage = confirmDialog.findViewById(R.id.tvMessage);
        Button btnCancel = confirmDialog.findViewById(R.id.btnCancel);
        Button btnDone = confirmDialog.findViewById(R.id.btnDone);

        tvTitle.setText(activity.getString(R.string.setting_change_box_title));
        // The message is formatted with the count at the time of the click.
        tvMessage.setText(activity.getString(R.string.setting_change_box_message, counter.element));

        btnCancel.setOnClickListener(new DismissDialogListener(confirmDialog));

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The confirmation closes before any writes start.
                confirmDialog.dismiss();
                SettingsRepository repository = SaveBoxFrequenciesListener.this.activity.getDataRepository();
                final int boxCount = counter.element;

                repository.realm.beginTransaction();
                Realm realm = repository.realm;
                Setting numOfBoxesSetting = realm.where(Setting.class).findFirst();
                if (numOfBoxesSetting != null) {
                    numOfBoxesSetting.setNumOfBoxes(boxCount);
                }

                repository.realm.commitTransaction();
                // Runs over indices 0 to count-1; edits and frequencies need at least count
                // entries, or get or the array lookup throws.
                Iterator iterator = RangesKt.until(0, counter.element).iterator();

                while(iterator.hasNext()) {
                    int index = ((IntIterator)iterator).nextInt();
                    int value = frequencies[index];

                    try {
                        // Text such as "7" gives 7; "0" and "-1" also parse and are saved as
                        // typed.
                        value = Integer.parseInt(((EditText)edits.get(index)).getText().toString());
                    } catch (Exception ignored) {
                        // keep the previous frequency when the input is not a number
                    }

                    SettingsRepository boxRepository = SaveBoxFrequenciesListener.this.activity.getDataRepository();
                    Realm boxRealm = boxRepository.realm;
                    // This query runs before the transaction below begins, unlike the box count
                    // update above, which queries inside its transaction.
                    Setting setting = boxRealm.where(Setting.class).findFirst();

                    boxRepository.realm.beginTransaction();
                    // Indices 0 to 9 map to the box 1 to box 10 setters; an index of 10 or more
                    // matches no case and commits an empty transaction.
                    switch (index) {
                        case 0:
                            if (setting != null) {
                                setting.setBox1Frequency(value);
                            }
                            break;
                        case 1:
                            if (setting != null) {
                                setting.setBox2Frequency(value);
                            }
                            break;
                        case 2:
                            if (setting != null) {
                                setting.setBox3Frequency(value);
                            }
                            break;
                        case 3:
                            if (setting != null) {
                                setting.setBox4Frequency(value);
                            }
                            break;
                        case 4:
                            if (setting != null) {
                                setting.setBox5Frequency(value);
                            }
                            break;
                        case 5:
                            if (setting != null) {
                                setting.setBox6Frequency(value);
                            }
                            break;
                        case 6:
                            if (setting != null) {
                                setting.setBox7Frequency(value);
                            }
                            break;
                        case 7:
                            if (setting != null) {
                                setting.setBox8Frequency(value);
                            }
                            break;
                        case 8:
                            if (setting != null) {
                                setting.setBox9Frequency(value);
                            }
                            break;
                        case 9:
                            if (setting != null) {
                                setting.setBox10Frequency(value);
                            }
                            break;
                    }
                    boxRepository.realm.commitTransaction();

                }

                repository = SaveBoxFrequenciesListener.this.activity.getDataRepository();
                final int boxValue = counter.element;

                repository.realm.beginTransaction();
                realm = repository.realm;
                RealmQuery<Card> cardQuery = realm.where(Card.class);

                // cards in a box beyond the new box count move to the last box
                String fieldName = "box";

                // Example: with 5 boxes lastBox is 4, so every card whose box is greater than 4
                // gets box 4; lowering from 8 to 5 boxes thus gathers boxes 5 to 7 into box 4.
                long lastBox = boxValue - 1;
                RealmResults<Card> realmResult = cardQuery.greaterThan(fieldName, lastBox).findAll();
                // Throws if the card field "box" is not an integer field. The box count and
                // frequencies are already committed by then.
                // Sets "box" on every matching card in one call, inside the open transaction.
                realmResult.setInt(fieldName, (int) lastBox);

                repository.realm.commitTransaction();
                // The label is refreshed only after every transaction has committed.
                SaveBoxFrequenciesListener.this.activity.updateNumOfBoxText();
                // Dismisses the outer box settings dialog; the confirmation was already closed.
                SaveBoxFrequenciesListener.this.dialog.dismiss();
            }
        });
        confirmDialog.show();
    }
}
