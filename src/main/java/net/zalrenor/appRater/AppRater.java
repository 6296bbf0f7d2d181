/*
 * Holds the settings for a rate-the-app prompt: texts, email addresses, click callbacks and
 * cancelability. It keeps the last time the user was asked in a private preference file.
 * showRateDialog takes explicit arguments plus a bit mask, and each set bit swaps its argument for
 * a default before the dialog is inflated, coloured and shown.
 */
package net.zalrenor.appRater;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import androidx.lifecycle.LifecycleObserver;

import app.apprater.ui.CancelDismissClickListener;
import app.apprater.ui.OkDismissClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import net.zalrenor.flashcardmaker.R;

import prefs.PreferenceStore;

public final class AppRater implements LifecycleObserver {
    public final AppCompatActivity activity;
    public final String title;
    public final String[] emailAddresses;
    public final String message;
    public final Function0<Unit> onLaterClick;
    public final Function0<Unit> onNeverClick;
    public final Function0<Unit> onRateClick;
    public final Function0<Unit> onDismiss;
    public final boolean cancelable;
    public Function1<? super String, Unit> onFeedback;
    public PreferenceStore preferences;
    public final String packageName;
    public final String appName;

    public AppRater(AppCompatActivity activity, String title, String[] emailAddresses, String message, Function0 onLaterClick, Function0 onNeverClick, Function0 onRateClick, Function0 onDismiss, boolean cancelable, Function1 onFeedback, DefaultConstructorMarker defaultConstructorMarker) {
        this.activity = activity;
        this.title = title;
        this.emailAddresses = emailAddresses;
        this.message = message;
        this.onLaterClick = onLaterClick;
        this.onNeverClick = onNeverClick;
        this.onRateClick = onRateClick;
        this.onDismiss = onDismiss;
        this.cancelable = cancelable;
        this.onFeedback = onFeedback;
        // The "app-rater" file and the package and app names are read at construction, so the
        // activity must already have its context attached.
        SharedPreferences sp = activity.getSharedPreferences("app-rater", Context.MODE_PRIVATE);
        this.preferences = new PreferenceStore(sp);
        this.packageName = activity.getPackageName();
        this.appName = activity.getString(R.string.app_name);
    }

    /**
     * Static and takes the instance explicitly; the value persists in the "app-rater" file in
     * whatever unit the caller passes.
     */
    public static final void setLastAskToRateTime(AppRater appRater, long time) {
        appRater.preferences.putLong("KEY_LAST_ASK_TO_RATE_TIME", time);
    }

    public static void showRateDialog(AppRater appRater, String title, String message, int colorOverridePrimary, int colorOverrideSecondary, boolean cancelable, String strLeft, String strRight, Function0 onLeftClick, Function0 onRightClick, int mask) {
        // Mask bits: 1 clears the title, 2 the message, 4 sets primary to black, 8 sets secondary
        // to white, 16 forces not cancelable, 32 and 64 clear the left and right labels. For
        // example, mask 12 keeps all texts but gives black text on a white card.
        String finalTitle = (mask & 1) != 0 ? null : title;
        String finalMessage = (mask & 2) != 0 ? null : message;
        int finalColorOverridePrimary = (mask & 4) != 0 ? Color.BLACK : colorOverridePrimary;
        int finalColorOverrideSecondary = (mask & 8) != 0 ? Color.WHITE : colorOverrideSecondary;
        boolean finalCancelable = (mask & 16) != 0 ? false : cancelable;
        String finalStrLeft = (mask & 32) != 0 ? null : strLeft;
        String finalStrRight = (mask & 64) != 0 ? null : strRight;
        LayoutInflater inflater = appRater.activity.getLayoutInflater();
        AlertDialog dialog = new AlertDialog.Builder(appRater.activity).create();
        // Inflated with no parent because the dialog supplies its own container, so root layout
        // attributes are not applied.
        View view = inflater.inflate(R.layout.dialog_rater, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvOK = view.findViewById(R.id.tvOK);
        CardView laRoot = view.findViewById(R.id.laRoot);
        // A null label leaves the layout's own button text, whereas a null title or message below
        // is set and shows as empty.
        if (finalStrLeft != null) {
            tvCancel.setText(finalStrLeft);
        }
        if (finalStrRight != null) {
            tvOK.setText(finalStrRight);
        }
        // The secondary colour fills the card, and the primary colour is used for all four texts.
        laRoot.setCardBackgroundColor(finalColorOverrideSecondary);
        tvTitle.setTextColor(finalColorOverridePrimary);
        tvMessage.setTextColor(finalColorOverridePrimary);
        tvCancel.setTextColor(finalColorOverridePrimary);
        tvOK.setTextColor(finalColorOverridePrimary);
        tvTitle.setText(finalTitle);
        tvMessage.setText(finalMessage);
        tvCancel.setOnClickListener(new CancelDismissClickListener(dialog, onLeftClick));
        tvOK.setOnClickListener(new OkDismissClickListener(dialog, onRightClick));
        dialog.setView(view);
        // Both flags take the same value, so when not cancelable neither back press nor an outside
        // tap closes the dialog.
        dialog.setCanceledOnTouchOutside(finalCancelable);
        dialog.setCancelable(finalCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background, so only the CardView's colour and shape show rather
            // than the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }
}
