/*
 * The contract every list row implements, so the adapter can choose a renderer and keep stable
 * ids.
 */
package og;

/**
 * A row of ItemListAdapter: renderKey() names the ItemRenderer that draws it (a key of
 * AdapterState.renderers), getItemId() is its stable id.
 */
public interface RecyclerItem {
    String renderKey();

    long getItemId();
}
