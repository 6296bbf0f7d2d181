/*
 * Shows a swipeable pager of flashcards whose ids come from the launching intent, opening at the
 * requested card. It can read the visible side aloud and advance pages on a timer. The settings
 * for auto-scroll, scroll speed, auto-read and which side shows first are read from the data
 * repository. Each toggle writes its setting back, then refreshes its icon and shows a toast.
 * Auto-scroll runs on a java.util.Timer whose tasks post page changes to the UI thread; onResume
 * starts it according to the stored setting and onPause stops it. Closing the screen goes through
 * the interstitial ad manager and finishes only when the ad callback reports that the ad closed.
 */
package net.zalrenor.app.features.cardviewing;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import adapters.CardPagerAdapter;

import ads.AdCallback;
import ads.CardPageTransformer;
import ads.InterstitialAdManager;

import net.zalrenor.app.data.models.Card;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.app.data.models.Setting;
import net.zalrenor.flashcardmaker.R;

import injection.BaseCardViewingActivity;

public final class CardViewingActivity extends BaseCardViewingActivity {

    /**
     * Card ids in pager order, shared with the adapter; the page listener and the auto-scroll tick
     * both index into it with currentCardIndex.
     */
    public ArrayList<String> cardIds = new ArrayList<>();
    /**
     * The position of the shown page in cardIds, updated both by swipes and by auto-scroll ticks.
     */
    public int currentCardIndex;

    @BindView(R.id.vpCard)
    public ViewPager vpCard;

    @BindView(R.id.btnClose)
    public ImageButton btnClose;

    @BindView(R.id.btnAutoScroll)
    public ImageButton btnAutoScroll;

    @BindView(R.id.btnAutoReadFront)
    public ImageButton btnAutoReadFront;

    @BindView(R.id.btnShowBackSideFirst)
    public ImageButton btnShowBackSideFirst;

    @BindView(R.id.tvAutoScrollSpeed)
    public TextView tvAutoScrollSpeed;

    @BindView(R.id.pbProgress)
    public ProgressBar pbProgress;

    public TextToSpeech tts;

