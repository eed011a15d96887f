/*
 * Tests the tool screens of the cleaner: CPU cool, memory boost, battery and the app manager. Each
 * test sets up device state, such as apps, memory, processes or a battery broadcast, then opens
 * the screen and lets its clock run with runFor until a result card appears. The card is read as a
 * ResultFragment in a container on that screen. runFor steps the main looper 100 ms at a time.
 * Given a view group, it also draws that group each step, because the screens' layout animations
 * advance only when drawn.
 */
package com.cyrilio.antivirusv2.ui.tools

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.BatteryManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyrilio.antivirusv2.entity.ToolsChildItem
import com.cyrilio.antivirusv2.ui.appmanager.AppListFragment
import com.cyrilio.antivirusv2.ui.appmanager.AppManagerFragment
import com.cyrilio.antivirusv2.ui.batterymanager.BatteryManageFragment
import com.cyrilio.antivirusv2.ui.boost.MemoryBoostFragment
import com.cyrilio.antivirusv2.ui.cupcool.CpuCoolFragment
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.supercleaner.BaseApplication
import com.cyrilio.supercleaner.service.LaunchService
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
import org.robolectric.util.ReflectionHelpers
import support.AppTest
import support.Device
import support.Files
import support.Screens
import support.clickRow
import support.laidOut
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class ToolScreensTest : AppTest() {
    private lateinit var host: HostActivity

    /** Installs user apps and lets the launch service list them, as the splash screen has it do. */
    private fun userApps(count: Int) {
        repeat(count) { Files.install("com.example.app$it", "App $it") }
        Robolectric.buildService(LaunchService::class.java).create().startCommand(0, 1)
        waitFor("the launch service's app list") { BaseApplication.appInfoList.size == count }
    }

    /**
     * beforeTap runs once the Tools list is shown and just before the row is tapped. This lets a
     * test pause frames before the tool starts.
     */
    private fun openTool(itemId: Int, beforeTap: () -> Unit = {}): Fragment {
        host = Screens.host()
        host.navController.navigate(R.id.toolsFragment)
        Screens.idle()
        val tools = Screens.current(host) as ToolsFragment
        beforeTap()
        tools.view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .clickRow(tools.toolsAdapter.data.indexOfFirst { it is ToolsChildItem && it.itemId == itemId })
        return Screens.current(host)
    }

    /**
     * Lets animations and timers run for [millis] of the screen's time until [done] holds. Layout
     * animations advance only as [drawn] is drawn, which Robolectric leaves to the test.
     */
    private fun runFor(millis: Long, drawn: ViewGroup? = null, done: () -> Boolean) {
        var left = millis
        while (!done() && left > 0) {
            Screens.idle(100)
            if (drawn != null) {
                // Setting the attach info's drawing time to the current clock lets the layout
                // animation compute its progress during dispatchDraw.
                ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(drawn, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis())
                ReflectionHelpers.callInstanceMethod<Unit>(drawn, "dispatchDraw", ReflectionHelpers.ClassParameter.from(Canvas::class.java, Canvas()))
            }
            left -= 100
        }
        // Fails with the time allowed if the condition never held.
        assertTrue("not done after ${millis}ms", done())
    }

    private fun Fragment.resultIn(containerId: Int) = childFragmentManager.findFragmentById(containerId) as ResultFragment?

    private fun ResultFragment.text() = view!!.findViewById<TextView>(R.id.result_text).text.toString()

    @Test
    fun cpuCoolFromHomeFliesTheAppIconsOutThenShowsTheCoolerCard() {
        // Six apps give the CPU cool screen icons to fly out.
        userApps(6)
        host = Screens.host()
        Screens.click(host.findViewById(R.id.nav_cpu_cool))
        val screen = Screens.current(host) as CpuCoolFragment
        // The icon layout is down to two children once the icons have flown out.
        runFor(5_000) { screen.view!!.findViewById<ViewGroup>(R.id.icon_layout).childCount == 2 }
        runFor(10_000) { screen.resultIn(R.id.llt_result_container) != null }
        assertEquals(host.getString(R.string.result_cpu_cooler_hint), screen.resultIn(R.id.llt_result_container)!!.text())
    }

    @Test
    fun memoryBoostFromToolsKillsOtherBackgroundAppsAndShowsWhatItReleased() {
        val activityManager = Device.context.getSystemService(ActivityManager::class.java)
        // The boost starts with 1 GB free out of 4 GB.
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4_000_000_000; availMem = 1_000_000_000 })
        fun process(pkg: String, importance: Int) = ActivityManager.RunningAppProcessInfo(pkg, 1, arrayOf(pkg)).apply { this.importance = importance }
        shadowOf(activityManager).setProcesses(listOf(
            process("com.example.cached", ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
            process(Device.context.packageName, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
            process("com.example.persistent", 50)
        ))
        // Frames follow the clock, so the boost is still running when it frees 500 MB.
        openTool(2) { org.robolectric.shadows.ShadowChoreographer.setPaused(true) }
        Screens.idle(500)
        val screen = Screens.current(host) as MemoryBoostFragment
        // Free memory rises to 1.5 GB while the boost runs; the card should report the difference.
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4_000_000_000; availMem = 1_500_000_000 })
        runFor(6_000) { screen.resultIn(R.id.mem_container) != null }
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        Screens.idle(100)
        // Only the cached app is asked to go: the cleaner spares itself and what outranks the foreground.
        assertEquals("com.example.cached", shadowOf(activityManager).backgroundPackage)
        // 500_000_000 is 1_500_000_000 - 1_000_000_000.
        assertEquals(500_000_000L, screen.resultIn(R.id.mem_container)!!.requireArguments().getLong("memory"))
        assertTrue(screen.resultIn(R.id.mem_container)!!.text().startsWith(host.getString(R.string.release_result)))

        // Within a minute of a boost the screen goes straight to its card.
        host.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        val again = openTool(2) as MemoryBoostFragment
        // The screen reopened at once shows its card with 0 bytes released.
        assertEquals(0L, again.resultIn(R.id.mem_container)!!.requireArguments().getLong("memory"))
    }

    @Test
    fun batteryScreenShowsTheChargeListsAppsAndCleansToItsCard() {
        userApps(6)
        host = Screens.host()
        host.navController.navigate(R.id.batteryManageFragment)
        Screens.idle()
        val screen = Screens.current(host) as BatteryManageFragment
        val battery = screen.view!!.findViewById<View>(R.id.battery_view)
        // Level 90 on a scale of 200 is 45 percent, which the battery view holds in its power
        // field.
        Device.context.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90)
            .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        Screens.idle()
        assertEquals(45, ReflectionHelpers.getField<Int>(battery, "power"))

        val rows = screen.view!!.findViewById<android.widget.LinearLayout>(R.id.app_list_layout)
        // Passing rows to runFor draws them, so their layout animation moves on; more than one
        // child means app rows are there.
        runFor(2_000, rows) { rows.childCount > 1 }
        // The last child is left out because it is not an app row.
        assertTrue((0 until rows.childCount - 1).all { rows.getChildAt(it).findViewById<TextView>(R.id.app_name).text.startsWith("App ") })
        Screens.click(screen.view!!.findViewById(R.id.clean_button))
        // The clean animation runs on the same drawn layout, so rows is passed again.
        runFor(20_000, rows) { screen.resultIn(R.id.llt_resul_container) != null }
        assertEquals(host.getString(R.string.result_hint), screen.resultIn(R.id.llt_resul_container)!!.text())
    }

    @Test
    fun appManagerListsUserAndSystemAppsAndUninstalls() {
        Files.install("com.example.notes", "Notes")
        Files.install("com.example.maps", "Maps")
        Files.install("com.example.system", "System UI", system = true)
        val screen = openTool(5) as AppManagerFragment
        val pager = screen.view!!.findViewById<ViewPager>(R.id.view_pager)
        fun page(index: Int): List<String> {
            pager.currentItem = index
            Screens.idle()
            // The page fragment is found by its type argument, which equals its pager index: 0 for
            // user apps and 1 for system apps.
            val list = (screen.childFragmentManager.fragments.first { it.requireArguments().getInt("type") == index } as AppListFragment)
            waitFor("page $index") { list.view!!.findViewById<View>(R.id.loading).visibility == View.GONE }
            return list.adapter.data.map { it.appName }
        }
        // User apps are listed by name, so Maps comes before Notes.
        assertEquals(listOf("Maps", "Notes"), page(0))
        assertEquals(listOf("System UI"), page(1))

        // A user app goes to the system's uninstaller at once; a system app asks first.
        fun uninstallFirstRow(type: Int) {
            val list = screen.childFragmentManager.fragments.first { it.requireArguments().getInt("type") == type }.view!!.findViewById<RecyclerView>(R.id.recycler_view)
            list.laidOut()
            Screens.click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.uninstall))
        }
        val started = shadowOf(host.application)
        uninstallFirstRow(0)
        // The first user app, Maps, goes to the uninstaller with its package URI.
        assertEquals(Uri.parse("package:com.example.maps"), started.nextStartedActivity.data)
        uninstallFirstRow(1)
        // A system app starts nothing until its dialog is confirmed.
        assertNull(started.nextStartedActivity)
        Screens.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val uninstall = started.nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals(Uri.parse("package:com.example.system"), uninstall.data)

        // Once the system reports the app gone, its page lists it no more.
        shadowOf(Device.context.packageManager).removePackage("com.example.notes")
        Device.context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")))
        waitFor("the list without the removed app") { page(0) == listOf("Maps") }
    }
}
