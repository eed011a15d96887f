/*
 * Runs the launcher, or the activity named by start.activity, then follows each activity it starts
 * by replaying the queued intent into a new Robolectric activity, calling settle after every step.
 * Only the first activity is checked for the agreement dialog, and only the last activity reached
 * is printed and drawn.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import app.logging.ServiceUrls
import server.CloudStandIn
import support.Device

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`): starts the cloud stand-in
 * (stubs/server) and runs the launcher under Robolectric on an emulated device whose storage is
 * mounted and open to the app; agrees to the first-run dialog, follows the started activities to the host's Home tab, prints
 * the texts on screen and writes a screenshot to target/screens/. `-Dstart.activity=<class>` opens
 * another activity the same way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val name = System.getProperty("start.activity") ?: "com.cyrilio.antivirusv2.ui.splash.SplashActivity"
        Device.grantAllFilesAccess()
        // Set before any activity exists, so code that reads ServiceUrls.PROPERTY gets the URL
        // returned by CloudStandIn().start().
        System.setProperty(ServiceUrls.PROPERTY, CloudStandIn().start())
        var activity: Activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java)).setup().visible().get()
        settle()
        agreeIfAsked(activity)
        // Ends when the current activity has queued no start; each new activity receives the
        // intent it was started with.
        while (true) {
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().visible().get()
            settle()
        }
        report(activity)
    }

    private fun settle() {
        // Five rounds of draining the main looper, with 50 ms pauses between them, give work on
        // other threads about a quarter second in total to post back.
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    private fun agreeIfAsked(activity: Activity) {
        val fm = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager ?: return
        // Returns quietly when the activity is not a FragmentActivity or shows no fragment tagged
        // request_permissions.
        val dialog = fm.findFragmentByTag("request_permissions") as? androidx.fragment.app.DialogFragment ?: return
        println("== first-run agreement dialog")
        dialog.dialog?.window?.decorView?.let { println(texts(it).joinToString("\n")) }
        dialog.dialog?.findViewById<View>(com.mera.antivirus.supercleaner.R.id.tv_ok)?.performClick()
        settle()
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        println(texts(root).joinToString("\n"))
        // Each side is raised to at least 1 because Bitmap.createBitmap throws for a zero width or
        // height, as with a view not yet laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality of 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // Checked first so that a hidden view is dropped with all its children; isShown is also
        // false when any ancestor is hidden.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
