/*
 * Fills the five view fields of a DropboxRender.ViewBinder from a row view when it is constructed.
 * Each field is looked up by id and cast to its widget type; a missing or wrongly typed view makes
 * the lookup throw, with the field name in the message. unbind does nothing, so the fields stay
 * set after it is called.
 */
package net.zalrenor.app.features.dropbox.renderers

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder

import butterknife.internal.Utils

import net.zalrenor.flashcardmaker.R

class DropboxRenderViewBinder_ViewBinding(target: DropboxRender.ViewBinder, source: View) : Unbinder {
    init {
        target.vRoot = Utils.castView(Utils.findRequiredView(source, R.id.vRoot, "field \'vRoot\'"), R.id.vRoot, "field \'vRoot\'", LinearLayout::class.java)

        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field \'tvName\'"), R.id.tvName, "field \'tvName\'", TextView::class.java)

        target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tvDate, "field \'tvDate\'"), R.id.tvDate, "field \'tvDate\'", TextView::class.java)

        // btnRestore is cast to TextView, matching its declared type in ViewBinder.
        target.btnRestore = Utils.castView(Utils.findRequiredView(source, R.id.btnRestore, "field \'btnRestore\'"), R.id.btnRestore, "field \'btnRestore\'", TextView::class.java)

        target.btnDelete = Utils.castView(Utils.findRequiredView(source, R.id.btnDelete, "field \'btnDelete\'"), R.id.btnDelete, "field \'btnDelete\'", ImageButton::class.java)

    }
    override fun unbind() {
    }
}
