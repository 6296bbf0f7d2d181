/*
 * Lists every group in a vertical RecyclerView, sorted by the repository's current sort mode, and
 * swaps to an animated empty layout when there are none. initViews builds the adapter over a live
 * Realm result and registers a listener that refreshes the empty state and the whole list on each
 * change. onDestroy removes that listener again. When the request with code 52 comes back OK, the
 * group and set ids from the returned intent become this activity's own result and it finishes, so
 * the choice is passed on to whoever opened it.
 */
package net.zalrenor.app.features.groupchooser;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import net.zalrenor.app.data.models.Group;
import net.zalrenor.flashcardmaker.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import injection.BaseGroupChooserActivity;

import adapters.SetChooserAdapter;

public final class GroupChooserActivity extends BaseGroupChooserActivity {
   public SetChooserAdapter adapter;
   public RealmResults<Group> allGroups;
   /**
    * Mode value handed to SetChooserAdapter in initViews.
    */
   public static final int ADAPTER_MODE = 0;
   @BindView(R.id.lavEmpty)
   public LottieAnimationView lavEmpty;
   @BindView(R.id.laEmpty)
   public View laEmpty;
   @BindView(R.id.rvGroups)
   public RecyclerView rvGroups;
   @BindView(R.id.toolbar)
   public Toolbar toolbar;

   /**
    * The annotation names no id; GroupChooserActivity_ViewBinding wires this method to the
    * btnCreateGroup view.
    */
   @OnClick
   public final void btnCreateGroup() {
      this.getNavigator().openGroupAdding();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request 52 with RESULT_OK is passed on. Cancels and other request codes leave
      // this screen open.
      if (requestCode == 52 && resultCode == RESULT_OK) {
         // Pass the chosen group and set back to the caller.
         Intent intent = new Intent();
         // If data is null, both extras are stored as null, so the caller still gets RESULT_OK but
         // reads null ids.
         String extra;
         if (data != null) {
            extra = data.getStringExtra("extra_group_id");
         } else {
            extra = null;
         }

         intent.putExtra("extra_group_id", extra);
         if (data != null) {
            extra = data.getStringExtra("extra_set_id");
         } else {
            extra = null;
         }

         intent.putExtra("extra_set_id", extra);
         this.setResult(RESULT_OK, intent);
         this.finish();
      }

   }

   @Override
   public void initViews() {
      this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            GroupChooserActivity.this.finish();
         }
      });
      // The sort mode is read once, when the views are set up, and the query is built with it.
      RealmResults<Group> groups = this.getDataRepository().queryGroupsSorted(this.getDataRepository().getGroupSortMode());
      // Kept in a field so that onDestroy can remove the change listener from the same result.
      this.allGroups = groups;
      this.adapter = new SetChooserAdapter(groups, this.getNavigator(), this.getDataRepository(), ADAPTER_MODE);
      this.rvGroups.setAdapter(this.adapter);
      this.rvGroups.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      this.rvGroups.setItemAnimator(new DefaultItemAnimator());

      // Refresh the empty state and the list whenever the groups change.
      RealmChangeListener<RealmResults<Group>> listener = new RealmChangeListener<RealmResults<Group>>() {
         @Override
         public void onChange(RealmResults<Group> changed) {
            GroupChooserActivity.this.updateEmptyState(changed);
            // notifyDataSetChanged redraws every row, not only the rows that changed.
            GroupChooserActivity.this.adapter.notifyDataSetChanged();
         }
      };
      groups.addChangeListener(listener);

      // A Realm change listener only fires on later changes, so the first empty-state check is
      // made here directly.
      this.updateEmptyState(groups);
   }

   public final void setLaEmpty(View laEmpty) {
      this.laEmpty = laEmpty;
   }

   /**
    * When the list is empty, the empty layout is shown, the list is hidden and the animation
    * plays. Otherwise it is the reverse, and the animation is not stopped.
    */
   public final void updateEmptyState(RealmResults<Group> allGroups) {
      if (allGroups.isEmpty()) {
         this.laEmpty.setVisibility(View.VISIBLE);
         this.rvGroups.setVisibility(View.GONE);
         this.lavEmpty.playAnimation();
      } else {
         this.laEmpty.setVisibility(View.GONE);
         this.rvGroups.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_group_chooser;
   }

   @Override
   public void initListeners() {
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Detaches the listener added in initViews so that Realm changes no longer reach this
      // activity's views after it is destroyed.
      this.allGroups.removeAllChangeListeners();
   }
}
