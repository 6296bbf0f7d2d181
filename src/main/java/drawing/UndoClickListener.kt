package drawing

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.divyanshu.draw.activity.DrawingActivity
import com.divyanshu.draw.widget.DrawView
import net.zalrenor.flashcardmaker.R

class UndoClickListener(private val drawingActivity : DrawingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val drawView: DrawView = drawingActivity.findViewById(R.id.draw_view)
        // Keep a copy of the current paths so they can be restored, then clear the canvas
        drawView.b = LinkedHashMap(drawView.mPaths)
        drawView.e.reset()
        drawView.mPaths.clear()
        drawView.invalidate()
        DrawingActivity.o(
            drawingActivity,
            drawingActivity.findViewById<ConstraintLayout>(R.id.draw_tools), false
        )
    }
}
