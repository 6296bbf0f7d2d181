/*
 * Holds one row view, built by the given ItemRenderer inside the parent ViewGroup, and keeps that
 * same renderer alongside it.
 */
package adapter;

import og.RecyclerItem;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemRenderer;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemRenderer<RecyclerItem> renderer;

    public ItemViewHolder(ViewGroup parent, ItemRenderer<RecyclerItem> renderer) {
        super(renderer.createView(parent));
        this.renderer = renderer;
    }
}
