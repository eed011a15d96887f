/*
 * Tests the Tools and Settings lists and the permission screens they lead to. list navigates a
 * fresh host to one list, and tapItem finds a row by its item id. pick plays the system folder
 * picker: it checks that the last started request was ACTION_OPEN_DOCUMENT_TREE and answers it
 * with a tree URI. Grants made this way are then checked through DocumentTreeAccess. Some tests
 * set the SDK level or the installed and granted packages first, because these decide which rows
 * appear and which requests are made.
 */
package com.cyrilio.antivirusv2.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.scan.DocumentTreeAccess
import com.cyrilio.antivirusv2.entity.ToolsChildItem
import com.cyrilio.antivirusv2.ui.androidtpermission.DataFilePermissionActivity
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppAdapter
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppListFragment
import com.cyrilio.antivirusv2.ui.androidtpermission.TiramisuAppPermissionActivity
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.cyrilio.antivirusv2.ui.permission.AppChooseSheetDialog
import com.cyrilio.antivirusv2.ui.permission.ExternalPermissionDialog
import com.cyrilio.antivirusv2.ui.tools.ToolsFragment
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity
import com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter
import com.mera.antivirus.supercleaner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import support.AppTest
import support.Device
import support.Files
import support.Screens
import support.clickRow
import support.laidOut

@RunWith(RobolectricTestRunner::class)
class PermissionScreensTest : AppTest() {
    /**
     * Set by list, or directly in tests that need no list; pick and the intent checks read it.
     */
    private lateinit var host: HostActivity

    /**
     * Each call makes a new host, so the returned fragment belongs to the host stored in the
     * field.
     */
    private fun list(destination: Int): Fragment {
        host = Screens.host()
        host.navController.navigate(destination)
        Screens.idle()
        return Screens.current(host)
    }

    /** Taps the row of the item with [itemId] in a Tools or Settings list. */
    private fun Fragment.tapItem(adapter: BaseMultiLayoutAdapter, itemId: Int) =
        view!!.findViewById<RecyclerView>(R.id.recycler_view).clickRow(adapter.data.indexOfFirst { it is ToolsChildItem && it.itemId == itemId })

    /**
     * Builds a document tree URI on the primary volume; Uri.encode turns the slashes of path into
     * %2F, as the system picker does.
     */
    private fun treeOf(path: String) = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A" + Uri.encode(path))

