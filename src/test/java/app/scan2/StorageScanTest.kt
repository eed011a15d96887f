/*
 * Robolectric tests of the host's storage scan. With all-files access it walks shared storage and
 * app folders into CleanerApplication.fileTrees and marks AppHostViewModel as finished. Without
 * access it reports the permission as missing and adds nothing. The Files, Device and Screens
 * helpers plant files, set grants and build activities.
 */
package app.scan2

import support.AppTest
import androidx.lifecycle.ViewModelProvider
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.cyrilio.antivirusv2.ui.host.HostActivity
import org.robolectric.RobolectricTestRunner
import support.Device
import support.Files
import support.Screens
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class StorageScanTest : AppTest() {
    /**
     * Looks up a node by its absolute path; first throws if the scan produced no such node.
     */
    private fun tree(path: String) = CleanerApplication.fileTrees.first { it.path == Files.storage.path + path }

    @Test
    fun hostWalksStorageAndAppFoldersIntoTheSharedList() {
        Files.put("Download/a.txt", 10)
        Files.put("Download/deep/b.bin", 20)
        Files.put("Android/data/com.example.one/cache/c.tmp", 30)
        Files.install("com.example.one")
        Device.grantAllFilesAccess()
        val host = Screens.host()
        val model = ViewModelProvider(host)[AppHostViewModel::class.java]
        waitFor("the storage scan") { model.scanFinished.value == true }

        assertEquals(true, model.permissionGranted.value)
        assertTrue(model.scanPath.value!!.startsWith(Files.storage.path))
        // A folder's length is the sum of everything beneath it: a.txt at 10 plus deep/b.bin at 20
        // gives 30.
        assertEquals(30L, tree("/Download").length)
        assertEquals(20L, tree("/Download/deep/b.bin").length)
        // From Android 13 the app's Android/data folder is read through its document tree.
        val cache = tree("/Android/data/com.example.one/cache/c.tmp")
        assertEquals(30L, cache.length)
        // isNormalFile is false for entries reached through the document tree rather than as a
        // plain File.
        assertTrue(!cache.isNormalFile)
    }

    @Test
    fun everyStartPostsTheScanToTheViewModelTheScreensRead() {
        Files.put("Download/a.txt", 10)
        Device.grantAllFilesAccess()
        // A hundred fresh hosts give many chances for a race between taking the view model and the
        // scan posting its result to show up.
        repeat(100) { start ->
            // A screen takes the shared view model as soon as the host is created, while the scan runs.
            val host = Robolectric.buildActivity(HostActivity::class.java).create()
            val model = ViewModelProvider(host.get())[AppHostViewModel::class.java]
            host.start().resume()
            waitFor("the scan of start $start", 5_000) { model.scanFinished.value == true }
        }
    }

    @Test
    fun withoutStorageAccessNothingIsScanned() {
        Files.put("Download/a.txt", 10)
        Device.grantAllFilesAccess(false)
        // Empties the shared list first, so the later isEmpty check proves that this run added
        // nothing.
        CleanerApplication.fileTrees = ArrayList()
        val model = ViewModelProvider(Screens.host())[AppHostViewModel::class.java]
        Screens.idle(500)
        assertEquals(false, model.permissionGranted.value)
        // The value is null rather than false: the finished flag is never posted while access is
        // missing.
        assertEquals(null, model.scanFinished.value)
        assertTrue(CleanerApplication.fileTrees.isEmpty())
    }
}
