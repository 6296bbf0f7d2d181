package net.zalrenor.app.features.premium;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import viewbinding.ClickListener;
import viewbinding.Utils;

import net.zalrenor.flashcardmaker.R;

public final class PremiumActivity_ViewBinding implements Unbinder {
    public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
        target.toolbar = Utils.requireViewAs(Utils.requireView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvMessage = Utils.requireView(source, R.id.tvMessage, "field 'tvMessage'");
        target.laPremiumAlready = Utils.requireView(source, R.id.laPremiumAlready, "field 'laPremiumAlready'");
        target.laSku = Utils.requireView(source, R.id.laSku, "field 'laSku'");
        target.tvFullPremium = Utils.requireViewAs(Utils.requireView(source, R.id.tvFullPremium, "field 'tvFullPremium'"), R.id.tvFullPremium, "field 'tvFullPremium'", TextView.class);
        View view = Utils.requireView(source, R.id.tvFanPage, "method 'onCredit'");
        this.tvFanPage = view;
        ((View) view).setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View clicked) {
                target.onCredit(clicked);
            }
        });
    }

    public View tvFanPage;
}
