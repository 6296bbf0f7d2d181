/*
 * State shared between a screen and its list adapter. The renderer keys are copied to a new list
 * on every read, so view types stay stable only as long as the map's iteration order does.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView
import og.RecyclerItem
import java.lang.ref.WeakReference

/**
 * What ItemListAdapter shows: the rows (data), the renderer for each render key, and a weak
 * reference to the adapter so a screen can dispatch its list updates to it.
 */
class AdapterState(val renderers: MutableMap<String, ItemRenderer<RecyclerItem>>) {
    val data: MutableList<RecyclerItem> = ArrayList()

    /**
     * Held weakly, so keeping the state does not keep an adapter alive; get() returns null before
     * one is set and after it has been collected.
     */
    var adapter: WeakReference<RecyclerView.Adapter<*>> = WeakReference(null)

    // A renderer's view type is the position of its key here.
    val keys: List<String>
        get() = renderers.keys.toList()
}