    /** What the user does in the system's folder picker that [activity] opened last. */
    private fun pick(activity: Activity, path: String) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        // Answering with RESULT_OK and the tree URI is what records the grant.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(treeOf(path)))
        Screens.idle()
    }

    @Test
    fun toolsListRoutesEachItem() {
        Device.grantAllFilesAccess()
        val tools = list(R.id.toolsFragment) as ToolsFragment
        // Item 0 with its package not installed only shows a toast.
        tools.tapItem(tools.toolsAdapter, 0)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        Files.install("com.tencent.mm")
        // Once the package is installed, the first tap asks for its data folder; after the grant,
        // the second tap opens the deep clean screen.
        tools.tapItem(tools.toolsAdapter, 0)
        pick(host, "android/data/com.tencent.mm")
        tools.tapItem(tools.toolsAdapter, 0)
        assertEquals(R.id.wxQQDeepCleanFragment, host.navController.currentDestination!!.id)

        for ((itemId, destination) in listOf(2 to R.id.memoryBoostFragment, 3 to R.id.diskRuleCleanFragment, 4 to R.id.fullScanFragment, 5 to R.id.appManagerFragment)) {
            // Each item is opened from the Tools list, so the stack is popped back to it first.
            host.navController.popBackStack(R.id.toolsFragment, false)
            Screens.idle()
            tools.tapItem(tools.toolsAdapter, itemId)
            assertEquals(destination, host.navController.currentDestination!!.id)
            // Junk clean groups its files on a thread of its own; the user waits for its list.
            (Screens.current(host) as? com.cyrilio.antivirusv2.ui.diskclean.DiskRuleCleanFragment)?.let { junk ->
                val progress = (junk.mBinding as com.cyrilio.antivirusv2.databinding.FragmentDiskRuleCleanBinding).cleanProgressView
                support.waitFor("the junk groups") { progress.visibility == View.GONE }
            }
        }
        // Without all-files access the cleaning tools ask for it instead.
        host.navController.popBackStack(R.id.toolsFragment, false)
        Screens.idle()
        // Access is withdrawn after the loop, so only the last tap sees it missing.
        Device.grantAllFilesAccess(false)
        tools.tapItem(tools.toolsAdapter, 3)
        assertEquals(R.id.toolsFragment, host.navController.currentDestination!!.id)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(host).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun settingsListOpensEachPageActivityAndRequest() {
        val settings = list(R.id.settingsFragment) as SettingsFragment
        // The settings rows, in their shown order, by item id.
        assertEquals(listOf(8, 5, 7, 0, 1, 2, 4), settings.mineAdapter.data.map { (it as ToolsChildItem).itemId })
        val started = shadowOf(host.application)
        settings.tapItem(settings.mineAdapter, 0)
        // Item 0 opens the web page with the privacy title.
        val page = started.nextStartedActivity
        assertEquals(WebDetailActivity::class.java.name, page.component!!.className)
        assertEquals(host.getString(R.string.mine_setting_privacy), page.getStringExtra("title"))
        settings.tapItem(settings.mineAdapter, 5)
        assertEquals(TiramisuAppPermissionActivity::class.java.name, started.nextStartedActivity.component!!.className)
        settings.tapItem(settings.mineAdapter, 7)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(host).nextStartedActivityForResult.intent.action)
        // The storage permission never asked for counts as denied for good: its row opens the app's settings.
        settings.tapItem(settings.mineAdapter, 8)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.nextStartedActivity.action)
    }

    @Test
    fun android11And12SettingsAskForAndroidDataThroughTheDataPermissionScreen() {
        // Setting SDK_INT to 31 changes which rows are built: 6 appears and 5 does not.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 31)
        val settings = list(R.id.settingsFragment) as SettingsFragment
        val rows = settings.mineAdapter.data.map { (it as ToolsChildItem).itemId }
        assertTrue(6 in rows && 5 !in rows)
        settings.tapItem(settings.mineAdapter, 6)
        val dialog = host.supportFragmentManager.findFragmentByTag("external_permissions") as ExternalPermissionDialog
        // Confirming the explanation dialog is what starts the data permission screen.
        Screens.click(dialog.requireDialog().findViewById(R.id.confirm))
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(DataFilePermissionActivity::class.java.name, request.intent.component!!.className)

        // The screen is built with the requested intent, so it runs as the app would start it.
        val screen = Robolectric.buildActivity(DataFilePermissionActivity::class.java, request.intent).setup().get()
        Screens.click(screen.findViewById(R.id.grant_button))
        pick(screen, "android/data")
        // A granted Android/data tree finishes the screen with RESULT_OK.
        assertTrue(screen.isFinishing && shadowOf(screen).resultCode == Activity.RESULT_OK)
        assertTrue(DocumentTreeAccess.canAccessAndroidData(Device.context))
    }

    @Test
    fun appChooserAsksOnlyForTheCheckedAppsNotYetGranted() {
        // One app already has its folder granted, so of the two checked apps only Open needs a
        // request.
        Files.install("com.example.granted", "Granted")
        Files.install("com.example.open", "Open")
        Files.grantPackageFolder("com.example.granted")
        host = Screens.host()
        // The hint is reached through the first child fragment of the current screen.
        Screens.click(Screens.current(host).childFragmentManager.fragments.first().requireView().findViewById(R.id.data_access_hint))
        val chooser = ShadowDialog.getLatestDialog() as AppChooseSheetDialog
        val apps = chooser.findViewById<RecyclerView>(R.id.app_list)!!
        // laidOut makes view holders exist for every position before the rows are read.
        apps.laidOut()
        for (i in 0 until apps.adapter!!.itemCount) {
            val row = apps.findViewHolderForAdapterPosition(i)!!.itemView
            if (row.findViewById<TextView>(R.id.name_item).text in listOf("Granted", "Open")) Screens.click(row)
        }
        Screens.click(chooser.findViewById(R.id.confirm)!!)
        val request = shadowOf(host).nextStartedActivityForResult
        // The picker opens at the app that is not yet granted.
        assertTrue(request.intent.getParcelableExtra<Uri>(android.provider.DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("com.example.open"))
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(treeOf("android/data/com.example.open")))
        Screens.idle()
        // No request follows the grant, because no checked app is left without one.
        assertNull(shadowOf(host).nextStartedActivityForResult)
        assertTrue(DocumentTreeAccess.canAccessPackageData(Device.context, "com.example.open"))
    }

    @Test
    fun appDataPermissionScreenSplitsAppsByGrantAndAsksForATappedOne() {
        Files.install("com.example.granted", "Granted")
        Files.install("com.example.open", "Open")
        Files.grantPackageFolder("com.example.granted")
        val screen = Robolectric.buildActivity(TiramisuAppPermissionActivity::class.java).setup().visible().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        // Switches the pager, then waits for that page's adapter to fill and lays it out before
        // reading the names. It never returns an empty list, since it waits for at least one row.
        fun tab(index: Int): List<String> {
            pager.currentItem = index
            Screens.idle()
            val page = screen.supportFragmentManager.fragments.filterIsInstance<TiramisuAppListFragment>()[index]
            support.waitFor("tab $index") { page.adapter.itemCount > 0 }
            val rows = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            rows.laidOut()
            return (0 until page.adapter.itemCount).map { (rows.findViewHolderForAdapterPosition(it) as TiramisuAppAdapter.Holder).binding.appName.text.toString() }
        }
        // Tab 0 holds the apps without a grant and tab 1 those with one.
        assertTrue("Open" in tab(0) && "Granted" !in tab(0))
        assertEquals(listOf("Granted"), tab(1))

        pager.currentItem = 0
        Screens.idle()
        val notGranted = screen.supportFragmentManager.fragments.filterIsInstance<TiramisuAppListFragment>()[0]
        val open = tab(0).indexOf("Open")
        // Tapping an app row that is not granted opens the folder picker at that app.
        Screens.click(notGranted.requireView().findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(open)!!.itemView)
        pick(screen, "android/data/com.example.open")
        // After the grant, the app moves to the granted tab and the screen stays open.
        support.waitFor("the grant") { "Open" !in tab(0) }
        assertEquals(listOf("Granted", "Open"), tab(1).sorted())
        assertFalse(screen.isFinishing)
    }
}
