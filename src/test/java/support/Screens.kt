package support

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyrilio.antivirusv2.ui.host.HostActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Drives the program's screens the way a user does. */
object Screens {
    fun idle(millis: Long = 0) {
        ShadowLooper.idleMainLooper()
        if (millis > 0) ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
    }

    fun host(): HostActivity {
        Device.mountStorage()
        return Robolectric.buildActivity(HostActivity::class.java).setup().get().also { idle() }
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
