/*
 * Robolectric tests of the home tab inside MainFragment. Each shortcut and the memory ring
 * navigate to their own screens. The cleaning shortcuts show a dialog instead when a clean
 * happened less than a minute ago. The access hints track the all-files and folder grants, and the
 * last test follows a grant made through the system setting back into a junk scan.
 */
package com.cyrilio.antivirusv2.ui

import support.AppTest
import android.app.Activity
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.scan2.FileCleaner
import com.cyrilio.antivirusv2.databinding.FragmentDiskRuleCleanBinding
import com.cyrilio.antivirusv2.ui.diskclean.DiskRuleCleanFragment
import com.cyrilio.antivirusv2.ui.home.HomeFragment
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.cyrilio.antivirusv2.ui.main.MainFragment
import com.cyrilio.antivirusv2.ui.permission.AppChooseSheetDialog
import com.cyrilio.base_module.util.SharedPrefsUtil
import com.mera.antivirus.supercleaner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.Device
import support.Files
import support.Screens
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {
    /**
     * HomeFragment sits in MainFragment's child fragment manager; first throws if it is absent.
     */
    private fun homeOf(host: HostActivity) =
        (Screens.current(host) as MainFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun eachHomeControlOpensItsScreen() {
        Device.grantAllFilesAccess()
        val buttons = mapOf(
            R.id.nav_cpu_cool to R.id.cpuCoolFragment,
            R.id.nav_junk_clean to R.id.diskRuleCleanFragment,
            R.id.nav_file_manager to R.id.fileManagerFragment,
            R.id.nav_full_scan to R.id.fullScanFragment,
        )
        for ((button, screen) in buttons) {
            // A new host is built for each button, since every click navigates away from home.
            val host = Screens.host()
            Screens.click(homeOf(host).requireView().findViewById(button))
            assertEquals(screen, host.navController.currentDestination!!.id)
        }

        val host = Screens.host()
        val ring = homeOf(host).requireView().findViewById<View>(R.id.memory_view)
        // Draws the ring into an offscreen bitmap of its measured size before the tap on its
        // centre.
        ring.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(ring.width, ring.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val now = SystemClock.uptimeMillis()
        // A DOWN then an UP at the centre with the same timestamps makes a tap; idle(300) then
        // lets the navigation finish.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ring.width / 2f, ring.height / 2f, 0))
        }
        Screens.idle(300)
        assertEquals(R.id.antiVirusFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun cleaningShortcutsRestForAMinuteAfterAClean() {
        Device.grantAllFilesAccess()
        // Stores the current time as the last clean, so every shortcut that touches files falls
        // within its minute of rest.
        SharedPrefsUtil.putLong(Device.context, FileCleaner.LAST_CLEAN, System.currentTimeMillis())
        val host = Screens.host()
        for (button in listOf(R.id.nav_junk_clean, R.id.nav_file_manager, R.id.nav_full_scan)) {
            Screens.click(homeOf(host).requireView().findViewById(button))
            // Navigation stays on mainFragment and a dialog shows instead. Dismissing it makes the
            // next click's dialog the latest one.
            assertEquals(R.id.mainFragment, host.navController.currentDestination!!.id)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            ShadowDialog.getLatestDialog().dismiss()
        }
        // CPU cooling touches no files and is never held back.
        Screens.click(homeOf(host).requireView().findViewById(R.id.nav_cpu_cool))
        assertEquals(R.id.cpuCoolFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun android13HintsFollowTheGrantsAndLeadToTheirRequests() {
        // Setup: a cache file in the com.tencent.mm folder, the package installed and its folder
        // granted, but all-files access refused, so all three hints show.
        Files.put("Android/data/com.tencent.mm/cache/a.tmp", 100)
        Files.install("com.tencent.mm")
        Files.grantPackageFolder("com.tencent.mm")
        Device.grantAllFilesAccess(false)
        val controller = Screens.hostController()
        val host = controller.get()
        val view = homeOf(host).requireView()
        assertTrue(view.findViewById<View>(R.id.data_access_hint).shown())
        assertTrue(view.findViewById<View>(R.id.all_files_hint).shown())
        assertTrue(view.findViewById<View>(R.id.bottom_hint).shown())

        Screens.click(view.findViewById(R.id.data_access_hint))
        // The data-access hint opens the app chooser sheet.
        assertTrue(ShadowDialog.getLatestDialog() is AppChooseSheetDialog)
        ShadowDialog.getLatestDialog().dismiss()
        Screens.click(view.findViewById(R.id.all_files_hint))
        // The all-files hint starts the access setting for a result; the captured request is
        // answered further down.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.action)

        // The user switches access on in the setting and comes back: the hints follow and storage is scanned.
        Device.grantAllFilesAccess()
        // The result code is cancelled even though access is now on, so the hints can only follow
        // a fresh read of the grant.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // Pausing then resuming makes the screen read the grants again.
        controller.pause().resume()
        Screens.idle()
        assertTrue(view.findViewById<View>(R.id.data_access_hint).shown())
        assertTrue(!view.findViewById<View>(R.id.all_files_hint).shown())
        assertTrue(!view.findViewById<View>(R.id.bottom_hint).shown())
        Screens.click(view.findViewById(R.id.nav_junk_clean))
        val junk = (Screens.current(host) as DiskRuleCleanFragment).mBinding as FragmentDiskRuleCleanBinding
        // The junk scan now finds a.tmp in the granted folder as the first group's first file.
        waitFor("the junk groups") { junk.adapter!!.getScanResults().isNotEmpty() }
        assertEquals("a.tmp", junk.adapter!!.getScanResults()[0].results[0].files[0].file.name)
    }
}
