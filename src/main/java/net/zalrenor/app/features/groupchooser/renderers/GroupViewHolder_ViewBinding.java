/*
 * Fills a GroupViewHolder's five view fields from a row view and clears them again on unbind.
 * Unlike the activity bindings, it attaches no click listeners, so btnSelect is only found here
 * and not hooked up. The constructor throws if any id is missing or if any of the four typed views
 * has the wrong class.
 */
package net.zalrenor.app.features.groupchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.zalrenor.flashcardmaker.R;

public final class GroupViewHolder_ViewBinding implements Unbinder {
   private GroupViewHolder target;

   public GroupViewHolder_ViewBinding(GroupViewHolder holder, View source) {
      this.target = holder;
      holder.vRoot = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'"), R.id.vRoot, "field 'vRoot'", LinearLayout.class);
      holder.ivCover = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'", ImageView.class);
      holder.tvMain = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvMain, "field 'tvMain'"), R.id.tvMain, "field 'tvMain'", TextView.class);
      holder.tvSub = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub'"), R.id.tvSub, "field 'tvSub'", TextView.class);
      // btnSelect stays a plain View, so only its presence is checked.
      holder.btnSelect = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect'");
   }

   @Override
   public void unbind() {
      GroupViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling target before the fields means a second unbind reaches the check above and throws.
      this.target = null;
      target.vRoot = null;
      target.ivCover = null;
      target.tvMain = null;
      target.tvSub = null;
      target.btnSelect = null;
   }
}
