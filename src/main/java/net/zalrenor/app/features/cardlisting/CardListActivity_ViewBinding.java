/*
 * Looks up the card list screen's views inside a given root view and stores each in a field of the
 * target activity. It also wires the sort row's click to the activity's sort-mode handler. All
 * work happens in the constructor, so the target's fields are usable only after it returns. The
 * lookups run in a fixed order, and the first missing or mistyped view throws, leaving earlier
 * fields set and later ones untouched.
 */
package net.zalrenor.app.features.cardlisting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import net.zalrenor.flashcardmaker.R;

public final class CardListActivity_ViewBinding implements Unbinder {
  public CardListActivity_ViewBinding(final CardListActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the handler, so the error for a missing view
    // reports both uses.
    View view = Utils.findRequiredView(source, R.id.laSort, "field 'laSort' and method 'onChangeSortMode'");
    target.laSort = view;
    // The binding keeps this reference as well as the target, and it holds the same View as
    // target.laSort.
    laSortView = view;
    // Taps arriving before the main thread runs the listener's posted re-enable are dropped, so a
    // quick burst calls onChangeSortMode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeSortMode();
      }
    });
    target.btnSort = Utils.castView(Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort'"), R.id.btnSort, "field 'btnSort'", AppCompatImageView.class);
    target.tvSortMode = Utils.castView(Utils.findRequiredView(source, R.id.tvSortMode, "field 'tvSortMode'"), R.id.tvSortMode, "field 'tvSortMode'", TextView.class);
    target.laEmpty = Utils.findRequiredView(source, R.id.laEmpty, "field 'laEmpty'");
    target.lavEmpty = Utils.castView(Utils.findRequiredView(source, R.id.lavEmpty, "field 'lavEmpty'"), R.id.lavEmpty, "field 'lavEmpty'", LottieAnimationView.class);
    // The layout id is rvSets while the field is rvSet, and the id, not the field name, decides
    // which view is found.
    target.rvSet = Utils.castView(Utils.findRequiredView(source, R.id.rvSets, "field 'rvSet'"), R.id.rvSets, "field 'rvSet'", RecyclerView.class);
    target.btnFloatMenu = Utils.castView(Utils.findRequiredView(source, R.id.btnFloatMenu, "field 'btnFloatMenu'"), R.id.btnFloatMenu, "field 'btnFloatMenu'", FloatingActionMenu.class);
    target.btnCreateCard = Utils.castView(Utils.findRequiredView(source, R.id.btnCreateCard, "field 'btnCreateCard'"), R.id.btnCreateCard, "field 'btnCreateCard'", FloatingActionButton.class);
    target.btnImportCard = Utils.castView(Utils.findRequiredView(source, R.id.btnImportCard, "field 'btnImportCard'"), R.id.btnImportCard, "field 'btnImportCard'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

  public View laSortView;
}
