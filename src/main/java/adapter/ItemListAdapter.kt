/*
 * Feeds a RecyclerView from a shared AdapterState. Each item's view type is the index of its
 * render key in state.keys, and onCreateViewHolder turns that index back into a key to pick the
 * renderer.
 */
package adapter

import recycler.AdapterState
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class ItemListAdapter(val state: AdapterState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stored as a weak reference, so the state can reach this adapter without keeping it
        // alive.
        state.adapter = (WeakReference(this))
        setHasStableIds(true)
    }

    override fun getItemCount() =  state.data.size

    override fun getItemId(position: Int) = state.data[position].getItemId()

    override fun getItemViewType(position: Int): Int {
        // For example, with keys [a, b] an item whose key is b gets view type 1. A key missing
        // from keys makes indexOf return -1, and the call then throws.
        return state.keys.indexOf(state.data[position].renderKey()).takeIf { it >= 0 } ?: throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).renderer.bindView(holder.itemView, state.data[position], holder.adapterPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val key = state.keys[viewType]
        val renderer = state.renderers[key]
                ?: throw TypeCastException("null cannot be cast to non-null type net.zalrenor.direcycleradapter.item.ItemRenderer<net.zalrenor.direcycleradapter.item.RecyclerItem>")
        return ItemViewHolder(parent, renderer)
    }
}
