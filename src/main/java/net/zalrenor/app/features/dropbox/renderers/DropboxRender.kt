/*
 * Renders one backup-file row in a recycler list. createView inflates the row layout and stores a
 * ViewBinder in the view's tag. bindView later reads that tag back to fill in the label, the
 * stripe color and the two button listeners. The ViewBinder's fields are filled by
 * DropboxRenderViewBinder_ViewBinding when it is constructed, so createView must run for a view
 * before bindView gets it.
 */
package net.zalrenor.app.features.dropbox.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import net.zalrenor.app.data.models.DropboxFile
import net.zalrenor.app.features.dropbox.DropboxViewModel
import net.zalrenor.flashcardmaker.R

import recycler.ItemRenderer
import og.RecyclerItem
import androidx.core.content.ContextCompat

class DropboxRender(val viewModel: DropboxViewModel) : ItemRenderer<RecyclerItem> {
    override fun getLayoutId(): Int = R.layout.viewholder_dropbox

    override fun createView(viewGroup: ViewGroup): View {
        val context = viewGroup.context
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.viewholder_dropbox, viewGroup, false)
        // Caching the binder in the tag spares bindView repeated view lookups; bindView casts the
        // tag back, so a view not created here would fail that cast.
        itemView.tag = ViewBinder(itemView)
        return itemView
    }

    override fun bindView(view: View, item: RecyclerItem, position: Int) {
        // This cast throws ClassCastException for any item that is not a DropboxFile, and
        // smart-casts item for the lines below.
        item as DropboxFile
        val binder = view.tag as ViewBinder
        // Removes every "backup_" and ".realm" occurrence from the file name, e.g.
        // "backup_abc.realm" shows as "abc"; tvName is never set here.
        binder.tvDate.text = item.name.replace("backup_", "").replace(".realm","")
        // Rows alternate colors: even positions use colorListItemEven and odd positions use
        // colorListItemOdd.
        binder.vRoot.setBackgroundColor(if (position % 2 == 0) ContextCompat.getColor(binder.vRoot.context, R.color.colorListItemEven) else ContextCompat.getColor(binder.vRoot.context, R.color.colorListItemOdd))

        // Listeners are replaced on every bind, so a recycled row acts on the item it currently
        // shows.
        binder.btnRestore.setOnClickListener(DropboxFileClickListener(viewModel, item))
        binder.btnDelete.setOnClickListener(DropboxFileSecondaryClickListener(viewModel, item))
    }

    class ViewBinder(view: View) {
        @BindView(R.id.vRoot) lateinit var vRoot: LinearLayout
        @BindView(R.id.tvName) lateinit var tvName: TextView
        @BindView(R.id.tvDate) lateinit var tvDate: TextView
        @BindView(R.id.btnRestore) lateinit var btnRestore: TextView
        @BindView(R.id.btnDelete) lateinit var btnDelete: ImageButton

        init {
            DropboxRenderViewBinder_ViewBinding(this, view)
        }
    }
}
