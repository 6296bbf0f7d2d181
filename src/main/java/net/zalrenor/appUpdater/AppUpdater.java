/*
 * Runs checkForUpdateAvailability whenever an observed lifecycle resumes, comparing currentVersion
 * and remoteVersion part by part and showing a dialog from dialog_update. A newer major or minor
 * version gives a mandatory dialog with no ignore button that cannot be cancelled. A newer patch
 * gives an optional, cancelable dialog with ignore, guarded by updateDialogShown. openPlayStore
 * opens the store listing for packageName.
 */
package net.zalrenor.appUpdater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import net.zalrenor.flashcardmaker.R;

import updater.IgnoreClickListener;
import updater.MandatoryUpdateListener;
import updater.NegativeClickListener;
import updater.PositiveClickListener;

/**
 * Compares the installed version with the latest one and shows a dialog asking the user to upgrade.
 */
public final class AppUpdater implements LifecycleObserver {
    public final AppCompatActivity activity;
    public final String appName;
    public final String packageName;
    public final String currentVersion;
    public final String remoteVersion;
    public final String titleOverride;
    public final String messageOverride;
    public boolean updateDialogShown;


    /**
     * Only bit 0x200 of the mask is read: when it is set, updateDialogShown starts false whatever
     * was passed.
     */
    public AppUpdater(AppCompatActivity activity, String appName, String packageName, String currentVersion, String remoteVersion, String messageOverride, String titleOverride, Integer animationAppear, Integer animationDisappear, boolean updateDialogShown, int mask) {
        boolean dialogShown = (mask & 0x200) != 0 ? false : updateDialogShown;
        this.activity = activity;
        this.appName = appName;
        this.packageName = packageName;
        this.currentVersion = currentVersion;
        this.remoteVersion = remoteVersion;
        this.titleOverride = titleOverride;
        this.messageOverride = messageOverride;
        this.updateDialogShown = dialogShown;
    }

    /**
     * The constructor with its defaults: the optional dialog has not been shown yet.
     */
    public AppUpdater(AppCompatActivity activity, String appName, String packageName, String currentVersion, String remoteVersion, String messageOverride, String titleOverride, Integer animationAppear, Integer animationDisappear) {
        this(activity, appName, packageName, currentVersion, remoteVersion, messageOverride, titleOverride, animationAppear, animationDisappear, false, 0x200);
    }

    /**
     * The market: scheme needs an installed handler; without one, ActivityNotFoundException is
     * caught and the play_store_not_found string is logged, and the user stays on the current
     * screen.
     */
    public static final void openPlayStore(AppUpdater updater) {
        Uri uri = Uri.parse("market://details?id=" + updater.packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            updater.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AppUpdater", updater.activity.getString(R.string.play_store_not_found));
        }
    }

