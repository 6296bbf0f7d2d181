/*
 * Lets the user view and change app settings: the text size of the four card labels, tap-to-read,
 * app language, theme, number of boxes and their repeat frequencies, what happens to a forgotten
 * card, the reminder and night mode. Every value is read from the SettingsRepository that
 * getDataRepository returns. initViews wires the controls that need setting up only once, and
 * onResume re-reads every displayed value each time the screen comes back. Font sizes are written
 * here inside Realm transactions, while most dialog actions are handed to listener objects built
 * with this activity. The public update methods and getters re-read the repository or expose
 * labels so those labels can be refreshed from outside this class.
 */
package net.zalrenor.app.features.appsettings;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.jakewharton.processphoenix.ProcessPhoenix;

import net.zalrenor.app.data.models.Setting;
import net.zalrenor.app.features.dropbox.DropboxActivity;

import data.SettingsRepository;
import app.settings.ui.BoxCountUpdater;
import app.settings.ui.DecrementBoxCountListener;
import app.settings.ui.IncrementBoxCountListener;
import app.settings.ui.LanguageSelectListener;
import app.settings.ui.MoveToBox1Listener;
import app.settings.ui.MoveToPreviousBoxListener;
import app.settings.ui.NightModeClickListener;
import app.settings.ui.RemindSwitchListener;
import app.settings.ui.RemindTimeClickListener;
import app.settings.ui.SaveBoxFrequenciesListener;
import app.settings.ui.SettingsActivityBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import net.zalrenor.flashcardmaker.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import preferences.PreferenceHelper;
import androidx.core.content.ContextCompat;
import localization.LocaleManager;
import localization.LocaleUtils;

/**
 * The activity is itself the seek-bar listener, so all four size bars share one set of callbacks
 * and are told apart by view id.
 */
