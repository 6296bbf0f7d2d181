/*
 * Renders the home screen with real pixels: native graphics mode and a fixed 360×640 dp xhdpi
 * screen make the drawing and the image size repeatable. Nothing is asserted, so the test fails
 * only if a step throws.
 */
package net.zalrenor.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import net.zalrenor.app.features.groupadding.GroupAddingActivity
import net.zalrenor.flashcardmaker.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a launcher does (`mvn -q test -Dtest=StartApp`): the manifest's launcher
 * activity, found through the PackageManager, with the manifest's Application; adds two groups
 * through the add-group screen, starts the launcher activity again and draws its screen into
 * target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // ButterKnife's click flag is static and may have been left off by an earlier test in the
        // same run.
        butterknife.internal.ClickDebounce.reset()
        val app = RuntimeEnvironment.getApplication()
        // Resolves the manifest's launcher activity; the !! fails the run if the package declares
        // none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded from the intent's component name, so the test itself never names the
        // activity.
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(screen, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh install has no data: add two groups through the app's own add-group screen, then
        // start the launcher activity again, which lists them from the stored data.
        for (name in listOf("Spanish verbs", "Capitals")) {
            val adding = Robolectric.buildActivity(GroupAddingActivity::class.java).setup().get()
            adding.edtName.setText(name)
            // The click goes through the real button, so each group is stored the way the screen
            // stores it.
            adding.findViewById<View>(R.id.btnAdd).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val decor = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; a view that had not been laid out would
        // have width 0, and createBitmap would throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates the target folder if
        // it is absent.
        val png = File(System.getProperty("user.dir"), "target/home.png")
        png.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 is ignored; use closes the stream even if
        // compress fails.
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${app.javaClass.name} started ${activity.javaClass.name}; its screen is in $png")
    }
}
