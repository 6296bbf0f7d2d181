/*
 * Binds PremiumActivity's views from the inflated layout and clears them again. The constructor
 * fills the activity's annotated fields and routes clicks on tvFanPage to onCredit. unbind nulls
 * those fields and detaches the click listener, and it works only once because target is cleared
 * on the first call.
 */
package net.zalrenor.app.features.premium;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class PremiumActivity_ViewBinding implements Unbinder {
    public PremiumActivity target;

    public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source. castView also checks that the
        // view is a Toolbar, as it checks TextView for tvFullPremium.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvMessage = Utils.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.laPremiumAlready = Utils.findRequiredView(source, R.id.laPremiumAlready, "field 'laPremiumAlready'");
        target.laSku = Utils.findRequiredView(source, R.id.laSku, "field 'laSku'");
        target.tvFullPremium = Utils.castView(Utils.findRequiredView(source, R.id.tvFullPremium, "field 'tvFullPremium'"), R.id.tvFullPremium, "field 'tvFullPremium'", TextView.class);
        // tvFanPage has no field on the activity, so the binding keeps it itself in order for
        // unbind to remove its listener.
        View view = Utils.findRequiredView(source, R.id.tvFanPage, "method 'onCredit'");
        this.tvFanPage = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCredit(clicked);
            }
        });
    }

    public View tvFanPage;

    @Override
    public void unbind() {
        PremiumActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tvMessage = null;
        target.laPremiumAlready = null;
        target.laSku = null;
        target.tvFullPremium = null;
        tvFanPage.setOnClickListener(null);
        tvFanPage = null;
    }
}
