/*
 * createView builds a row under the given parent, and bindView can be called many times on the
 * same view with different items and positions.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

import og.RecyclerItem;

/**
 * Draws one kind of RecyclerItem: createView makes the row view, bindView fills it for an item.
 */
public interface ItemRenderer<T extends RecyclerItem> {
    int getLayoutId();

    View createView(ViewGroup parent);

    void bindView(View view, T item, int position);
}
