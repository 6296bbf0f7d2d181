/*
 * A row holder whose public fields ButterKnife fills from the row view, through
 * SetViewHolder_ViewBinding, while the holder is built.
 */
package net.zalrenor.app.features.setlisting.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.zalrenor.flashcardmaker.R;

/**
 * Holds one set row of a group's set list; btnMore opens the set menu.
 */
public final class SetViewHolder extends RecyclerView.ViewHolder {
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

    /**
     * Binding in the constructor sets every field before the adapter first binds the row, and a
     * missing id throws here.
     */
    public SetViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
