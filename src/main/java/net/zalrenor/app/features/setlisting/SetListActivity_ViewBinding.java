/*
 * Looks up each view SetListActivity needs in the given source view, casts it to the field's type
 * and assigns it to the activity. It also attaches a debounced click listener to the sort row that
 * calls onChangeSortMode. unbind reverses this by clearing the activity's view fields and
 * detaching the listener, and it may run only once. The sort row is also kept in laSortView,
 * because unbind needs it to remove the listener after clearing the activity's own field.
 */
package net.zalrenor.app.features.setlisting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.zalrenor.flashcardmaker.R;

/**
 * Binds SetListActivity's views and wires the sort row to onChangeSortMode.
 */
public final class SetListActivity_ViewBinding implements Unbinder {
  private SetListActivity target;
  private View laSortView;

  public SetListActivity_ViewBinding(final SetListActivity target, View source) {
    this.target = target;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws when the view has another type. A mismatched layout
    // therefore fails at binding time rather than later.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.laEmpty = Utils.findRequiredView(source, R.id.laEmpty, "field 'laEmpty'");
    target.lavEmpty = Utils.castView(Utils.findRequiredView(source, R.id.lavEmpty, "field 'lavEmpty'"), R.id.lavEmpty, "field 'lavEmpty'", LottieAnimationView.class);
    laSortView = Utils.findRequiredView(source, R.id.laSort, "field 'laSort' and method 'onChangeSortMode'");
    target.laSort = laSortView;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    laSortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeSortMode();
      }
    });
    target.btnSort = Utils.castView(Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort'"), R.id.btnSort, "field 'btnSort'", AppCompatImageView.class);
    target.tvSortMode = Utils.castView(Utils.findRequiredView(source, R.id.tvSortMode, "field 'tvSortMode'"), R.id.tvSortMode, "field 'tvSortMode'", TextView.class);
    target.btnCreateSet = Utils.castView(Utils.findRequiredView(source, R.id.btnCreateSet, "field 'btnCreateSet'"), R.id.btnCreateSet, "field 'btnCreateSet'", FloatingActionButton.class);
    // The field rvSet is bound to the view with id rvSets.
    target.rvSet = Utils.castView(Utils.findRequiredView(source, R.id.rvSets, "field 'rvSet'"), R.id.rvSets, "field 'rvSet'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetListActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.laEmpty = null;
    target.lavEmpty = null;
    target.laSort = null;
    target.btnSort = null;
    target.tvSortMode = null;
    target.btnCreateSet = null;
    target.rvSet = null;
    laSortView.setOnClickListener(null);
    laSortView = null;
  }
}
