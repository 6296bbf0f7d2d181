/*
 * Looks up every required view of the settings layout from a source view, casts each to its
 * expected widget type and stores it on the settings activity, then attaches debounced click
 * listeners that forward taps to the activity's handlers. Views that only carry a listener are
 * kept in this binding's own fields, because unbind needs them to detach those listeners. The
 * constructor must run against the inflated layout before the activity reads any bound field.
 * unbind reverses the binding by nulling the activity's view fields and the stored listener views,
 * and it may be called only once.
 */
package net.zalrenor.app.features.appsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

/**
 * Implements Unbinder, whose unbind undoes everything the constructor sets up.
 */
public final class AppSettingsActivity_ViewBinding
        implements Unbinder {
    /**
     * Views kept only so unbind can detach the listeners set here. Each is assigned in the
     * constructor just before its listener, so all fourteen are non-null between construction and
     * unbind.
     */
    public View viewLeitnerNotification;
    public View viewLeitnerConfig;
    public View viewLeitnerForget;
    public View viewBackupDropbox;
    /**
     * One field per theme swatch; all ten get identical listeners that call OnThemes.
     */
    public View viewTheme1;
    public View viewTheme2;
    public View viewTheme3;
    public View viewTheme4;
    public View viewTheme5;
    public View viewTheme6;
    public View viewTheme7;
    public View viewTheme8;
    public View viewTheme9;
    public View viewTheme10;

    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    public AppSettingsActivity target;

    /**
     * findRequiredView throws IllegalStateException naming the quoted field or method if the id is
     * absent from source, and castView throws if the view is not the stated class. A layout
     * mismatch therefore fails here rather than later as a null or wrong-typed field on the
     * activity.
     */
    public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.castView(Utils.findRequiredView(source,  R.id.toolbar, "field 'toolbar'"),  R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sbBackMain = Utils.castView(Utils.findRequiredView(source, R.id.sbBackMain, "field 'sbBackMain'"),  R.id.sbBackMain, "field 'sbBackMain'", AppCompatSeekBar.class);
        target.sbBackSub = Utils.castView(Utils.findRequiredView(source,  R.id.sbBackSub, "field 'sbBackSub'"),  R.id.sbBackSub, "field 'sbBackSub'", AppCompatSeekBar.class);
        target.sbFrontMain = Utils.castView(Utils.findRequiredView(source,  R.id.sbFrontMain, "field 'sbFrontMain'"),  R.id.sbFrontMain, "field 'sbFrontMain'", AppCompatSeekBar.class);
        target.sbFrontSub = Utils.castView(Utils.findRequiredView(source,  R.id.sbFrontSub, "field 'sbFrontSub'"),  R.id.sbFrontSub, "field 'sbFrontSub'", AppCompatSeekBar.class);
        target.tvFrontMain = Utils.castView(Utils.findRequiredView(source,  R.id.tvFrontMain, "field 'tvFrontMain'"),  R.id.tvFrontMain, "field 'tvFrontMain'", TextView.class);
        target.tvFrontSub = Utils.castView(Utils.findRequiredView(source,  R.id.tvFrontSub, "field 'tvFrontSub'"),  R.id.tvFrontSub, "field 'tvFrontSub'", TextView.class);
        target.tvBackMain = Utils.castView(Utils.findRequiredView(source,  R.id.tvBackMain, "field 'tvBackMain'"),  R.id.tvBackMain, "field 'tvBackMain'", TextView.class);
        target.tvBackSub = Utils.castView(Utils.findRequiredView(source,  R.id.tvBackSub, "field 'tvBackSub'"),  R.id.tvBackSub, "field 'tvBackSub'", TextView.class);
        target.tvForgetBehavior = Utils.castView(Utils.findRequiredView(source, R.id.tvForgetBehavior, "field 'tvForgetBehavior'"),  R.id.tvForgetBehavior, "field 'tvForgetBehavior'", TextView.class);
        // laLeitnerNotification is both a field and a click target, so one lookup serves both. Its
        // description string names the field and the method, so an error reports both uses.
        View view = Utils.findRequiredView(source,  R.id.laLeitnerNotification, "field 'laLeitnerNotification' and method 'onReminder'");
        target.laLeitnerNotification = Utils.castView(view,  R.id.laLeitnerNotification, "field 'laLeitnerNotification'", LinearLayout.class);
        // Kept apart from the activity field because unbind nulls that field before it detaches
        // listeners.
        this.viewLeitnerNotification = view;
        // The listener captures the final constructor parameter, not this.target. Clearing
        // this.target in unbind does not stop the call; only removing the listener does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReminder();
            }
        });
        target.tvReminderStatus = Utils.castView(Utils.findRequiredView(source, R.id.tvReminderStatus, "field 'tvReminderStatus'"), R.id.tvReminderStatus, "field 'tvReminderStatus'", TextView.class);
        target.tvNumOfBox = Utils.castView(Utils.findRequiredView(source,  R.id.tvNumOfBox, "field 'tvNumOfBox'"),  R.id.tvNumOfBox, "field 'tvNumOfBox'", TextView.class);
        target.cbTapToRead = Utils.castView(Utils.findRequiredView(source, R.id.cbTapToRead, "field 'cbTapToRead'"), R.id.cbTapToRead, "field 'cbTapToRead'", CheckBox.class);
        target.laNightMode = Utils.castView(Utils.findRequiredView(source,  R.id.laNightMode, "field 'laNightMode'"),  R.id.laNightMode, "field 'laNightMode'", LinearLayout.class);
        target.tvNightModeValue = Utils.castView(Utils.findRequiredView(source,  R.id.tvNightModeValue, "field 'tvNightModeValue'"),  R.id.tvNightModeValue, "field 'tvNightModeValue'", TextView.class);
        // laLanguage, cvTheme and tvTheme skip castView, so they receive the plain View from the
        // lookup and are not checked against a widget class.
        target.laLanguage = Utils.findRequiredView(source,  R.id.laLanguage, "field 'laLanguage'");
        target.tvSelectedLanguage = Utils.castView(Utils.findRequiredView(source, R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'"), R.id.tvSelectedLanguage, "field 'tvSelectedLanguage'", TextView.class);
        target.cvTheme = Utils.findRequiredView(source,  R.id.cvTheme, "field 'cvTheme'");
        target.tvTheme = Utils.findRequiredView(source,  R.id.tvTheme, "field 'tvTheme'");
        // From here on, views are bound only for clicks and no activity field holds them, so this
        // binding's fields are their only reference for unbind.
        view = Utils.findRequiredView(source, R.id.laLeitnerConfig, "method 'onBoxConfigurationMenu'");
        this.viewLeitnerConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBoxConfigurationMenu();
            }
        });
        view = Utils.findRequiredView(source, R.id.laLeitnerForget, "method 'onForgetBehaviorMenu'");
        this.viewLeitnerForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgetBehaviorMenu();
            }
        });
        view = Utils.findRequiredView(source, R.id.laBackupDropbox, "method 'onBackup'");
        this.viewBackupDropbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackup();
            }
        });
        // Every swatch forwards to OnThemes with the clicked view v, the only argument that
        // differs between the ten calls. A new swatch needs a field, a lookup with a listener, and
        // an entry in the unbind array.
        view = Utils.findRequiredView(source, R.id.vTheme1,  "method 'OnThemes'");
        this.viewTheme1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme2,  "method 'OnThemes'");
        this.viewTheme2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme3,  "method 'OnThemes'");
        this.viewTheme3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme4,  "method 'OnThemes'");
        this.viewTheme4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme5,  "method 'OnThemes'");
        this.viewTheme5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme6,  "method 'OnThemes'");
        this.viewTheme6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme7,  "method 'OnThemes'");
        this.viewTheme7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme8,  "method 'OnThemes'");
        this.viewTheme8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme9,  "method 'OnThemes'");
        this.viewTheme9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vTheme10,  "method 'OnThemes'");
        this.viewTheme10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnThemes(v);
            }
        });
    }

    /**
     * Runs in order: clears this.target, nulls each activity view field, then detaches and drops
     * every stored listener view.
     */
    @Override
    public void unbind() {
        AppSettingsActivity target = this.target;
        // This check makes a second call throw before the loop below would dereference view fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared through the local copy, so the activity's fields stay reachable below while this
        // binding no longer references the activity.
        this.target = null;
        target.toolbar = null; target.sbBackMain = null; target.sbBackSub = null; target.sbFrontMain = null;
        target.sbFrontSub = null; target.tvFrontMain = null; target.tvFrontSub = null; target.tvBackMain = null;
        target.tvBackSub = null; target.tvForgetBehavior = null; target.laLeitnerNotification = null;
        target.tvReminderStatus = null; target.tvNumOfBox = null; target.cbTapToRead = null; target.laNightMode = null;
        target.tvNightModeValue = null; target.laLanguage = null; target.tvSelectedLanguage = null;
        target.cvTheme = null; target.tvTheme = null;
        // The array is built from the current fields, so each must be non-null here. The check
        // above ensures that, because the constructor sets all fourteen together.
        for (View view : new View[]{viewLeitnerNotification, viewLeitnerConfig, viewLeitnerForget, viewBackupDropbox,
                viewTheme1, viewTheme2, viewTheme3, viewTheme4, viewTheme5, viewTheme6, viewTheme7, viewTheme8,
                viewTheme9, viewTheme10}) {
            // Removing the listener drops the view's hold on the anonymous listener and, through
            // it, on the activity.
            view.setOnClickListener(null);
        }
        viewLeitnerNotification = viewLeitnerConfig = viewLeitnerForget = viewBackupDropbox = null;
        viewTheme1 = viewTheme2 = viewTheme3 = viewTheme4 = viewTheme5 = viewTheme6 = viewTheme7 = viewTheme8 = null;
        viewTheme9 = viewTheme10 = null;
    }
}
