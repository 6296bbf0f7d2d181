/*
 * Forwards a click on any view to the ImageButton at boxIndex, running that button's own click
 * listener.
 */
package net.zalrenor.app.features.leiterboxes

import android.view.View
import android.widget.ImageButton

class BoxLayoutClickListener(
    private val boxIndex: Int,
    private val buttons: Array<ImageButton>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        buttons[boxIndex].callOnClick()
    }
}
