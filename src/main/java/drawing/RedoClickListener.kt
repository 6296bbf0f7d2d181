/*
 * Handles a click on the drawing screen. When mPaths is empty but b holds paths, they go back into
 * mPaths; otherwise the last path and its paint leave mPaths and are put into c. The view is
 * redrawn and DrawingActivity.o is called with the tools layout and false.
 */
package drawing

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.divyanshu.draw.activity.DrawingActivity
import com.divyanshu.draw.widget.DrawView
import net.zalrenor.flashcardmaker.R

class RedoClickListener(private val drawingActivity : DrawingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val drawView: DrawView = drawingActivity.findViewById(R.id.draw_view)
        // Restore the paths kept by the last clear, or else move the newest path out of the drawing
        if (drawView.mPaths.isEmpty() && drawView.b.isNotEmpty()) {
            // A copy is needed because b is cleared next; sharing the map would empty mPaths too.
            drawView.mPaths = LinkedHashMap(drawView.b)
            drawView.b.clear()
            drawView.invalidate()
        } else if (drawView.mPaths.isNotEmpty()) {
            val lastPaint = drawView.mPaths.values.last()
            val lastPath = drawView.mPaths.keys.last()
            drawView.mPaths.remove(lastPath)
            if (lastPaint != null && lastPath != null) {
                drawView.c[lastPath] = lastPaint
            }
            drawView.invalidate()
        }

        DrawingActivity.o(
            drawingActivity,
            drawingActivity.findViewById<ConstraintLayout>(R.id.draw_tools), false
        )
    }
}