public final class AppSettingsActivity extends SettingsActivityBase implements SeekBar
        .OnSeekBarChangeListener {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.cbTapToRead)
    public CheckBox cbTapToRead;

    @BindView(R.id.sbFrontMain)
    public AppCompatSeekBar sbFrontMain;

    @BindView(R.id.sbFrontSub)
    public AppCompatSeekBar sbFrontSub;

    @BindView(R.id.sbBackMain)
    public AppCompatSeekBar sbBackMain;

    @BindView(R.id.sbBackSub)
    public AppCompatSeekBar sbBackSub;

    @BindView(R.id.tvFrontMain)
    public TextView tvFrontMain;

    @BindView(R.id.tvFrontSub)
    public TextView tvFrontSub;

    @BindView(R.id.tvBackMain)
    public TextView tvBackMain;

    @BindView(R.id.tvBackSub)
    public TextView tvBackSub;

    @BindView(R.id.laLeitnerNotification)
    public LinearLayout laLeitnerNotification;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tvReminderStatus)
    public TextView tvReminderStatus;

    @BindView(R.id.cvTheme)
    public View cvTheme;

    @BindView(R.id.tvTheme)
    public View tvTheme;

    @BindView(R.id.laNightMode)
    public LinearLayout laNightMode;

    @BindView(R.id.tvSelectedLanguage)
    public TextView tvSelectedLanguage;

    @BindView(R.id.laLanguage)
    public View laLanguage;

    @BindView(R.id.tvNightModeValue)
    public TextView tvNightModeValue;

    /**
     * Used by OnThemes to store the chosen theme index.
     */
    public PreferenceHelper preferenceHelper;

    /**
     * Built in the field initializer with this activity as its context, so it is non-null from
     * construction onward.
     */
    public final LocaleManager localeManager = new LocaleManager(this);

    @BindView(R.id.tvForgetBehavior)
    public TextView tvForgetBehavior;

    @BindView(R.id.tvNumOfBox)
    public TextView tvNumOfBox;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Left empty because the listeners are attached in initViews, onResume and the dialog methods
     * instead.
     */
    @Override
    public void initListeners() {
    }

    /**
     * Nothing is saved while the thumb moves; the size is stored once, when the drag ends, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // ignored
    }

    /**
     * Runs when a drag on any of the four size bars ends. For example, releasing the front-main
     * bar at 6 first raises it to 10, then stores 10 as the front main size and applies 10 sp to
     * its preview label.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Check for minimum size
        if (seekBar.getProgress() < 10) seekBar.setProgress(10);

        SettingsRepository dataRepository = getDataRepository();
        int newValue = seekBar.getProgress();

        // Each branch writes one size inside its own Realm transaction. If no Setting row exists,
        // an empty transaction commits and the label keeps the stored size. The label is then
        // re-read from the repository rather than taken from newValue.
        switch (seekBar.getId()) {
            case R.id.sbFrontMain: {
                // Realm only allows a managed object to be changed inside a write transaction, so
                // begin, set and commit must stay together.
                dataRepository.realm.beginTransaction();
                // Settings are kept in the first Setting row only; the other rows, if any, are
                // never touched here.
                Setting setting = dataRepository.realm.where(Setting.class).findFirst();
                if (setting != null) {
                    setting.setFrontMainTextSize(newValue);
                }
                dataRepository.realm.commitTransaction();
                // COMPLEX_UNIT_SP makes the preview use scaled pixels, so the seek-bar value is
                // read as an sp size.
                tvFrontMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getFrontMainTextSize());
                break;
            }
            case R.id.sbFrontSub: {
                dataRepository.realm.beginTransaction();
                Setting setting = dataRepository.realm.where(Setting.class).findFirst();
                if (setting != null) {
                    setting.setFrontSubTextSize(newValue);
                }
                dataRepository.realm.commitTransaction();
                tvFrontSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getFrontSubTextSize());
                break;
            }
            case R.id.sbBackMain: {
                dataRepository.realm.beginTransaction();
                Setting setting = dataRepository.realm.where(Setting.class).findFirst();
                if (setting != null) {
                    setting.setBackMainTextSize(newValue);
                }
                dataRepository.realm.commitTransaction();
                tvBackMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getBackMainTextSize());
                break;
            }
            case R.id.sbBackSub: {
                dataRepository.realm.beginTransaction();
                Setting setting = dataRepository.realm.where(Setting.class).findFirst();
                if (setting != null) {
                    setting.setBackSubTextSize(newValue);
                }
                dataRepository.realm.commitTransaction();
                tvBackSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getBackSubTextSize());
                break;
            }
        }
    }

    @Override
    public void initViews() {
        // The toolbar's navigation icon closes the screen.
        toolbar.setNavigationOnClickListener((view) -> finish());
        // The checkbox starts from the stored state, and each click writes the new state straight
        // to preferences.
        cbTapToRead.setChecked(getDataRepository().isTapToRead());
        cbTapToRead.setOnClickListener((view) -> {
            SettingsRepository dataRepository = getDataRepository();
            // CompoundButton toggles before calling the click listener, so isChecked already holds
            // the state the user just chose.
            boolean isTapToRead = cbTapToRead.isChecked();
            dataRepository.preferences.putBoolean("key_tap_to_read", isTapToRead);
        });

        laLanguage.setOnClickListener((view) -> {
            // A new dialog and a fresh inflated view are made on every tap, so no state carries
            // over between openings.
            AlertDialog languageAlertDialog = new AlertDialog.Builder(this)
                    .create();

            LayoutInflater layoutInflater = getLayoutInflater();

            View languageView = layoutInflater.inflate(R.layout.languages_dialog, null);

            TextView tvEnglish = languageView.findViewById(R.id.tvEnglish);
            TextView tvVietnamese = languageView.findViewById(R.id.tvVietnamese);
            TextView tvGerman = languageView.findViewById(R.id.tvGerman);
            TextView tvSpanish = languageView.findViewById(R.id.tvSpanish);
            TextView tvFrench = languageView.findViewById(R.id.tvFrench);
            TextView tvItalian = languageView.findViewById(R.id.tvItalian);
            TextView tvIndo = languageView.findViewById(R.id.tvIndo);
            TextView tvRussian = languageView.findViewById(R.id.tvRussian);
            TextView tvJapanese = languageView.findViewById(R.id.tvJapanese);
            TextView tvKorean = languageView.findViewById(R.id.tvKorean);
            TextView tvFilipino = languageView.findViewById(R.id.tvFilipino);
            TextView tvPortugal = languageView.findViewById(R.id.tvPortugal);
            TextView tvThai = languageView.findViewById(R.id.tvThai);
            TextView tvChinese = languageView.findViewById(R.id.tvChinese);
            TextView tvHindi = languageView.findViewById(R.id.tvHindi);

            // One listener instance serves all fifteen language rows, so any per-language
            // behaviour must come from the clicked view it is given. It also holds the dialog it
            // belongs to.
            View.OnClickListener listener = new LanguageSelectListener(this, languageAlertDialog);

            tvEnglish.setOnClickListener(listener);
            tvVietnamese.setOnClickListener(listener);
            tvGerman.setOnClickListener(listener);
            tvSpanish.setOnClickListener(listener);
            tvFrench.setOnClickListener(listener);
            tvItalian.setOnClickListener(listener);
            tvIndo.setOnClickListener(listener);
            tvRussian.setOnClickListener(listener);
            tvJapanese.setOnClickListener(listener);
            tvKorean.setOnClickListener(listener);
            tvFilipino.setOnClickListener(listener);
            tvPortugal.setOnClickListener(listener);
            tvThai.setOnClickListener(listener);
            tvChinese.setOnClickListener(listener);
            tvHindi.setOnClickListener(listener);

            CardView laRoot = languageView.findViewById(R.id.laRoot);
            // The card is tinted with the primary colour, and the window background is made
            // transparent below so that only the card shows, not the default dialog frame.
            laRoot.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

            languageAlertDialog.setView(languageView);
            // Tapping outside the card cancels the dialog without choosing a language.
            languageAlertDialog.setCanceledOnTouchOutside(true);
            if (languageAlertDialog.getWindow() != null) {
                languageAlertDialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            languageAlertDialog.show();
        });

        // Current language: the saved one, or the default one (which then gets saved)
        Objects.requireNonNull(getLocaleManager());
        Locale currentLanguage = LocaleUtils.getDefaultLanguage(this);
        Locale savedLanguage = LocaleUtils.getLanguage(this);
        if (savedLanguage != null) {
            currentLanguage = savedLanguage;
        } else {
            // Saving the default here means later reads find a saved language. For example, on a
            // first run with no saved value, the default locale is stored and shown.
            LocaleUtils.setLanguage(this, currentLanguage);
        }

        // Capitalize the first letter of the language name
        String displayLanguage = currentLanguage.getDisplayLanguage();
        Locale defaultLocale = Locale.getDefault();
        // An empty name is skipped, since charAt(0) would throw on it.
        if (displayLanguage.length() > 0) {
            char firstChar = displayLanguage.charAt(0);
            if (Character.isLowerCase(firstChar)) {
                StringBuilder builder = new StringBuilder();
                char titleChar = Character.toTitleCase(firstChar);
                // Title case and upper case differ only for a few digraph letters; for those the
                // title form is used. Otherwise a locale-aware upper-casing of the first character
                // is applied.
                if (titleChar != Character.toUpperCase(firstChar)) {
                    builder.append(titleChar);
                } else {
                    builder.append(displayLanguage.substring(0, 1).toUpperCase(defaultLocale));
                }
                displayLanguage = builder.append(displayLanguage.substring(1)).toString();
            }
        }
        tvSelectedLanguage.setText(displayLanguage);
    }

    @OnClick
    public void OnThemes(View view) {
        // Each theme view's tag must hold its integer index; a missing tag throws a
        // NullPointerException and a non-numeric tag throws a NumberFormatException.
        int themeIndex = Integer.parseInt(view.getTag().toString());

        preferenceHelper.putInt("currentTheme", themeIndex);
        // ProcessPhoenix restarts the whole app process, so the newly stored theme is applied from
        // launch rather than only to this screen.
        ProcessPhoenix.triggerRebirth(this);
    }

    @OnClick
    public void onBackup() {
        Intent dropboxIntent = new Intent(this, DropboxActivity.class);
        startActivity(dropboxIntent);
    }

    /**
     * Replacing a view here affects later calls to updateThemeVisibility only; the old view keeps
     * whatever state was already set on it.
     */
    public void setCvTheme(View cvTheme) {
        this.cvTheme = cvTheme;
    }

    /**
     * A listener attached by initViews stays on the old view, so the new one gets no click handler
     * from this class.
     */
    public void setLaLanguage(View laLanguage) {
        this.laLanguage = laLanguage;
    }

    public void setTvTheme(View tvTheme) {
        this.tvTheme = tvTheme;
    }

    @OnClick
    public void onBoxConfigurationMenu() {
        // Opens the box setup dialog. The add, minus and update buttons all share one counter and
        // one frequencies array.
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_setting_boxes, null,
                false, false, false,
                false);

        // This local variable hides the field of the same name: it is the dialog's count label,
        // not the one on the settings screen.
        TextView tvNumOfBox = dialog.findViewById(R.id.tvNumOfBox);
        LinearLayout laBoxRepeatContent = dialog.findViewById(R.id.laBoxRepeatContent);
        ImageButton btnAdd = dialog.findViewById(R.id.btnAdd);
        ImageButton btnMinus = dialog.findViewById(R.id.btnMinute);
        MaterialButton btnUpdate = dialog.findViewById(R.id.btnUpdate);
        // A mutable holder lets the increment, decrement and save listeners all see and change the
        // same box count.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = getDataRepository().getNumOfBoxes();

        List<TextView> boxViews = new ArrayList<>();
        // The same array instance is passed to both the updater and the save listener, so they
        // read and write the same frequencies.
        Integer[] boxFrequencies = getDataRepository().getBoxFrequencies();
        BoxCountUpdater updater = new BoxCountUpdater(this, tvNumOfBox, laBoxRepeatContent,
                boxViews, boxFrequencies);

        // The box rows are drawn for the stored count before any button can change it.
        updater.updateBoxes(counter.element);

        btnAdd.setOnClickListener(new IncrementBoxCountListener(counter, updater));

        btnMinus.setOnClickListener(new DecrementBoxCountListener(counter, updater));

        btnUpdate.setOnClickListener(new SaveBoxFrequenciesListener(this,
                counter, boxFrequencies, boxViews, dialog));

        dialog.show();
    }

    @OnClick
    public void onForgetBehaviorMenu() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_setting_forget_behavior, null,
                false, false, false,
                false);

        RadioButton rbFirstBox = dialog.findViewById(R.id.rbFirstBox);
        RadioButton rbPrevBox = dialog.findViewById(R.id.rbPrevBox);

        // Only the two known values check a radio button; any other value leaves both unchecked.
        String forgetBehavior = getDataRepository().getForgetBehavior();

        switch (forgetBehavior) {
            case "moveToBox1":
                rbFirstBox.setChecked(true);
                break;
            case "moveToPreviousBox":
                rbPrevBox.setChecked(true);
                break;
        }

        rbFirstBox.setOnClickListener(new MoveToBox1Listener(this));

        rbPrevBox.setOnClickListener(new MoveToPreviousBoxListener(this));

        dialog.show();
    }

    @Override
    public void onResume() {
        // The base class's resume runs first; then every label is re-read so changes made in
        // dialogs or on other screens show up.
        super.onResume();

        updateReminderStatus(getDataRepository().isNotificationRemindEnabled());

        updateForgetBehaviorText();

        updateNumOfBoxText();

        // The progress values are set before the listener is attached below. Resetting them on
        // every resume keeps the bars in step with the stored sizes.
        sbBackMain.setProgress(getDataRepository().getBackMainTextSize());
        sbBackSub.setProgress(getDataRepository().getBackSubTextSize());
        sbFrontMain.setProgress(getDataRepository().getFrontMainTextSize());
        sbFrontSub.setProgress(getDataRepository().getFrontSubTextSize());

        tvFrontMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getFrontMainTextSize());
        tvFrontSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getFrontSubTextSize());
        tvBackMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getBackMainTextSize());
        tvBackSub.setTextSize(TypedValue.COMPLEX_UNIT_SP, getDataRepository().getBackSubTextSize());

        // The same object handles all four bars; attaching it again on each resume just replaces
        // the earlier reference.
        sbFrontMain.setOnSeekBarChangeListener(this);
        sbFrontSub.setOnSeekBarChangeListener(this);
        sbBackMain.setOnSeekBarChangeListener(this);
        sbBackSub.setOnSeekBarChangeListener(this);

        updateThemeVisibility();

        // Stored night mode 0, 1 or 2 maps to no, yes or follow-system; any other value leaves the
        // previous text in place.
        switch (getDataRepository().getNightMode()) {
            case 0:
                tvNightModeValue.setText(getString(R.string.no));
                break;
            case 1:
                tvNightModeValue.setText(getString(R.string.yes));
                break;
            case 2:
                tvNightModeValue.setText(getString(R.string.follow_system));
                break;
        }

        // A new listener replaces the previous one on every resume.
        laNightMode.setOnClickListener(new NightModeClickListener(this));
    }

    @OnClick
    public void onReminder() {
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_setting_reminder, null,
                false, false, false,
                false);

        SwitchCompat cbRemind = dialog.findViewById(R.id.cbRemind);
        TextView tvRemindTime = dialog.findViewById(R.id.tvRemindTime);

        cbRemind.setChecked(getDataRepository().isNotificationRemindEnabled());
        // The switch's own text mirrors its checked state, using the same on and off strings as
        // the status label on the screen.
        cbRemind.setText(getString((cbRemind.isChecked()) ? R.string.is_on : R.string.is_off));
        cbRemind.setOnClickListener(new RemindSwitchListener(this, cbRemind));

        int hour = getDataRepository().getNotificationRemindHour();
        int minute = getDataRepository().getNotificationRemindMinute();

        // Hour and minute are passed as plain ints to the format string.
        tvRemindTime.setText(getString(R.string.setting_remind_time, hour, minute));
        tvRemindTime.setOnClickListener(new RemindTimeClickListener(this, tvRemindTime));

        dialog.show();
    }

    /**
     * Writes to the screen's count label field, not to the dialog's local label.
     */
    public void updateNumOfBoxText() {
        tvNumOfBox.setText(getString(R.string.setting_num_of_boxes,
                getDataRepository().getNumOfBoxes()));
    }

    public void updateForgetBehaviorText() {
        String behavior = getDataRepository().getForgetBehavior();

        // Only the two known behaviour values change the label; any other value leaves its
        // previous text.
        switch (behavior) {
            case "moveToBox1":
                tvForgetBehavior.setText(getString(R.string.setting_move_to_box1));
                break;
            case "moveToPreviousBox":
                tvForgetBehavior.setText(getString(R.string.setting_move_to_prev));
                break;
        }
    }

    /**
     * Takes the flag as a parameter instead of reading the repository, so the caller chooses which
     * state to show.
     */
    public void updateReminderStatus(boolean isEnabled) {
        tvReminderStatus.setText(getString((isEnabled) ? R.string.is_on : R.string.is_off));
    }

    /**
     * Theme choices are hidden while the system UI is in night mode. For example, a uiMode of 0x21
     * masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so both views are set to GONE;
     * 0x11 gives 0x10, so both are shown.
     */
    public void updateThemeVisibility() {
        Configuration config = getResources().getConfiguration();
        if (config != null && (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES) {
            cvTheme.setVisibility(View.GONE);
            tvTheme.setVisibility(View.GONE);
        } else {
            cvTheme.setVisibility(View.VISIBLE);
            tvTheme.setVisibility(View.VISIBLE);
        }
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    /**
     * Exposes the night-mode label so it can be updated from outside this class.
     */
    public TextView getTvNightModeValue() {
        return tvNightModeValue;
    }
}
