/*
 * Shows the sets of one group, named by the "extra_group_id" intent extra, as a vertical list,
 * with an empty-state layout and animation when the group has none. initViews gets the sets from
 * the data repository, sorted by the repository's group sort mode. It hands those RealmResults to
 * a SetChooserAdapter and registers a change listener that reruns updateEmptyState and refreshes
 * the adapter on each change. onDestroy removes that listener again. The floating button opens set
 * adding for the same group id.
 */
package net.zalrenor.app.features.setchooser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import injection.BaseSetChooserActivity;

import butterknife.BindView;

import adapters.SetChooserAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.Objects;

import net.zalrenor.app.data.models.Set;
import net.zalrenor.flashcardmaker.R;

public final class SetChooserActivity extends BaseSetChooserActivity {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.laEmpty)
    public View laEmpty;
    @BindView(R.id.lavEmpty)
    public LottieAnimationView lavEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btnCreateSet)
    public FloatingActionButton btnCreateSet;
    @BindView(R.id.rvSets)
    public RecyclerView rvSets;

    public RealmResults<Set> allSets;
    public SetChooserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_chooser;
    }

    @Override
    public void initViews() {
        this.toolbar.setNavigationOnClickListener((view) -> finish());
        String groupId = getIntent().getStringExtra("extra_group_id");
        // A missing group id stops initViews here with NullPointerException, after the toolbar is
        // wired but before the query and the list are set up.
        Objects.requireNonNull(groupId);
        this.btnCreateSet.setOnClickListener((view) -> getNavigator().openSetAdding(groupId));
        this.allSets = this.getDataRepository().querySetsSorted(getDataRepository().getGroupSortMode(), groupId);
        this.adapter = new SetChooserAdapter(this.allSets, this.getNavigator(), this.getDataRepository(), 1);
        this.rvSets.setAdapter(this.adapter);
        this.rvSets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.rvSets.setItemAnimator(new DefaultItemAnimator());
        // Refresh the empty state and the list whenever the results change
        RealmChangeListener<RealmResults<Set>> listener = new RealmChangeListener<RealmResults<Set>>() {
            @Override
            public void onChange(RealmResults<Set> changed) {
                updateEmptyState(changed);
                SetChooserActivity.this.adapter.notifyDataSetChanged();
            }
        };
        this.allSets.addChangeListener(listener);
        // Sets the visibility once for the current results, because the listener only reacts to
        // later changes.
        this.updateEmptyState(this.allSets);
    }

    public final void setLaEmpty(View laEmpty) {
        this.laEmpty = laEmpty;
    }

    /**
     * An empty result shows laEmpty, hides rvSets and starts the Lottie animation. Otherwise
     * laEmpty is hidden and the list is shown, and the animation is not stopped.
     */
    public final void updateEmptyState(RealmResults<Set> cachedResults) {
        if (cachedResults.isEmpty()) {
            this.laEmpty.setVisibility(View.VISIBLE);
            this.rvSets.setVisibility(View.GONE);
            this.lavEmpty.playAnimation();
        } else {
            this.laEmpty.setVisibility(View.GONE);
            this.rvSets.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in initViews so it no longer calls into this activity.
        // allSets must already be assigned, so this relies on initViews having run.
        this.allSets.removeAllChangeListeners();
    }
}
