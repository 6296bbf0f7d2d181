package net.zalrenor.app.features.groupchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.Utils;

import net.zalrenor.flashcardmaker.R;

public final class GroupViewHolder_ViewBinding implements Unbinder {
   /**
    * Every row layout given to GroupViewHolder must hold vRoot, ivCover, tvMain, tvSub and
    * btnSelect. btnSelect is bound as a plain View, and no click listener is set here.
    */
   public GroupViewHolder_ViewBinding(GroupViewHolder holder, View source) {
      holder.vRoot = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'"), R.id.vRoot, "field 'vRoot'", LinearLayout.class);
      holder.ivCover = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"), R.id.ivCover, "field 'ivCover'", ImageView.class);
      holder.tvMain = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvMain, "field 'tvMain'"), R.id.tvMain, "field 'tvMain'", TextView.class);
      holder.tvSub = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub'"), R.id.tvSub, "field 'tvSub'", TextView.class);
      holder.btnSelect = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect'");
   }
}