    /**
     * The running auto-scroll timer, or null until auto-scroll first starts; it is cancelled when
     * scrolling stops or the speed changes.
     */
    public Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_viewing;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    public void setupViews() {
        var multiSet = getIntent().getBooleanExtra("extra_multi_set", false);

        var showNextReviewDate = getIntent().getBooleanExtra("extra_show_next_review_date", false);

        var cardId = getIntent().getStringExtra("extra_card_id");
        // requireNonNull throws NullPointerException when the intent lacks the card id or the id
        // list, so the launcher must supply both.
        Objects.requireNonNull(cardId);

        this.cardIds = Objects.requireNonNull(getIntent().getStringArrayListExtra("extra_card_ids"));

        // The progress bar spans the card count and is later set to the page position, so with 5
        // cards the last page shows 4 of 5.
        pbProgress.setMax(cardIds.size());

        // indexOf returns -1 for an id that is not in the list, and that case falls back to the
        // first card.
        currentCardIndex = cardIds.indexOf(cardId);
        if (currentCardIndex < 0) {
            currentCardIndex = 0;
        }

        btnClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        var adManager = InterstitialAdManager.instance;
                        if (adManager != null) {
                            // finish runs only inside onAdClosed, so the screen closes after the
                            // ad is dismissed rather than when the button is tapped.
                            adManager.showAd(
                                    CardViewingActivity.this,
                                    new AdCallback() {
                                        @Override
                                        public void onAdClosed(String message) {
                                            Log.e("Ads", "ad closed -> " + message);
                                            finish();
                                        }
                                    });
                        }
                    }
                });

        var adapter =
                new CardPagerAdapter(
                        getSupportFragmentManager(), multiSet, showNextReviewDate);
        // The adapter uses the same list, so each pager position maps directly to an index in
        // cardIds.
        adapter.data = this.cardIds;
        vpCard.setAdapter(adapter);
        vpCard.setPageTransformer(true, new CardPageTransformer());
        // The page listener is added only after this jump, so the opening card is not read aloud
        // and the progress stays at its starting value until the first page change.
        vpCard.setCurrentItem(currentCardIndex, true);
        vpCard.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageScrollStateChanged(int state) {}

                    @Override
                    public void onPageSelected(int position) {
                        currentCardIndex = position;

                        // Each selected page loads its card and that card's set; requireNonNull
                        // throws if either is missing from the repository.
                        var card =
                                getDataRepository().findCardById(cardIds.get(currentCardIndex));
                        Objects.requireNonNull(card);
                        var set = getDataRepository().findSetById(card.getSetId());
                        Objects.requireNonNull(set);

                        // The same flag picks both the text and the language, so speech matches
                        // the side that is shown first.
                        var text =
                                getDataRepository().isShowBackSideFirst()
                                        ? card.getBackMain()
                                        : card.getFrontMain();
                        var languageCode =
                                getDataRepository().isShowBackSideFirst()
                                        ? set.getBackLanguage()
                                        : set.getFrontLanguage();
                        // Speech needs non-empty text, auto-read switched on, a non-empty language
                        // code and a ready speech engine. languageCode is dereferenced, so the set
                        // must carry a non-null code.
                        if (text != null
                                && text.length() > 0
                                && getDataRepository().isAutoReadFrontText()
                                && languageCode.length() > 0
                                && getDataRepository().ttsReady) {
                            // stop clears the queue, so the new card's text plays alone instead of
                            // being added behind unfinished speech.
                            if (tts.isSpeaking()) {
                                tts.stop();
                            }
                            tts.setLanguage(new Locale(languageCode));
                            tts.speak(text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
                        }

                        pbProgress.setProgress(position);
                    }
                });

        // The icons start out matching the stored settings; the toggle handlers refresh them after
        // each change.
        btnAutoReadFront.setImageResource(
                getDataRepository().isAutoReadFrontText() ? R.drawable.ic_volume_up : R.drawable.ic_volume_off);

        btnShowBackSideFirst.setImageResource(
                getDataRepository().isShowBackSideFirst() ? R.drawable.ic_back_side : R.drawable.ic_front);
    }

    @Override
    public void initListeners() {
        onViewsReady();
    }

    /**
     * Empty hook run from initListeners; the click listeners come from setupViews and the binding.
     */
    public void onViewsReady() {}

    @Override
    public void onPause() {
        super.onPause();
        // Stopping in onPause cancels the timer, so pages do not advance while the screen is
        // hidden.
        applyAutoScroll(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume restarts from the stored flag and builds a new Timer each time it runs.
        applyAutoScroll(getDataRepository().isViewCardAutoScroll());
    }

    // region On Click Listener
    @OnClick
    public final void onToggleAutoScroll() {
        // The auto-scroll flag lives in the first Realm Setting row and is written inside a
        // transaction; if no row exists, nothing changes and the value read back stays the same.
        var dataRepository = getDataRepository();
        boolean autoScroll = !getDataRepository().isViewCardAutoScroll();
        dataRepository.realm.beginTransaction();
        Setting setting = dataRepository.realm.where(Setting.class).findFirst();
        if (setting != null) {
            setting.setViewCardAutoScroll(autoScroll);
        }
        dataRepository.realm.commitTransaction();
        // The flag is read back after the commit, so the timer, icon and toast reflect what was
        // actually stored.
        applyAutoScroll(getDataRepository().isViewCardAutoScroll());
        Toast.makeText(
                        this,
                        getDataRepository().isViewCardAutoScroll() ? R.string.auto_slide_on : R.string.auto_slide_off,
                        Toast.LENGTH_SHORT)
                .show();
    }

    @OnClick
    public final void onToggleAutoReadFront() {
        // The other two toggles go through repository setters instead of writing Realm directly.
        getDataRepository().setAutoReadFrontText(!getDataRepository().isAutoReadFrontText());
        btnAutoReadFront.setImageResource(
                getDataRepository().isAutoReadFrontText() ? R.drawable.ic_volume_up : R.drawable.ic_volume_off);
        Toast.makeText(
                        this,
                        getDataRepository().isAutoReadFrontText() ? R.string.auto_play_front_text_on : R.string.auto_play_front_text_off,
                        Toast.LENGTH_SHORT)
                .show();
    }

    @OnClick
    public final void onToggleShowBackSideFirst() {
        getDataRepository().setShowBackSideFirst(!getDataRepository().isShowBackSideFirst());
        btnShowBackSideFirst.setImageResource(
                getDataRepository().isShowBackSideFirst() ? R.drawable.ic_back_side : R.drawable.ic_front);
        Toast.makeText(
                        this,
                        getDataRepository().isShowBackSideFirst() ? R.string.show_back_side_first : R.string.show_front_side_first,
                        Toast.LENGTH_SHORT)
                .show();
    }

    @OnClick
    public final void onAutoScrollSpeedChanged() {
        // Step the speed up by 2 s, wrapping back to 3 s once it passes 9 s
        var newSpeed = getDataRepository().getCardAutoScrollSpeed() + 2000L;
        // From 9000 the sum is 11000, which resets to 3000; starting at 3000, repeated taps give
        // 3000, 5000, 7000 and 9000.
        if (newSpeed > 9000L) {
            newSpeed = 3000L;
        }
        Toast.makeText(
                        this, getString(R.string.auto_slide_speed, (int) (newSpeed / 1000)), Toast.LENGTH_SHORT)
                .show();
        var dataRepository = getDataRepository();
        dataRepository.realm.beginTransaction();
        Setting setting = dataRepository.realm.where(Setting.class).findFirst();
        if (setting != null) {
            setting.setViewCardAutoScrollSpeed(newSpeed);
        }
        dataRepository.realm.commitTransaction();
        // The old timer is cancelled before applyAutoScroll schedules a new one at the new
        // interval.
        if (timer != null) {
            timer.cancel();
        }
        applyAutoScroll(getDataRepository().isViewCardAutoScroll());
    }
    // endregion

    // Apply Auto Scroll
    public final void applyAutoScroll(boolean autoScroll) {
        btnAutoScroll.setImageResource(autoScroll ? R.drawable.ic_pause : R.drawable.ic_play);

        tvAutoScrollSpeed.setVisibility(autoScroll ? View.VISIBLE : View.GONE);
        // The label shows whole seconds: 7000 ms becomes "7s".
        tvAutoScrollSpeed.setText(getDataRepository().getCardAutoScrollSpeed() / 1000 + "s");

        if (autoScroll) {
            var intervalMillis = getDataRepository().getCardAutoScrollSpeed();
            // A non-daemon timer thread keeps running until cancel is called.
            var newTimer =
                    new Timer("timer", false);
            // A delay of 0 runs the first tick at once, so enabling auto-scroll advances a page
            // immediately. Ticks then repeat every intervalMillis ms.
            newTimer.scheduleAtFixedRate(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask.run executes on the timer's background thread, so the
                            // pager is only moved inside runOnUiThread.
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public final void run() {
                                            // Pre-increment and modulo wrap the last card back to
                                            // the first: with 4 cards, index 3 becomes 4 % 4 = 0.
                                            currentCardIndex = ++currentCardIndex % cardIds.size();
                                            vpCard.setCurrentItem(currentCardIndex, true);
                                        }
                                    });
                        }
                    }, 0L, intervalMillis);
            // The timer is stored so that onPause, the speed handler and the off branch can cancel
            // it.
            this.timer = newTimer;
        } else {
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
