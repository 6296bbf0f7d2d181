/*
 * Fills a SetViewHolder's fields from its row view. vRoot, ivCover, tvMain and tvSub are found by
 * id and cast to LinearLayout, ImageView and TextView, while btnSelect stays a plain View. A
 * missing id or a mismatched type makes the constructor fail with the quoted field description.
 * unbind does nothing, so the holder keeps its views.
 */
package net.zalrenor.app.features.setchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class SetViewHolder_ViewBinding implements Unbinder {
  public SetViewHolder_ViewBinding(SetViewHolder target, View source) {
    target.vRoot = Utils.castView(Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'"), R.id.vRoot, "field 'vRoot'", LinearLayout.class);
    target.ivCover = Utils.castView(Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvMain = Utils.castView(Utils.findRequiredView(source, R.id.tvMain, "field 'tvMain'"), R.id.tvMain, "field 'tvMain'", TextView.class);
    target.tvSub = Utils.castView(Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub'"), R.id.tvSub, "field 'tvSub'", TextView.class);
    target.btnSelect = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect'");
  }

  public void unbind() {
  }
}
