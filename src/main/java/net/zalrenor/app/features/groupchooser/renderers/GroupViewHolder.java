/*
 * Holds one row of the group list: a root layout, a cover image, main and sub text, and a select
 * view, all assigned by ButterKnife.bind in the constructor.
 */
package net.zalrenor.app.features.groupchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.zalrenor.flashcardmaker.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.btnSelect)
   public View btnSelect;
   @BindView(R.id.ivCover)
   public ImageView ivCover;
   @BindView(R.id.vRoot)
   public LinearLayout vRoot;
   @BindView(R.id.tvMain)
   public TextView tvMain;
   @BindView(R.id.tvSub)
   public TextView tvSub;

   public GroupViewHolder(View view) {
      super(view);
      // After this call all five fields are set, or binding has thrown.
      ButterKnife.bind(this, view);
   }
}
