/*
 * Fills the five view fields of a GroupViewHolder from its row view. ButterKnife.bind(this, view)
 * finds this class by its name and calls the constructor. Each id must be present in the view or
 * findRequiredView throws. castView also throws when the found view is not the field's type.
 */
package net.zalrenor.app.features.grouplisting.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class GroupViewHolder_ViewBinding implements Unbinder {
  public GroupViewHolder_ViewBinding(GroupViewHolder groupViewHolder, View view) {
    // The quoted field name is only used in the error message when the id is missing or has the
    // wrong type.
    groupViewHolder.vRoot = Utils.castView(Utils.findRequiredView(view, R.id.vRoot, "field 'vRoot'"),
        R.id.vRoot, "field 'vRoot'", LinearLayout.class);
    groupViewHolder.ivCover = Utils.castView(Utils.findRequiredView(view, R.id.ivCover, "field 'ivCover'"),
        R.id.ivCover, "field 'ivCover'", ImageView.class);
    groupViewHolder.tvName = Utils.castView(Utils.findRequiredView(view, R.id.tvName, "field 'tvName'"),
        R.id.tvName, "field 'tvName'", TextView.class);
    groupViewHolder.tvDes = Utils.castView(Utils.findRequiredView(view, R.id.tvDes, "field 'tvDes'"),
        R.id.tvDes, "field 'tvDes'", TextView.class);
    // btnMore is declared as a plain View, so it needs no cast and any widget type at this id is
    // accepted.
    groupViewHolder.btnMore = Utils.findRequiredView(view, R.id.btnMore, "field 'btnMore'");
  }

  @Override
  public void unbind() {
  }
}
