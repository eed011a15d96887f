/*
 * Drives HostActivity under Robolectric. The builders mount storage first, each action is followed
 * by idle() so posted work runs, and waitFor() polls for work done on other threads. current()
 * reads the fragment the nav host shows. laidOut() gives a RecyclerView a fixed size so its rows
 * get view holders that clickRow() can tap.
 */
package support

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyrilio.antivirusv2.ui.host.HostActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Drives the program's screens the way a user does. */
object Screens {
    /**
     * Runs the main-looper tasks that are due. If millis > 0, it then moves the clock on by millis
     * and runs what became due, and finally runs again for tasks those posted. For example,
     * idle(500) fires a post delayed by 500 ms.
     */
    fun idle(millis: Long = 0) {
        ShadowLooper.idleMainLooper()
        if (millis > 0) ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    fun host(): HostActivity = hostController().get()

    /** The host with all-files access granted, once its storage scan has filled the file trees. */
    fun scannedHost(): HostActivity {
        Device.grantAllFilesAccess()
        val host = host()
        waitFor("the storage scan") {
            androidx.lifecycle.ViewModelProvider(host)[com.cyrilio.antivirusv2.ui.host.AppHostViewModel::class.java].scanFinished.value == true
        }
        return host
    }

    fun hostController(): org.robolectric.android.controller.ActivityController<HostActivity> {
        Device.mountStorage()
        return Robolectric.buildActivity(HostActivity::class.java).setup().visible().also { idle() }
    }

    /** The screen the nav host shows. */
    fun current(host: FragmentActivity): Fragment =
        host.supportFragmentManager.findFragmentById(com.mera.antivirus.supercleaner.R.id.nav_host)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun click(view: View) {
        view.performClick()
        idle()
    }
}

/** Runs the main looper until [done] holds, for work that other threads finish. */
fun waitFor(what: String, timeoutMillis: Long = 20_000, done: () -> Boolean) {
    // The deadline uses the wall clock. done() is checked before every pass, so the timeout is
    // raised only after a failed check past the deadline.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Screens.idle()
        Thread.sleep(20)
    }
}

/** Measures and lays out a list as a tall screen would, so its rows have view holders. */
fun androidx.recyclerview.widget.RecyclerView.laidOut() = apply {
    // The size is an exact 720 by 4000; rows below 4000 px get no holder, and the !! in clickRow
    // then throws for them.
    measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 4000)
}

/** Taps the row at [position] of a list on screen. */
fun androidx.recyclerview.widget.RecyclerView.clickRow(position: Int) {
    Screens.click(laidOut().findViewHolderForAdapterPosition(position)!!.itemView)
}
