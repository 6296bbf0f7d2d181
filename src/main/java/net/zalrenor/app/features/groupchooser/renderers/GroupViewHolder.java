package net.zalrenor.app.features.groupchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
   @BindView
   public View btnSelect;
   @BindView
   public ImageView ivCover;
   @BindView
   public LinearLayout vRoot;
   @BindView
   public TextView tvMain;
   @BindView
   public TextView tvSub;

   /**
    * Binding in the constructor fills every view field before the adapter first puts data into
    * this holder.
    */
   public GroupViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
   }
}
