/*
 * Tests the file manager screen under Robolectric against files placed in the test storage. The
 * tests cover browsing into folders and back, deleting after a confirmation, copying and moving
 * through the folder chooser, creating, renaming and sorting, and listing Android/data again. Each
 * test first seeds files with Files.put and then calls fileManager, which sets host and returns
 * the screen. Every row, action and chooser helper needs fileManager to have run first. Rows are
 * found by their position in the adapter's data. Waits poll until the background work has changed
 * both the disk and the list that is shown.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.mera.antivirus.supercleaner.R
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import support.Files
import support.Screens
import support.clickRow
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class FileManagerTest : AppTest() {
    /**
     * Set only by fileManager, so reading the action bar through it is valid only after that call.
     */
    private lateinit var host: HostActivity

    /** Opens the file manager from the home tab once the storage scan is done. */
    private fun fileManager(): FileManagerFragment {
        // The host comes back with its storage scan finished, so the file manager has a tree to
        // list.
        host = Screens.scannedHost()
        Screens.click(host.findViewById(R.id.nav_file_manager))
        val fragment = Screens.current(host) as FileManagerFragment
        // The listing fills in asynchronously; an empty adapter here means the root has not been
        // shown yet.
        waitFor("the storage root") { fragment.listAdapter().itemCount > 0 }
        return fragment
    }

    /**
     * Names come in the order shown, so equality checks on this list also check the sort order.
     */
    private fun FileManagerFragment.names() = listAdapter().getData().map { it.name }

    /**
     * A row's position is the name's index in the adapter data; a name that is not listed gives
     * -1. Tapping a folder enters it, and tapping a file selects it.
     */
    private fun FileManagerFragment.openRow(name: String) =
        view!!.findViewById<RecyclerView>(R.id.recycler_view).clickRow(names().indexOf(name))

    /** A tap on a file's row selects it. */
    private fun FileManagerFragment.select(name: String) = openRow(name)

    /**
     * The id is looked up only in the fragment's own view, so the sort and rename buttons can be
     * reached only after action_more has been pressed.
     */
    private fun FileManagerFragment.action(id: Int) = Screens.click(view!!.findViewById(id))

    /** Goes into [name] in the folder chooser on show and confirms it as the target. */
    private fun FileManagerFragment.chooseFolder(name: String) {
        // The chooser is a child dialog fragment found by its tag, so this works only right after
        // a copy or move action has opened it.
        val chooser = childFragmentManager.findFragmentByTag("directory_choose") as DirectoryChooseDialog
        val folders = chooser.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // Each bound row's name text is compared; first throws if no row is called name, and the
        // !! fails for a row that is not laid out.
        folders.clickRow((0 until chooser.adapter.itemCount).first {
            folders.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.name).text == name
        })
        Screens.click(chooser.requireDialog().findViewById(R.id.confirm))
    }

    /** Waits until the folder chosen in [choose] has been scanned again and the list is shown. */
    private fun FileManagerFragment.listedAgainAfter(choose: () -> Unit) {
        // Completion is detected by identity: the wait ends only once the field holds a different
        // object and the loading view is gone.
        val before = com.cyrilio.antivirusv2.CleanerApplication.fileTrees
        choose()
        waitFor("the listing") { com.cyrilio.antivirusv2.CleanerApplication.fileTrees !== before && view!!.findViewById<View>(R.id.list_loading).visibility == View.GONE }
    }

    /**
     * Presses the positive button of the dialog shown last, then idles so that the work posted by
     * the click runs. The cast fails if that dialog is not an AlertDialog.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
    }

    @Test
    fun browsesFoldersAndBackReturnsToTheParent() {
        // b.txt is written before a.txt, so the later check for a.txt before b.txt shows the
        // listing is sorted by name, not by creation.
        Files.put("Download/b.txt", 20)
        Files.put("Download/a.txt", 10)
        Files.put("Music/m.mp3", 30)
        val fragment = fileManager()
        assertTrue(fragment.names().containsAll(listOf("Download", "Music")))

        fragment.openRow("Download")
        assertEquals(listOf("a.txt", "b.txt"), fragment.names())
        // The action bar shows a display title for Download rather than the folder name itself.
        assertEquals("下载", host.supportActionBar!!.title)

        // The first back press returns to the root within the same fragment; the second, made at
        // the root, leaves the file manager.
        host.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertTrue("Music" in fragment.names())
        host.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertTrue(Screens.current(host) !is FileManagerFragment)
    }

    @Test
    fun deletesTheSelectedFilesAfterConfirmation() {
        val a = Files.put("Download/a.txt", 10)
        val b = Files.put("Download/b.txt", 20)
        val fragment = fileManager()
        fragment.openRow("Download")
        fragment.select("a.txt")
        // Tapping the file's row put exactly one entry in the selection.
        assertEquals(1, fragment.listAdapter().selected.size)

        fragment.action(R.id.action_delete)
        confirmLatestDialog()
        // Both the file on disk and the list must change, since the delete runs in the background.
        waitFor("the delete") { !a.exists() && fragment.names() == listOf("b.txt") }
        assertTrue(b.exists())
        // A finished delete leaves nothing selected.
        assertTrue(fragment.listAdapter().selected.isEmpty())
    }

    @Test
    fun copiesAndMovesIntoTheChosenFolder() {
        Files.put("Download/a.txt", 10)
        val b = Files.put("Download/b.txt", 20)
        // Music is created empty before the scan so that it is listed and can be chosen as a
        // target.
        File(Files.storage, "Music").mkdirs()
        val fragment = fileManager()
        fragment.openRow("Download")

        // a.txt is copied and b.txt is moved, each into Music in turn.
        for ((name, move) in listOf("a.txt" to false, "b.txt" to true)) {
            fragment.select(name)
            fragment.action(if (move) R.id.action_move else R.id.action_copy)
            fragment.chooseFolder("Music")
            waitFor("$name listed in Music") {
                // Beyond the disk, the in-memory tree must show the file under the Music node that
                // sits next to the current folder.
                File(Files.storage, "Music/$name").exists() && fragment.view!!.findViewById<View>(R.id.list_loading).visibility == View.GONE &&
                    currentTree(fragment)!!.parent!!.children.first { it.name == "Music" }.children.any { it.name == name }
            }
        }
        // Removing the source of the move may finish after the copy shows up in Music.
        waitFor("the move") { !b.exists() }
        assertTrue(File(Files.storage, "Download/a.txt").exists())
        // Download keeps the copied a.txt but no longer lists the moved b.txt.
        assertEquals(listOf("a.txt"), fragment.names())
    }

    @Test
    fun createsAndRenamesAndSortsBySize() {
        // With sizes 10, 300 and 100, descending size order equals name order, so only the
        // ascending check at 139 proves the sort goes by size.
        Files.put("Download/small.txt", 10)
        Files.put("Download/big.txt", 300)
        Files.put("Download/mid.txt", 100)
        val fragment = fileManager()
        fragment.openRow("Download")
        fragment.action(R.id.action_more)
        fragment.action(R.id.action_sort_desc)
        assertEquals(listOf("big.txt", "mid.txt", "small.txt"), fragment.names())
        fragment.action(R.id.action_sort_asc)
        assertEquals(listOf("small.txt", "mid.txt", "big.txt"), fragment.names())

        // The create dialog uses its own name_input field and confirm button rather than
        // AlertDialog buttons.
        fragment.action(R.id.action_create)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.name_input).setText("Notes")
        Screens.click(dialog.findViewById(R.id.confirm))
        waitFor("the new folder") { "Notes" in fragment.names() }
        assertTrue(File(Files.storage, "Download/Notes").isDirectory)

        fragment.select("mid.txt")
        fragment.action(R.id.action_more)
        fragment.action(R.id.action_rename)
        val rename = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The rename field is found by walking the dialog's window views, because no id is used to
        // reach it.
        findEditText(rename.window!!.decorView as android.view.ViewGroup).setText("medium.txt")
        confirmLatestDialog()
        waitFor("the renamed file") { "medium.txt" in fragment.names() }
        assertTrue(File(Files.storage, "Download/medium.txt").exists())
    }

    @Test
    fun androidDataListedAgainCarriesItsPackagesSizes() {
        // A scanner of this test's own storage, as a new process has: an earlier test's keeps its paths.
        app.scan2.StorageTreeScanner::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Installing the package gives Android/data/com.example.app an owner to match.
        Files.install("com.example.app")
        Files.put("Android/data/com.example.app/files/a.bin", 100)
        val fragment = fileManager()
        fragment.openRow("Android")
        // b.bin is added after the scan, so a size of 150 can come only from listing the folder
        // again: 100 + 50.
        Files.put("Android/data/com.example.app/files/b.bin", 50)
        fragment.openRow("data")
        // Without the app list, the cancelled dialog lists Android/data again from storage.
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        waitFor("the listing") { fragment.view!!.findViewById<View>(R.id.list_loading).visibility == View.GONE }
        val data = currentTree(fragment)!!
        assertEquals("data", data.name)
        // The package folder carries 150 bytes, and so does data, since that package is its only
        // child.
        assertEquals(listOf(150L), data.children.filter { it.name == "com.example.app" }.map { it.length })
        assertEquals(150L, data.length)
    }

    /**
     * Searches depth first. runCatching turns a subtree without an EditText, where firstNotNullOf
     * throws, into null so the search goes on. The call throws only when the whole tree has no
     * EditText.
     */
    private fun findEditText(group: android.view.ViewGroup): EditText = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOf { it as? EditText ?: (it as? android.view.ViewGroup)?.let { g -> runCatching { findEditText(g) }.getOrNull() } }

    @Test
    fun aFileOrFolderIsNotCopiedOntoItselfAndAnUnscannedFileIsNotDeleted() {
        Files.put("Music/m.mp3", 30)
        val fragment = fileManager()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Tapping the folder's checker selects Music without entering it, which a tap on the row
        // itself would do.
        Screens.click(list.findViewHolderForAdapterPosition(fragment.names().indexOf("Music"))!!.itemView.findViewById(R.id.state_checker))
        fragment.action(R.id.action_copy)
        fragment.listedAgainAfter { fragment.chooseFolder("Music") }
        // Copying Music into itself creates no Music/Music.
        assertFalse(File(Files.storage, "Music/Music").exists())

        // late.mp3 is added after the scan, so it is missing from the tree that is shown.
        val late = Files.put("Music/late.mp3", 5)
        var done = false
        // deleteFiles is called off the main thread with a FileTree built by hand. done is set
        // only after it returns.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { deleteFiles(listOf(com.cyrilio.antivirusv2.entity.FileTree(late.path, android.net.Uri.fromFile(late), currentTree(fragment), late.name, 5, 0, false)), fragment); done = true }
        waitFor("the delete") { done }
        // A file that the scanned tree does not know is left on disk.
        assertTrue(late.exists())

        // A file copied or moved into the folder it is in stays as it is.
        fragment.openRow("Music")
        // Copying or moving m.mp3 into Music, where it already is, leaves it 30 bytes long each
        // time.
        for (action in listOf(R.id.action_copy, R.id.action_move)) {
            fragment.select("m.mp3")
            fragment.action(action)
            fragment.listedAgainAfter { fragment.chooseFolder("Music") }
            assertEquals(30L, File(Files.storage, "Music/m.mp3").length())
        }
    }
}