    public static void showUpdateDialog(AppUpdater appUpdater, String title, String message, int colorOverridePrimary, int colorOverrideSecondary, boolean showIgnore, boolean cancelable, Function0 listener, int mask) {
        // Mask bits: 1 clears the title, 2 the message, 4 sets primary to black, 8 sets secondary
        // to white, 16 hides ignore, 32 makes it cancelable. checkForUpdateAvailability passes 12,
        // so its 0 colours become black text on a white card while both booleans are used as
        // given.
        String finalTitle = (mask & 1) != 0 ? null : title;
        String finalMessage = (mask & 2) != 0 ? null : message;
        int finalColorOverridePrimary = (mask & 4) != 0 ? Color.BLACK : colorOverridePrimary;
        int finalColorOverrideSecondary = (mask & 8) != 0 ? Color.WHITE : colorOverrideSecondary;
        boolean finalShowIgnore = (mask & 16) != 0 ? false : showIgnore;
        boolean finalCancelable = (mask & 32) != 0 ? true : cancelable;
        LayoutInflater inflater = appUpdater.activity.getLayoutInflater();
        AlertDialog dialog = new AlertDialog.Builder(appUpdater.activity).create();
        View view = inflater.inflate(R.layout.dialog_update, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvIgnore = view.findViewById(R.id.tvIgnore);
        TextView tvPositive = view.findViewById(R.id.tvPositive);
        CardView laRoot = view.findViewById(R.id.laRoot);
        laRoot.setCardBackgroundColor(finalColorOverrideSecondary);
        tvTitle.setTextColor(finalColorOverridePrimary);
        tvMessage.setTextColor(finalColorOverridePrimary);
        tvIgnore.setTextColor(finalColorOverridePrimary);
        tvPositive.setTextColor(finalColorOverridePrimary);
        // GONE rather than INVISIBLE, so a hidden ignore button takes up no space in the layout.
        tvIgnore.setVisibility(finalShowIgnore ? TextView.VISIBLE : TextView.GONE);
        tvTitle.setText(finalTitle);
        tvMessage.setText(finalMessage);
        // The ignore listener gets only the dialog; the positive one also gets the callback chosen
        // by the caller.
        tvIgnore.setOnClickListener(new IgnoreClickListener(dialog));
        tvPositive.setOnClickListener(new PositiveClickListener(dialog, listener));
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(finalCancelable);
        dialog.setCancelable(finalCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void checkForUpdateAvailability() {
        // Splits on every "." with no limit. Each part goes through Integer.parseInt, so a part
        // such as "2-beta", or the empty part in "1..2", throws NumberFormatException out of this
        // callback.
        Iterable remoteParts = StringsKt.split(this.remoteVersion, new String[]{"."}, false, 0);
        // collectionSizeOrDefault only sizes the list: it uses the source size when it is a
        // Collection, else 10.
        Collection remoteNumbers = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(remoteParts, 10));
        for (Object part : remoteParts) {
            remoteNumbers.add(Integer.parseInt((String) part));
        }
        List remote = (List) remoteNumbers;
        Iterable currentParts = StringsKt.split(this.currentVersion, new String[]{"."}, false, 0);
        Collection currentNumbers = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(currentParts, 10));
        for (Object part : currentParts) {
            currentNumbers.add(Integer.parseInt((String) part));
        }
        List current = (List) currentNumbers;
        // A missing part counts as 0, so "1.2" compares as "1.2.0".
        while (remote.size() < 3) remote.add(0);
        while (current.size() < 3) current.add(0);

        // Minor and patch indexes are only read when the earlier parts are equal.
        boolean majorNewer = ((Number) remote.get(0)).intValue() > ((Number) current.get(0)).intValue();
        boolean minorNewer = ((Number) remote.get(0)).intValue() == ((Number) current.get(0)).intValue() && ((Number) remote.get(1)).intValue() > ((Number) current.get(1)).intValue();
        boolean patchNewer = ((Number) remote.get(0)).intValue() == ((Number) current.get(0)).intValue() && ((Number) remote.get(1)).intValue() == ((Number) current.get(1)).intValue() && ((Number) remote.get(2)).intValue() > ((Number) current.get(2)).intValue();


        // The mandatory branch does not check updateDialogShown, so its dialog reappears on every
        // resume while the versions still differ.
        if (majorNewer || minorNewer) {
            String message = this.activity.getString(R.string.update_mandatory);
            // The overrides replace the app name and string resource only when they are non-null.
            String localTitle = this.titleOverride == null ? this.appName : this.titleOverride;
            AppUpdater.showUpdateDialog(this, localTitle, this.messageOverride == null ? message : this.messageOverride, 0, 0, false, false, new MandatoryUpdateListener(this), 12);
        } else if (patchNewer && !this.updateDialogShown) {
            // The flag is set before showing, so later resumes of this instance skip the optional
            // dialog while it stays true.
            this.updateDialogShown = true;
            String message = this.activity.getString(R.string.update_optional);
            String localTitle = this.titleOverride == null ? this.appName : this.titleOverride;
            AppUpdater.showUpdateDialog(this, localTitle, this.messageOverride == null ? message : this.messageOverride, 0, 0, true, true, new NegativeClickListener(this), 12);
        }
    }
}
