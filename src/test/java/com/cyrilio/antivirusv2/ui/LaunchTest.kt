/*
 * Robolectric tests of the launch path. On first run the splash asks for agreement, remembers it
 * and opens HostActivity, whose main screen starts on the home page and asks before exiting on
 * back. A second test checks that package lists saved from an earlier download are kept when a
 * later download returns an error page.
 */
package com.cyrilio.antivirusv2.ui

import support.AppTest
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.cyrilio.antivirusv2.ui.home.HomeFragment
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.cyrilio.antivirusv2.ui.main.MainFragment
import com.cyrilio.antivirusv2.ui.permission.PermissionGuideDialog
import com.cyrilio.antivirusv2.ui.splash.SplashActivity
import com.cyrilio.base_module.util.SharedPrefsUtil
import com.mera.antivirus.supercleaner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.cyrilio.supercleaner.BaseApplication
import java.io.File
import support.Cloud
import support.Device
import support.Screens
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {
    /**
     * setup runs create, start and resume; idle lets posted work finish before the caller looks.
     */
    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { Screens.idle() }

    @Test
    fun firstRunAsksForAgreementOnceThenOpensHomeWhereBackAsksToExit() {
        Device.mountStorage()
        // The screen is re-created (turned, say) while the dialog shows: the one dialog still answers.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().recreate().get().also { Screens.idle() }
        // single fails if re-creation left no guide dialog, or two of them.
        val dialog = first.supportFragmentManager.fragments.filterIsInstance<PermissionGuideDialog>().single()
        Screens.click(dialog.requireDialog().findViewById<View>(R.id.tv_ok))
        // Agreement is stored under dialog_has_agreed, which other tests set directly to skip the
        // guide.
        assertTrue(SharedPrefsUtil.getBoolean(first, "dialog_has_agreed", false))
        val hostIntent = shadowOf(first).nextStartedActivity
        assertEquals(HostActivity::class.java.name, hostIntent.component!!.className)
        assertTrue(first.isFinishing)

        val second = launch()
        // With the agreement already stored, no permission fragment is added.
        assertNull(second.supportFragmentManager.findFragmentByTag("request_permissions"))
        // This launch opens the host directly. Together with the first creation and its
        // re-creation it makes three creations, which is the expected launcher_count.
        assertEquals(HostActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        // Every creation counts, the re-created one too.
        assertEquals(3, SharedPrefsUtil.getInt(second, "launcher_count"))

        // The host is built from the very intent the splash started.
        val host = Robolectric.buildActivity(HostActivity::class.java, hostIntent).setup().get().also { Screens.idle() }
        val main = Screens.current(host) as MainFragment
        val pager = main.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The pager starts on page 0, and the resumed child is the home tab.
        assertEquals(0, pager.currentItem)
        assertTrue(main.childFragmentManager.fragments.first { it.isResumed } is HomeFragment)

        // Back on the main screen shows the exit dialog instead of closing.
        host.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertTrue(ShadowDialog.getLatestDialog() is MainFragment.ExitDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun listsSavedEarlierOutliveAGarbledDownload() {
        // An empty verdict map; only the list downloads matter in this test.
        Cloud.start(emptyMap())
        SharedPrefsUtil.putBoolean(Device.context, "dialog_has_agreed", true)
        launch()
        // The first launch downloads both lists and saves them.
        waitFor("the lists") { BaseApplication.whiteList.isNotEmpty() && BaseApplication.packageDataList.isNotEmpty() }

        // The service now answers the white list and the first of two black lists with an error page.
        val errorPage = "<html>Service unavailable</html>"
        // Garbles the white list and the first black-list part. The second part stays valid, and
        // the index names both parts.
        File(Cloud.data, "package/white/list.json").writeText(errorPage)
        File(Cloud.data, "package/black/0.json").writeText(errorPage)
        File(Cloud.data, "package/black/1.json").writeText("""{"data": [{"name": "com.example.fakeshop", "desc": "shop"}]}""")
        File(Cloud.data, "package/black/list.json").writeText("""{"data": ["{base}/package/black/0.json", "{base}/package/black/1.json"]}""")
        // Clears the in-memory lists, so whatever the second launch finds must come from saved
        // copies or the new download.
        BaseApplication.whiteList.clear()
        BaseApplication.packageDataList.clear()
        launch()
        // The white-list entry has to survive from the earlier save, while fakeshop arrives from
        // the still-valid second part.
        waitFor("the lists") { "com.example.trusted" in BaseApplication.whiteList && BaseApplication.packageDataList.any { it.name == "com.example.fakeshop" } }
        // The error page did not overwrite the saved first part, which still holds the earlier
        // fakebank entry.
        assertTrue(File(Device.context.filesDir, "black-list-0.json").readText().contains("com.example.fakebank"))
    }
}
