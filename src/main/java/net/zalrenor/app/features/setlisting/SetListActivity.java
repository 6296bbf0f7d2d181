/*
 * Lists the sets of the group named by the "extra_group_id" intent extra, with a sort bar, an
 * empty-state animation and a button that opens set adding. initViews titles the screen with the
 * group's name and logs an "open_group" analytics event. It then queries the sets sorted by the
 * stored set sort mode, hands the results to a SetListAdapter and attaches one change listener
 * that refreshes visibility and the list. onChangeSortMode lets the user pick one of four orders,
 * saves it in the repository, re-sorts the results and relabels the sort button through
 * updateSortMode. onDestroy detaches listeners from the results currently held.
 */
package net.zalrenor.app.features.setlisting;

import app.di.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

import adapters.SetListAdapter;

import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.data.models.Set;
import net.zalrenor.flashcardmaker.R;

import setbase.BaseSetActivity;

public final class SetListActivity extends BaseSetActivity {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.laEmpty)
    public View laEmpty;
    @BindView(R.id.laSort)
    public View laSort;
    @BindView(R.id.lavEmpty)
    public LottieAnimationView lavEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btnSort)
    public AppCompatImageView btnSort;
    @BindView(R.id.tvSortMode)
    public TextView tvSortMode;
    @BindView(R.id.btnCreateSet)
    public FloatingActionButton btnCreateSet;
    @BindView(R.id.rvSets)
    public RecyclerView rvSet;

    /**
     * Replaced by each sort choice in onChangeSortMode, so onDestroy and getAllSets read whichever
     * instance is current.
     */
    public RealmResults<Set> allSets;

    /**
     * Kept as a field so that every sort handler can attach this same listener to the re-sorted
     * results.
     */
    public RealmChangeListener<RealmResults<Set>> listener;

    public SetListAdapter adapter;

    @Override
    public boolean shouldShowAds() {
        String groupId = getIntent().getStringExtra("extra_group_id");
        // Fails with NullPointerException when the extra is absent, before the base rule is even
        // checked.
        Objects.requireNonNull(groupId);
        // Also requires at least three sets in this group
        if (super.shouldShowAds()) {
            Realm realm = this.getDataRepository().realm;
            RealmQuery query = realm.where(Set.class);
            query.equalTo("groupId", groupId);
            if (query.findAll().size() >= 3) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_list;
    }
    @Override
    public void initViews() {
        String groupId = getIntent().getStringExtra("extra_group_id");
        Objects.requireNonNull(groupId);
        // When no group is found, the title, the create button handler and the analytics event are
        // all skipped, but the list below is still built from groupId.
        Group group = this.getDataRepository().findGroupById(groupId);
        if (group != null) {
            this.toolbar.setTitle(getString(R.string.set_listing_title, group.getName()));
            this.btnCreateSet.setOnClickListener((view) -> getNavigator().openSetAdding(group.getId()));
            AnalyticsTracker tracker = this.getTracker();
            String name = group.getName();
            Bundle bundle = new Bundle();
            bundle.putString("item_name", name);
            tracker.analytics.logEvent("open_group", bundle);
        }
        this.toolbar.setNavigationOnClickListener((view) -> finish());
        // The starting order comes from the same saved set sort mode that updateSortMode reads, so
        // the list and the sort label agree from the start.
        this.allSets = this.getDataRepository().querySetsSorted(getDataRepository().getSetSortMode(), groupId);
        this.adapter = new SetListAdapter(this.allSets, this.getNavigator(), this.getDataRepository(), 2);
        this.rvSet.setAdapter(this.adapter);
        this.rvSet.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.rvSet.setItemAnimator(new DefaultItemAnimator());
        // Refresh the visibility and the list whenever the results change
        this.listener = new RealmChangeListener<RealmResults<Set>>() {
            @Override
            public void onChange(RealmResults<Set> changed) {
                updateListVisibility(changed);
                SetListActivity.this.adapter.notifyDataSetChanged();
            }
        };
        this.allSets.addChangeListener(listener);
        // The listener only fires on later changes, so visibility is set once here for the current
        // results, and then the sort label is filled in.
        this.updateListVisibility(this.allSets);
        this.updateSortMode();
    }
    public final void setLaEmpty(View laEmpty) {
        this.laEmpty = laEmpty;
    }
    public final void setLaSort(View laSort) {
        this.laSort = laSort;
    }
    /**
     * An empty result hides the sort bar and the list, then shows and plays the empty animation. A
     * non-empty result shows the list, and shows the sort bar only at ten or more sets. With one
     * to nine sets, laSort keeps whatever visibility it had. For example, going from 12 sets down
     * to 5 leaves it visible, and going from empty to 5 leaves it hidden.
     */
    public final void updateListVisibility(RealmResults<Set> cachedResults) {
        if (cachedResults.isEmpty()) {
            this.laSort.setVisibility(View.GONE);
            this.laEmpty.setVisibility(View.VISIBLE);
            this.rvSet.setVisibility(View.GONE);
            this.lavEmpty.playAnimation();
        } else {
            if (cachedResults.size() >= 10) {
                this.laSort.setVisibility(View.VISIBLE);
            }
            this.laEmpty.setVisibility(View.GONE);
            this.rvSet.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Maps the saved sort mode string to the sort button icon and label. A mode outside these four
     * cases changes neither, leaving the previous icon and text. The two date modes use the
     * play-date strings.
     */
    public final void updateSortMode() {
        switch(getDataRepository().getSetSortMode()) {
            case "sort_name_asc":
                btnSort.setImageResource(R.drawable.ic_sort_abc);
                tvSortMode.setText(this.getString(R.string.sort_name_asc));
                break;
            case "sort_name_desc":
                btnSort.setImageResource(R.drawable.ic_sort_cba);
                tvSortMode.setText(this.getString(R.string.sort_name_desc));
                break;
            case "sort_date_asc":
                btnSort.setImageResource(R.drawable.ic_sort_19);
                tvSortMode.setText(this.getString(R.string.sort_play_date_asc));
                break;
            case "sort_date_desc":
                btnSort.setImageResource(R.drawable.ic_sort_91);
                tvSortMode.setText(this.getString(R.string.sort_play_date_desc));
                break;
        }
    }
    /**
     * Builds a dialog from dialog_deck_sort and wires its four buttons. Each handler saves the
     * chosen mode, re-sorts the current results and reattaches the shared listener. It then gives
     * the new results to the adapter, refreshes the list and the label, and closes the dialog.
     */
    @OnClick
    public final void onChangeSortMode() {
        MaterialDialog dialog = new MaterialDialog(this, ModalDialog.INSTANCE);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_deck_sort, null, false, false, false, false);
        // The custom view must contain all four button ids. A missing one makes findViewById
        // return null, and the matching setOnClickListener call below then fails.
        MaterialButton btnAz =  DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortAz);
        MaterialButton btnZa =  DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortZa);
        MaterialButton btnPlayLatest =  DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortPlayLatest);
        MaterialButton btnPlayOldest =  DialogCustomViewExtKt.getCustomView(dialog).findViewById(R.id.btnSortPlayOldest);
        btnAz.setOnClickListener((view) -> {
            // Saved first so that updateSortMode, which reads the repository, shows the new
            // choice. The next initViews also starts from this value.
            this.getDataRepository().setSetSortMode("sort_name_asc");
            // The sorted results replace allSets, and the adapter gets that same instance.
            this.allSets = this.allSets.sort("name", Sort.ASCENDING);
            // The listener follows the re-sorted results, which replace the ones it was on.
            this.allSets.addChangeListener(this.listener);
            this.adapter.updateData(this.allSets);
            // A full refresh, since any row may have moved in the new order.
            this.adapter.notifyDataSetChanged();
            this.updateSortMode();
            dialog.dismiss();
        });
        // Same steps as the A to Z handler, but with names in descending order.
        btnZa.setOnClickListener((view) -> {
            this.getDataRepository().setSetSortMode("sort_name_desc");
            this.allSets = this.allSets.sort("name", Sort.DESCENDING);
            this.allSets.addChangeListener(this.listener);
            this.adapter.updateData(this.allSets);
            this.adapter.notifyDataSetChanged();
            this.updateSortMode();
            dialog.dismiss();
        });
        // sort_date_desc orders by addedDate descending, so the most recently added set comes
        // first.
        btnPlayLatest.setOnClickListener((view) -> {
            this.getDataRepository().setSetSortMode("sort_date_desc");
            this.allSets = this.allSets.sort("addedDate", Sort.DESCENDING);
            this.allSets.addChangeListener(this.listener);
            this.adapter.updateData(this.allSets);
            this.adapter.notifyDataSetChanged();
            this.updateSortMode();
            dialog.dismiss();
        });
        // sort_date_asc orders by addedDate ascending, so the oldest set comes first.
        btnPlayOldest.setOnClickListener((view) -> {
            this.getDataRepository().setSetSortMode("sort_date_asc");
            this.allSets = this.allSets.sort("addedDate", Sort.ASCENDING);
            this.allSets.addChangeListener(this.listener);
            this.adapter.updateData(allSets);
            this.adapter.notifyDataSetChanged();
            this.updateSortMode();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches listeners only from the instance now held in allSets, which after a sort choice
        // is the re-sorted one.
        this.allSets.removeAllChangeListeners();
    }

    /**
     * Throws NullPointerException through throw null when allSets is not set yet, which is before
     * initViews assigns it.
     */
    public static final RealmResults getAllSets(SetListActivity activity) {
        RealmResults<Set> sets = activity.allSets;
        if (sets != null) {
            return sets;
        } else {
            throw null;
        }
    }
    /**
     * Throws NullPointerException when the adapter is not set yet, which is before initViews
     * creates it.
     */
    public static final SetListAdapter getAdapter(SetListActivity activity) {
        SetListAdapter adapter = activity.adapter;
        if (adapter != null) {
            return adapter;
        } else {
            throw null;
        }
    }
}
