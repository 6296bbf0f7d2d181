/*
 * Fills a CardViewHolder's five view fields from a row view by id, checking the type of each found
 * view. It is the binding that ButterKnife.bind in CardViewHolder resolves by the _ViewBinding
 * naming convention.
 */
package net.zalrenor.app.features.cardlisting.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import net.zalrenor.flashcardmaker.R;

public final class CardViewHolder_ViewBinding implements Unbinder {
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    // A missing id or a view of the wrong class throws here, before any later field is assigned.
    target.vRoot = Utils.castView(Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'"), R.id.vRoot, "field 'vRoot'", LinearLayout.class);
    target.tvFrontMain = Utils.castView(Utils.findRequiredView(source, R.id.tvFrontMain, "field 'tvFrontMain'"), R.id.tvFrontMain, "field 'tvFrontMain'", TextView.class);
    target.tvBackMain = Utils.castView(Utils.findRequiredView(source, R.id.tvBackMain, "field 'tvBackMain'"), R.id.tvBackMain, "field 'tvBackMain'", TextView.class);
    target.ivCover = Utils.castView(Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'", ImageView.class);
    // btnMore is taken as a plain View, so no cast or type check is applied.
    target.btnMore = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
