/*
 * Holds the views of one set row: root layout, cover image, main and sub text, and a select
 * button. The constructor binds them from the row view at once, so every field is ready when it
 * returns.
 */
package net.zalrenor.app.features.setchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.zalrenor.flashcardmaker.R;

public final class SetViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.vRoot)
    public LinearLayout vRoot;
    @BindView(R.id.ivCover)
    public ImageView ivCover;
    @BindView(R.id.tvMain)
    public TextView tvMain;
    @BindView(R.id.tvSub)
    public TextView tvSub;
    @BindView(R.id.btnSelect)
    public View btnSelect;

    public SetViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
