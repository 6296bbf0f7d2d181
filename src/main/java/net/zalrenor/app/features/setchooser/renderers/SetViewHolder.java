package net.zalrenor.app.features.setchooser.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Row holder for a set. Views are bound once in the constructor, so rebinding a row reuses them
 * without new lookups.
 */
public final class SetViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public LinearLayout vRoot;
    @BindView
    public ImageView ivCover;
    @BindView
    public TextView tvMain;
    @BindView
    public TextView tvSub;
    @BindView
    public View btnSelect;

    public SetViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
