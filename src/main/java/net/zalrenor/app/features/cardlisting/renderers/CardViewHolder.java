/*
 * Holds one card row's views for a RecyclerView and fills its annotated fields at construction by
 * handing itself and the row view to ButterKnife.bind.
 */
package net.zalrenor.app.features.cardlisting.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.zalrenor.flashcardmaker.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE=0;

  @BindView(R.id.tvFrontMain)
  public TextView tvFrontMain;

  @BindView(R.id.ivCover)
  public ImageView ivCover;

  @BindView(R.id.tvBackMain)
  public TextView tvBackMain;

  @BindView(R.id.btnMore)
  public View btnMore;

  @BindView(R.id.vRoot)
  public LinearLayout vRoot;

  public CardViewHolder(View itemView) {
    super(itemView);
    // Each @BindView field stays null until this call returns, so nothing may read them earlier.
    ButterKnife.bind(this,itemView);
  }
}
