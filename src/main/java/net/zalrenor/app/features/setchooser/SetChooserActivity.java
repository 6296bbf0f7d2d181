package net.zalrenor.app.features.setchooser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;

import chooser.SetChooserAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.internal.ObservableCollection;

import java.util.Objects;

import net.zalrenor.app.data.models.Set;
import net.zalrenor.flashcardmaker.R;

import results.CacheListener;
import results.CachedResults;

/**
 * Lists the sets of the group passed in the "extra_group_id" intent extra, ordered by the group
 * sort mode, with a button to add a set to that group.
 */
public final class SetChooserActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    @BindView
    public View laEmpty;
    @BindView
    public LottieAnimationView lavEmpty;
    @BindView
    public Toolbar toolbar;
    @BindView
    public FloatingActionButton btnCreateSet;
    @BindView
    public RecyclerView rvSets;

    public CachedResults<Set> allSets;
    public SetChooserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_chooser;
    }

    @Override
    public void setupContent() {
        this.toolbar.setNavigationOnClickListener((view) -> finish());
        String groupId = getIntent().getStringExtra("extra_group_id");
        // A missing group id throws here, before the create button, the query or the listener can
        // capture it.
        Objects.requireNonNull(groupId);
        this.btnCreateSet.setOnClickListener((view) -> getNavigator().openSetAdding(groupId));
        this.allSets = this.getRepository().querySetsSorted(getRepository().getGroupSortMode(), groupId);
        this.adapter = new SetChooserAdapter(this.allSets, this.getNavigator(), this.getRepository(), 1);
        this.rvSets.setAdapter(this.adapter);
        this.rvSets.setLayoutManager(new LinearLayoutManager(1, false));
        this.rvSets.setItemAnimator(new DefaultItemAnimator());
        // Refresh the empty state and the list whenever the results change
        CacheListener listener = new CacheListener() {
            @Override
            public void onChange(Object changed) {
                updateEmptyState((CachedResults<Set>) changed);
                SetChooserActivity.this.adapter.notifyDataSetChanged();
            }
        };
        // The same listener is checked and then attached to the underlying results, with allSets
        // as owner. Each change first updates the empty state, then redraws the whole list.
        this.allSets.checkListener(listener);
        this.allSets.osResults.addListener(this.allSets, new ObservableCollection.b_2<>(listener));
        // Sets the first visibility directly instead of waiting for a change notification.
        this.updateEmptyState(this.allSets);
    }

    public final void setLaEmpty(View laEmpty) {
        this.laEmpty = laEmpty;
    }

    /**
     * Empty results show the empty layout, hide the list and start the animation. Otherwise only
     * the layout swap happens. laEmpty, rvSets and lavEmpty must already be bound.
     */
    public final void updateEmptyState(CachedResults<Set> cachedResults) {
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
    public void initData() {
    }
}
