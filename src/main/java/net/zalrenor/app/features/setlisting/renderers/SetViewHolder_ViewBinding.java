/*
 * Fills SetViewHolder's row fields from its item view, checking each id and type. unbind clears
 * them again and throws if called a second time. No listeners are set, so unlike the activity
 * binding it keeps no view of its own for unbinding.
 */
package net.zalrenor.app.features.setlisting.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class SetViewHolder_ViewBinding implements Unbinder {
  private SetViewHolder target;

  public SetViewHolder_ViewBinding(SetViewHolder target, View source) {
    this.target = target;
    target.vRoot = Utils.castView(Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'"), R.id.vRoot, "field 'vRoot'", LinearLayout.class);
    target.ivCover = Utils.castView(Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.castView(Utils.findRequiredView(source, R.id.tvDes, "field 'tvDes'"), R.id.tvDes, "field 'tvDes'", TextView.class);
    // btnMore is taken as a plain View, so no type check applies to it.
    target.btnMore = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
  }

  @Override
  public void unbind() {
    SetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.vRoot = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvDes = null;
    target.btnMore = null;
  }
}
