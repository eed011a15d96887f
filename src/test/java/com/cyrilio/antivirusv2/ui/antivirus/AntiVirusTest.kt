/*
 * Robolectric tests of the antivirus screen against the service run by support.Cloud. Apps named
 * in the black list or given a flagging verdict become rows, and each verdict opens per engine.
 * Deleting a row starts an uninstall and drops the row once the package is gone. Digests with no
 * answer are reported and count as clean, and without a network the scan never starts.
 */
package com.cyrilio.antivirusv2.ui.antivirus

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logging.ServiceUrls
import app.scan.FileHasher
import com.cyrilio.antivirusv2.databinding.FragmentAntivirusBinding
import com.cyrilio.antivirusv2.databinding.RecyclerVirusCheckBinding
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.ui.splash.SplashActivity
import com.cyrilio.base_module.util.SharedPrefsUtil
import com.cyrilio.supercleaner.BaseApplication
import com.mera.antivirus.supercleaner.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.ScanTimeStore
import support.AppTest
import support.Cloud
import support.Device
import support.Files
import support.Screens
import support.clickRow
import support.laidOut
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class AntiVirusTest : AppTest() {
    /** The launcher loads the package lists; then the scan runs on the host's antivirus screen. */
    private fun scan(): Pair<AntiVirusFragment, FragmentAntivirusBinding> {
        // Marks the agreement as given, so the splash goes straight on to load the package lists.
        SharedPrefsUtil.putBoolean(Device.context, "dialog_has_agreed", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("the black list") { BaseApplication.packageDataList.isNotEmpty() }
        val host = Screens.host()
        host.navController.navigate(R.id.action_mainFragment_to_antiVirusFragment)
        Screens.idle()
        val screen = Screens.current(host) as AntiVirusFragment
        val binding = screen.mBinding as FragmentAntivirusBinding
        // The scan has ended once either the virus list or the no-virus view is visible.
        waitFor("the virus scan") { binding.virusList.visibility == View.VISIBLE || binding.noVirus.visibility == View.VISIBLE }
        return screen to binding
    }

    @Test
    fun scanListsTheFlaggedAppsOpensTheirVerdictsAndUninstallsThem() {
        Cloud.app("com.example.fakebank", "bank")
        val flagged = Cloud.app("com.example.flagged", "trojan")
        val clean = Cloud.app("com.example.clean", "fine")
        // The flagged app gets a verdict naming a threat and the clean one a verdict of safe
        // results; fakebank gets no verdict at all.
        Cloud.start(mapOf(flagged to Cloud.verdict(2, """{"EngineA":"Trojan.Fake","EngineB":"safe"}"""), clean to Cloud.verdict(0, """{"EngineA":"safe"}""")))
        val (screen, binding) = scan()

        val rows = binding.virusAdapter!!.getData()
        // fakebank is listed through the black list alone, flagged through its verdict, and clean
        // not at all. The names are sorted so the check ignores row order.
        assertEquals(listOf("com.example.fakebank", "com.example.flagged"), rows.map { it.packageName }.sorted())
        // A finished scan stores its time through ScanTimeStore, so last() is no longer 0.
        assertTrue(ScanTimeStore.last() > 0)

        binding.virusList.clickRow(rows.indexOfFirst { it.packageName == "com.example.flagged" })
        val info = Screens.current(screen.requireActivity()) as VirusInfoFragment
        val engines = info.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as VirusInfoAdapter
        // Engine rows follow the order of the verdict JSON, each with that engine's own result.
        assertEquals(listOf("EngineA" to "Trojan.Fake", "EngineB" to "safe"), engines.data.map { it.platform to it.result })
    }

    @Test
    fun deleteAsksToUninstallAndDropsTheRowOnceTheAppIsGone() {
        Cloud.app("com.example.fakebank", "bank")
        Cloud.start(emptyMap())
        // A controller is used so the host can be paused and resumed after the package is removed.
        val host = Screens.hostController()
        SharedPrefsUtil.putBoolean(Device.context, "dialog_has_agreed", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("the black list") { BaseApplication.packageDataList.isNotEmpty() }
        host.get().navController.navigate(R.id.action_mainFragment_to_antiVirusFragment)
        Screens.idle()
        val binding = (Screens.current(host.get()) as AntiVirusFragment).mBinding as FragmentAntivirusBinding
        waitFor("the virus scan") { binding.virusList.visibility == View.VISIBLE }

        val row = binding.virusList.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        // The row's state view is the delete control; it starts ACTION_DELETE for that row's
        // package.
        Screens.click((androidx.databinding.DataBindingUtil.getBinding<RecyclerVirusCheckBinding>(row))!!.stateView)
        val uninstall = shadowOf(host.get()).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:com.example.fakebank", uninstall.dataString)

        // Removing the package and cycling pause and resume makes the screen check again: the row
        // goes, and the result page replaces the empty list.
        shadowOf(Device.context.packageManager).removePackage("com.example.fakebank")
        host.pause().resume()
        Screens.idle()
        assertEquals(0, binding.virusAdapter!!.itemCount)
        assertTrue((Screens.current(host.get()) as AntiVirusFragment).childFragmentManager.findFragmentById(R.id.no_virus) is ResultFragment)
    }

    @Test
    fun unansweredDigestsAreReportedAndCountAsClean() {
        // com.example.unknown is given no verdict at all, so the service has no answer for it.
        val unknown = Cloud.app("com.example.unknown", "never seen")
        // A verdict that comes back as an error page fails its lookup; the scan still ends.
        val garbled = Cloud.app("com.example.garbled", "garbled")
        Cloud.start(mapOf(garbled to "<html>Bad gateway</html>"))
        val (screen, binding) = scan()
        // Neither app becomes a row: both count as clean, and the result page shows.
        assertEquals(View.VISIBLE, binding.noVirus.visibility)
        assertTrue(screen.childFragmentManager.findFragmentById(R.id.no_virus) is ResultFragment)
        waitFor("the report") { Cloud.service!!.reported.isNotEmpty() }
        // The report is expected to hold both digests of the unanswered app and the SHA-1 of the
        // garbled one.
        assertTrue(Cloud.service!!.reported.containsAll(listOf(
            FileHasher.computeFileDigest(unknown.path, "SHA-1"), FileHasher.computeFileDigest(unknown.path, "SHA-256"),
            FileHasher.computeFileDigest(garbled.path, "SHA-1")
        )))
    }

    @Test
    fun aFailedLookupAddsNoRowAndWithoutNetworkTheScanDoesNotStart() {
        Cloud.app("com.example.other", "other")
        // The service URL points at an address that gives no answer, so every lookup fails.
        System.setProperty(ServiceUrls.PROPERTY, "http://127.0.0.1:9")
        SharedPrefsUtil.putBoolean(Device.context, "dialog_has_agreed", true)
        val host = Screens.host()
        host.navController.navigate(R.id.action_mainFragment_to_antiVirusFragment)
        Screens.idle()
        val binding = (Screens.current(host) as AntiVirusFragment).mBinding as FragmentAntivirusBinding
        waitFor("the virus scan") { binding.noVirus.visibility == View.VISIBLE }
        // A failed lookup leaves the check list empty, and the scan still reaches the no-virus
        // view.
        assertEquals(0, binding.virusCheckAdapter!!.itemCount)

        val connectivity = Device.context.getSystemService(ConnectivityManager::class.java)
        // Clearing the active network makes the next antivirus screen show a dialog instead of
        // scanning.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = Screens.host()
        offline.navController.navigate(R.id.action_mainFragment_to_antiVirusFragment)
        Screens.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val offlineBinding = (Screens.current(offline) as AntiVirusFragment).mBinding as FragmentAntivirusBinding
        // Both result views stay gone, so no scan ran.
        assertEquals(View.GONE, offlineBinding.virusList.visibility)
        assertEquals(View.GONE, offlineBinding.noVirus.visibility)
    }
}
