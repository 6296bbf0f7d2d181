/*
 * Finds the card viewer's controls in the layout by id, casts each one and stores it in the
 * matching activity field. Clicks on the auto-scroll button, the speed label, the auto-read button
 * and the back-side-first button go to the activity's matching toggle handler. Those four views
 * are also kept here so unbind can remove their listeners. A missing id makes the constructor
 * throw.
 */
package net.zalrenor.app.features.cardviewing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class CardViewingActivity_ViewBinding implements Unbinder {
    /**
     * Only the views with listeners set here are kept; unbind uses them to detach those listeners.
     */
    public View viewBtnAutoScroll;
    public View viewTvAutoScrollSpeed;
    public View viewBtnAutoReadFront;
    public View viewBtnShowBackSideFirst;

    public CardViewingActivity_ViewBinding(final CardViewingActivity target, View source) {
        // The close button gets no listener here, because setupViews attaches its ad-then-finish
        // handler.
        target.btnClose = Utils.castView(Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose'"), R.id.btnClose, "field 'btnClose'", ImageButton.class);
        target.vpCard = Utils.castView(Utils.findRequiredView(source, R.id.vpCard, "field 'vpCard'"), R.id.vpCard, "field 'vpCard'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAutoScroll, "field 'btnAutoScroll' and method 'onToggleAutoScroll'");
        target.btnAutoScroll = Utils.castView(view, R.id.btnAutoScroll, "field 'btnAutoScroll'", ImageButton.class);
        viewBtnAutoScroll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToggleAutoScroll();
            }
        });
        // Tapping the speed label cycles the speed; applyAutoScroll hides the label with GONE
        // while auto-scroll is off, so it can only be tapped while scrolling runs.
        view = Utils.findRequiredView(source, R.id.tvAutoScrollSpeed, "field 'tvAutoScrollSpeed' and method 'onAutoScrollSpeedChanged'");
        target.tvAutoScrollSpeed = Utils.castView(view, R.id.tvAutoScrollSpeed, "field 'tvAutoScrollSpeed'", TextView.class);
        viewTvAutoScrollSpeed = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap advances the
        // speed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAutoScrollSpeedChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAutoReadFront, "field 'btnAutoReadFront' and method 'onToggleAutoReadFront'");
        target.btnAutoReadFront = Utils.castView(view, R.id.btnAutoReadFront, "field 'btnAutoReadFront'", ImageButton.class);
        viewBtnAutoReadFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToggleAutoReadFront();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst' and method 'onToggleShowBackSideFirst'");
        target.btnShowBackSideFirst = Utils.castView(view, R.id.btnShowBackSideFirst, "field 'btnShowBackSideFirst'", ImageButton.class);
        viewBtnShowBackSideFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToggleShowBackSideFirst();
            }
        });
        // The progress bar is stored as a field only; the page listener updates it.
        target.pbProgress = Utils.castView(Utils.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Detaches the click listeners this binding set, so they no longer hold the target.
        viewBtnAutoScroll.setOnClickListener(null);
        // Clearing each stored view drops this binding's reference to the layout once its listener
        // has been removed.
        viewBtnAutoScroll = null;
        viewTvAutoScrollSpeed.setOnClickListener(null);
        viewTvAutoScrollSpeed = null;
        viewBtnAutoReadFront.setOnClickListener(null);
        viewBtnAutoReadFront = null;
        viewBtnShowBackSideFirst.setOnClickListener(null);
        viewBtnShowBackSideFirst = null;
    }
}
