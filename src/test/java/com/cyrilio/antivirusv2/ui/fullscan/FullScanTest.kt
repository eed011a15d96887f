/*
 * Tests the full scan screen, which puts storage files into four groups by name and size and
 * deletes the files in checked groups. fullScan opens the screen from a scanned host and returns
 * it with its binding. The checks read the adapter's shown groups, the totals on the clean button
 * and the scanning path, and the files on disk after a clean.
 */
package com.cyrilio.antivirusv2.ui.fullscan

import android.view.View
import com.cyrilio.antivirusv2.databinding.FragmentFullScanBinding
import com.cyrilio.antivirusv2.entity.FullScanFile
import com.cyrilio.antivirusv2.entity.FullScanGroup
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.mera.antivirus.supercleaner.R
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest
import support.Files
import support.Screens
import support.clickRow
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class FullScanTest : AppTest() {
    /**
     * Files.put creates the file and setLength then extends it, so a size in megabytes costs no
     * writes.
     */
    private fun big(path: String, size: Long): File =
        Files.put(path, 0).also { RandomAccessFile(it, "rw").use { f -> f.setLength(size) } }

    private fun fullScan(): Pair<FullScanFragment, FragmentFullScanBinding> {
        val host = Screens.scannedHost()
        Screens.click(host.findViewById(R.id.nav_full_scan))
        val screen = Screens.current(host) as FullScanFragment
        return screen to screen.mBinding as FragmentFullScanBinding
    }

    /**
     * Maps each group name to its files' names, sorted; associate keeps the last group if two
     * share a name.
     */
    private fun FullScanAdapter.groups() = getDisplayedGroups().associate { g -> g.name to g.children.map { it.fileExt.file.name }.sorted() }

    @Test
    fun fullScanGroupsFilesAndCleansTheCheckedOnes() {
        val log = Files.put("Download/run.log", 10)
        val cache = Files.put("Pictures/thumb_cache.bin", 20)
        // 11 MiB, above the 10 MiB bound that groupRulesGoByNameEndingCaseAndStrictSize shows is
        // excluded.
        val large = big("Movies/film.mkv", 11L * 1024 * 1024)
        val apk = Files.put("Download/game.apk", 30)
        val other = Files.put("Documents/notes.txt", 40)
        val (screen, binding) = fullScan()
        val adapter = binding.adapter!!
        assertEquals(
            mapOf("碎片文件" to listOf("run.log"), "缓存文件" to listOf("thumb_cache.bin"), "大文件" to listOf("film.mkv"), "安装包" to listOf("game.apk")),
            adapter.groups()
        )
        // Fragments and caches start checked; big files and packages wait to be picked.
        assertEquals(listOf(true, true, false, false), adapter.getDisplayedGroups().map { it.checked })
        // 30B is 10 + 20, the log and the cache, which are the two groups checked by default.
        assertEquals("一键清理 30B", binding.cleanCache.text.toString())

        // Open the install packages and check game.apk.
        binding.recyclerView.clickRow(3)
        assertTrue(adapter.data[4] is FullScanFile)
        binding.recyclerView.clickRow(4)
        val view = org.robolectric.Shadows.shadowOf(screen.requireActivity()).nextStartedActivity
        // The started activity carries a view intent in EXTRA_INTENT, as a chooser does.
        assertEquals(android.content.Intent.ACTION_VIEW, view.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.action)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(4)!!.itemView
        Screens.click(row.findViewById(R.id.checked))
        // 60B is the earlier 30 plus game.apk's 30.
        assertEquals("一键清理 60B", binding.cleanCache.text.toString())
        // Checking the group's only file checks the group too.
        assertTrue((adapter.data[3] as FullScanGroup).checked)

        Screens.click(binding.cleanCache)
        waitFor("the clean") { screen.childFragmentManager.findFragmentById(R.id.clean_result) is ResultFragment }
        assertFalse(log.exists())
        assertFalse(cache.exists())
        assertFalse(apk.exists())
        assertTrue(large.exists())
        assertTrue(other.exists())
        assertEquals(View.VISIBLE, binding.cleanResult.visibility)
        // Only the unchecked large file is left; the groups keep their order and stay listed even
        // when empty.
        assertEquals(listOf(emptyList(), emptyList(), listOf("film.mkv"), emptyList<String>()), adapter.groups().values.toList())
    }

    @Test
    fun groupRulesGoByNameEndingCaseAndStrictSize() {
        // Log matching ignores case (UPPER.LOG) and needs only a name ending in log (trace.xlog),
        // so notalog.logs is left out.
        Files.put("a/UPPER.LOG", 1)
        Files.put("a/trace.xlog", 2)
        Files.put("a/notalog.logs", 3)
        // Cache matching finds the word anywhere and in any case; old_cache.log lands in both
        // groups.
        Files.put("a/CacheIndex.db", 4)
        Files.put("a/old_cache.log", 5)
        // Exactly 10 MiB is not large, because the size must be strictly greater.
        big("a/exact.bin", 10L * 1024 * 1024)
        // A folder with an .apk name is not a package.
        File(Files.storage, "a/dir.apk").mkdirs()
        val (_, binding) = fullScan()
        assertEquals(
            mapOf("碎片文件" to listOf("UPPER.LOG", "old_cache.log", "trace.xlog"), "缓存文件" to listOf("CacheIndex.db", "old_cache.log"), "大文件" to emptyList(), "安装包" to emptyList()),
            binding.adapter!!.groups()
        )
        // A file in two groups counts once in the total found.
        assertEquals("12B", binding.scanningPath.text.toString())
    }
}
