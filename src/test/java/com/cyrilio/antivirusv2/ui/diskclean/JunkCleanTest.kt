/*
 * Robolectric tests of junk cleaning. They cover the app cache database and clean rules it reads,
 * which folders each API level lets it scan, and the clean screen. That screen groups matched
 * files by package, totals the checked sizes on its button and deletes only checked files.
 * Build.VERSION.SDK_INT is set by reflection to 31 or 29 to take the older paths.
 */
package com.cyrilio.antivirusv2.ui.diskclean

import support.AppTest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import app.cache.CacheManager
import app.logging.ServiceUrls
import app.scan.RuleStoreHelper
import java.io.File
import server.CloudStandIn
import com.cyrilio.antivirusv2.entity.DiskScanResult
import org.robolectric.util.ReflectionHelpers
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyrilio.antivirusv2.databinding.FragmentDiskRuleCleanBinding
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.mera.antivirus.supercleaner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Device
import support.Files
import support.Screens
import support.clickRow
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class JunkCleanTest : AppTest() {
    /** Opens junk clean once the storage scan is done and waits for its groups. */
    private fun junkGroups(): List<DiskScanResult> {
        val host = Screens.scannedHost()
        Screens.click(host.findViewById(R.id.nav_junk_clean))
        val binding = (Screens.current(host) as DiskRuleCleanFragment).mBinding as FragmentDiskRuleCleanBinding
        // The progress view disappears when the junk scan finishes, and the groups are read only
        // after that.
        waitFor("the junk groups") { binding.cleanProgressView.visibility == View.GONE }
        return binding.adapter!!.getScanResults()
    }

    /**
     * Maps each package to its sorted matched file names; associate keeps the last group if two
     * share a package name.
     */
    private fun List<DiskScanResult>.names() =
        associate { g -> g.packageName to g.results.flatMap { r -> r.files.map { it.file.name } }.sorted() }

    @Test
    fun appCacheDatabaseGivesPathsBelowStorageInLowerCase() {
        val rows = CacheManager.getInstance(Device.context).loadEntries()
        val weChat = rows.first { it.packageName == "com.tencent.mm" }
        // Paths are stored in lower case relative to storage, and realPath prefixes them with the
        // storage root.
        assertEquals("/android/data/com.tencent.mm/cache", weChat.path)
        assertEquals("微信", weChat.appName)
        assertEquals(Files.storage.path + "/android/data/com.tencent.mm/cache", weChat.realPath)
        // Loading leaves the encrypted database file in the app's database folder.
        assertTrue(Device.context.getDatabasePath("app_cache_info_encrypted.db").exists())
    }

    @Test
    fun rulesComeFromTheServiceWhenItAnswersElseFromTheApp() {
        // With the service URL at an address that gives no answer, only the rules bundled with the
        // app load: one description is there and the other is absent.
        System.setProperty(ServiceUrls.PROPERTY, "http://127.0.0.1:9")
        Screens.host()
        Screens.idle(500)
        val bundled = RuleStoreHelper.getInstance(Device.context).loadCleanRules().map { it.fullDescription }
        assertTrue("微信日志" in bundled)
        assertFalse("微信崩溃日志" in bundled)

        // Now a service that answers: the address its start() returns becomes the service URL, and
        // the next host downloads the rules into rule_store.
        val service = CloudStandIn().apply { System.setProperty(ServiceUrls.PROPERTY, start()) }
        Screens.host()
        waitFor("the rule download") { File(Device.context.filesDir, "rule_store").exists() }
        assertTrue("微信崩溃日志" in RuleStoreHelper.getInstance(Device.context).loadCleanRules().map { it.fullDescription })
        service.stop()

        // A saved download cut short no longer parses: the app's own rules are used again.
        val saved = File(Device.context.filesDir, "rule_store")
        // Keeping only the first 150 characters leaves a file that no longer parses.
        saved.writeText(saved.readText().take(150))
        // The fallback list equals the bundled one exactly, order included.
        assertEquals(bundled, RuleStoreHelper.getInstance(Device.context).loadCleanRules().map { it.fullDescription })
    }

    @Test
    fun android13ScansOnlyTheAppFoldersTheUserOpened() {
        Files.put("Android/data/com.tencent.mm/cache/a.tmp", 100)
        Files.put("Android/data/com.ss.android.ugc.aweme/cache/v.dat", 300)
        Files.put("Android/data/com.ss.android.ugc.aweme/files/tmp/t.tmp", 5)
        listOf("com.tencent.mm", "com.ss.android.ugc.aweme").forEach { Files.install(it) }
        Files.grantPackageFolder("com.tencent.mm")
        // Both packages are installed with junk, but only the granted folder is scanned, so the
        // second package has no group.
        assertEquals(mapOf("com.tencent.mm" to listOf("a.tmp")), junkGroups().names())
    }

    @Test
    fun android11And12NeedTheAndroidDataFolderGrant() {
        // API 31 takes the path that reads Android/data through one persisted tree grant.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 31)
        Files.put("Android/data/com.tencent.mm/cache/a.tmp", 100)
        Files.put("Android/data/com.ss.android.ugc.aweme/files/tmp/t.tmp", 5)
        Files.put("Android/data/com.ss.android.ugc.aweme/files/tmp/t.dat", 5)
        Files.put("tencent/MicroMsg/tmp/any.bin", 7)
        // Grants read and write on the Android/data document tree.
        Device.context.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3Aandroid%2Fdata"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        // any.bin, outside Android/data, joins the com.tencent.mm group, while t.dat beside t.tmp
        // matches no rule.
        assertEquals(
            mapOf("com.tencent.mm" to listOf("a.tmp", "any.bin"), "com.ss.android.ugc.aweme" to listOf("t.tmp")),
            junkGroups().names()
        )
    }

    @Test
    fun belowAndroid11FoldersAreReadDirectly() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        // The database names folders in lower case; shared storage ignores case, this host does not.
        Files.put("android/data/com.taobao.taobao/cache/img.jpg", 64)
        Files.put("Download/kept.bin", 9)
        // Only the lower-case folder named in the database matches; Download/kept.bin is not junk.
        assertEquals(mapOf("com.taobao.taobao" to listOf("img.jpg")), junkGroups().names())
    }

    @Test
    fun withNothingToCleanTheResultPageShowsAtOnce() {
        // An empty cache folder and a file that no rule matches leave nothing to clean.
        File(Files.storage, "Android/data/com.tencent.mm/cache").mkdirs()
        Files.put("Download/kept.bin", 9)
        val host = Screens.scannedHost()
        Screens.click(host.findViewById(R.id.nav_junk_clean))
        val screen = Screens.current(host) as DiskRuleCleanFragment
        val binding = screen.mBinding as FragmentDiskRuleCleanBinding
        waitFor("the result page") { screen.childFragmentManager.findFragmentById(R.id.clean_result) is ResultFragment }
        assertEquals(View.VISIBLE, binding.cleanResult.visibility)
        // The clean button is hidden when there is nothing to clean.
        assertEquals(View.GONE, binding.cleanCache.visibility)
    }

    @Test
    fun junkCleanGroupsMatchingFilesAndDeletesOnlyTheCheckedOnes() {
        val a = Files.put("Android/data/com.tencent.mm/cache/a.tmp", 100)
        val b = Files.put("Android/data/com.tencent.mm/cache/b.tmp", 200)
        val video = Files.put("Android/data/com.ss.android.ugc.aweme/cache/v.dat", 300)
        val log = Files.put("Android/data/com.tencent.mm/MicroMsg/xlog/x.xlog", 50)
        val other = Files.put("Android/data/com.tencent.mm/MicroMsg/xlog/keep.txt", 40)
        // Installing both packages and granting both folders lets every planted file be scanned.
        listOf("com.tencent.mm", "com.ss.android.ugc.aweme").forEach { Files.install(it); Files.grantPackageFolder(it) }
        val host = Screens.scannedHost()

        Screens.click(host.findViewById(R.id.nav_junk_clean))
        val screen = Screens.current(host) as DiskRuleCleanFragment
        val binding = screen.mBinding as FragmentDiskRuleCleanBinding
        waitFor("the junk groups") { binding.adapter!!.getScanResults().isNotEmpty() }
        val groups = binding.adapter!!.getScanResults()
        // Groups come in package-name order here, com.ss.android.ugc.aweme before com.tencent.mm.
        assertEquals(listOf("com.ss.android.ugc.aweme", "com.tencent.mm"), groups.map { it.packageName })
        assertEquals(listOf(listOf("v.dat")), groups[0].results.map { r -> r.files.map { it.file.name } })
        // The first com.tencent.mm result holds the cache files, sorted before comparing. The
        // second holds only x.xlog, because keep.txt matches no rule.
        assertEquals(listOf("a.tmp", "b.tmp"), groups[1].results[0].files.map { it.file.name }.sorted())
        assertEquals(listOf("x.xlog"), groups[1].results[1].files.map { it.file.name })
        // The button total sums the matched sizes: 100 + 200 + 300 + 50 = 650. keep.txt's 40 is
        // left out.
        assertEquals("一键清理 650B", binding.cleanCache.text.toString())

        // The WeChat cache row opens its file list; b.tmp is unchecked there.
        binding.cacheList.clickRow(3)
        val dialog = screen.childFragmentManager.findFragmentByTag("disk_clean_files") as DialogFragment
        val files = dialog.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // b.tmp's row is found by its index in that result's file list rather than at a fixed
        // position.
        val bAt = groups[1].results[0].files.indexOfFirst { it.file == b }
        files.clickRow(bAt)
        // Confirm applies the change; unchecking b.tmp takes 200 off, so 650 − 200 = 450.
        Screens.click(dialog.requireDialog().findViewById<View>(R.id.confirm))
        assertEquals("一键清理 450B", binding.cleanCache.text.toString())

        Screens.click(binding.cleanCache)
        waitFor("the clean") { screen.childFragmentManager.findFragmentById(R.id.clean_result) is ResultFragment }
        // Every checked file is deleted. b.tmp, which was unchecked, and keep.txt, which matched
        // no rule, remain.
        assertFalse(a.exists())
        assertFalse(video.exists())
        assertFalse(log.exists())
        assertTrue(b.exists())
        assertTrue(other.exists())
        assertEquals(View.VISIBLE, binding.cleanResult.visibility)
    }
}
