/*
 * Holds the views of one group row in a RecyclerView list and fills its public view fields through
 * ButterKnife when it is constructed.
 */
package net.zalrenor.app.features.grouplisting.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.zalrenor.flashcardmaker.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed view type 0 for group rows.
     */
    public static final int VIEW_TYPE = 0;

    @BindView(R.id.btnMore)
    public View btnMore;

    @BindView(R.id.ivCover)
    public ImageView ivCover;

    @BindView(R.id.tvDes)
    public TextView tvDes;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.vRoot)
    public LinearLayout vRoot;

    public GroupViewHolder(View view) {
        super(view);
        // ButterKnife.bind runs after super(view), so every bound field is null until the
        // constructor finishes; all five ids must exist in the row layout.
        ButterKnife.bind(this, view);
    }
}
