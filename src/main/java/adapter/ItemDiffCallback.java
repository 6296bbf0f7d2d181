/*
 * Lets DiffUtil compare two RecyclerItem list snapshots: items with equal getItemId() count as the
 * same entry, and equality of the whole item decides whether that entry's contents changed.
 */
package adapter;

import og.RecyclerItem;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List<RecyclerItem> oldList;
    public final List<RecyclerItem> newList;

    public ItemDiffCallback(List<? extends RecyclerItem> oldList, List<? extends RecyclerItem> newList) {
        // Unchecked casts from the wildcard types; both lists are kept by reference, not copied.
        this.oldList = (List<RecyclerItem>) oldList;
        this.newList = (List<RecyclerItem>) newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual is a null-safe equals, so two null items count as equal contents.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matches identity only: two items with the same id but different fields pass here and are
        // then told apart by areContentsTheSame.
        return this.oldList.get(oldItemPosition).getItemId() == this.newList.get(newItemPosition).getItemId();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
