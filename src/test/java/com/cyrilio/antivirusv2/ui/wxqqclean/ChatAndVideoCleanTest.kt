/*
 * Runs the chat-clean, chat deep-clean and video-clean screens end to end under Robolectric. Each
 * test writes files of known sizes through Files, opens the packages' folders and lets Screens run
 * the storage scan. It then navigates to a screen, checks the totals or names that screen lists,
 * and checks which files a clean removes. The private helpers share the host field, which only
 * scannedHost sets, so scannedHost must run before open, list, tap or result.
 */
package com.cyrilio.antivirusv2.ui.wxqqclean

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyrilio.antivirusv2.entity.ChatScanItem
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.ToolsChildItem
import com.cyrilio.antivirusv2.entity.VideoCleanGroup
import com.cyrilio.antivirusv2.ui.host.HostActivity
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.ui.tools.ToolsFragment
import com.cyrilio.antivirusv2.ui.videomanage.VideoManageFragment
import com.cyrilio.antivirusv2.ui.wxqqdeepclean.WxQQCategoryFragment
import com.cyrilio.antivirusv2.ui.wxqqdeepclean.WxQQDeepCleanFragment
import com.mera.antivirus.supercleaner.R
import java.io.File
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
import support.laidOut
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class ChatAndVideoCleanTest : AppTest() {
    /**
     * Set only by scannedHost; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var host: HostActivity
    /**
     * A 32-character hex name: folders named like this are counted as user folders, while the
     * not-a-user folder in the first test is left out of every total.
     */
    private val weChatUser = "0123456789abcdef0123456789abcdef"

    /** The host after the storage scan, with the folders of [packages] opened to it as Android 13 asks. */
    private fun scannedHost(vararg packages: String): HostActivity {
        // Each package is installed and its folder granted before Screens starts the scan, so the
        // scan can reach the files written beforehand.
        packages.forEach { Files.install(it); Files.grantPackageFolder(it) }
        host = Screens.scannedHost()
        return host
    }

    private fun open(destination: Int, vararg args: Pair<String, Any>): Fragment {
        // The pairs become the destination's argument bundle; idling lets the navigation finish,
        // so current returns the new fragment and not the one before it.
        host.navController.navigate(destination, bundleOf(*args))
        Screens.idle()
        return Screens.current(host)
    }

    /**
     * view!! fails before the fragment has a view; the list goes through laidOut before any row is
     * looked up by position.
     */
    private fun Fragment.list() = view!!.findViewById<RecyclerView>(R.id.recycler_view).laidOut()

    /**
     * Throws a NullPointerException when the row at that position has no view holder, for example
     * when it lies outside the laid-out area.
     */
    private fun Fragment.tap(position: Int, id: Int) = Screens.click(list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id))

    /**
     * The nullable cast gives null while the container is still empty, which the waits poll for; a
     * fragment of another type there throws ClassCastException.
     */
    private fun Fragment.result(containerId: Int) = childFragmentManager.findFragmentById(containerId) as ResultFragment?

    @Test
    fun weChatCleanSumsItsCategoriesAndCleansOnlyTheCheckedOnes() {
        val data = "Android/data/com.tencent.mm/MicroMsg"
        val update = Files.put("$data/CheckResUpdate/u.dat", 10)
        val temp = Files.put("tencent/micromsg/tmp/t.tmp", 20)
        val sns = Files.put("$data/$weChatUser/sns/a.jpg", 100)
        val publicSns = Files.put("tencent/micromsg/$weChatUser/sns/b.jpg", 40)
        Files.put("$data/not-a-user/sns/x.jpg", 7)
        val app = Files.put("$data/$weChatUser/appbrand/p.wxapkg", 50)
        scannedHost("com.tencent.mm")
        val screen = open(R.id.wxQQCleanFragment, "wxTask" to true) as WxQQCleanFragment
        waitFor("the categories") { screen.cleanAdapter.getItems().isNotEmpty() }
        // The first total adds the update and temp files, 10 + 20 = 30; the second adds the two
        // sns pictures, 100 + 40 = 140, without the 7-byte file under not-a-user; the third holds
        // only the 50-byte package.
        assertEquals(listOf("垃圾文件" to 30L, "缓存图片" to 140L, "小程序缓存" to 50L),
            screen.cleanAdapter.getItems().map { it.title to it.totalSize })

        // Unchecks row 1, the 140-byte category, so the clean must remove only the other two
        // categories' files.
        screen.tap(1, R.id.checked)
        assertFalse((screen.cleanAdapter.data[1] as ChatScanItem).checked)
        Screens.click(screen.view!!.findViewById(R.id.clean_cache))
        // Idles in 100 ms steps inside the poll so the clean's posted work can finish before the
        // card is looked up.
        waitFor("the WeChat result card") { Screens.idle(100); screen.result(R.id.clean_result) != null }
        assertFalse(update.exists() || temp.exists() || app.exists())
        assertTrue(sns.exists() && publicSns.exists())

        // The card leads on to the deep clean.
        Screens.idle(500)
        // The half-second idle above lets the card settle before its button is pressed; the wxTask
        // flag this screen was opened with must reach the deep-clean screen.
        Screens.click(screen.result(R.id.clean_result)!!.view!!.findViewById(R.id.deep_clean_button))
        assertTrue((Screens.current(host) as WxQQDeepCleanFragment).requireArguments().getBoolean("wxTask"))
    }

    @Test
    fun qqDeepCleanFromToolsSortsFilesIntoTabsAndCleansTheChecked() {
        val data = "Android/data/com.tencent.mobileqq/Tencent/MobileQQ"
        val photo = Files.put("$data/12345678/photo/p1.jpg", 30)
        val publicPhoto = Files.put("tencent/MobileQQ/photo/p2.png", 8)
        val voice = Files.put("$data/12345678/ptt/v.amr", 5)
        // A non-audio file in the same ptt folder; the voice tab must show only v.amr.
        Files.put("$data/12345678/ptt/notes.txt", 3)
        scannedHost("com.tencent.mobileqq")
        host.navController.navigate(R.id.toolsFragment)
        Screens.idle()
        val tools = Screens.current(host) as ToolsFragment
        // The tools row is found through its data, the ToolsChildItem with itemId 1, not through a
        // fixed position.
        tools.view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .clickRow(tools.toolsAdapter.data.indexOfFirst { it is ToolsChildItem && it.itemId == 1 })
        val screen = Screens.current(host) as WxQQDeepCleanFragment
        val pager = screen.view!!.findViewById<ViewPager>(R.id.view_pager)
        // The pager must offer exactly the five titles of the deep_tab array, in that order.
        assertEquals(host.resources.getStringArray(R.array.deep_tab).toList(), (0 until 5).map { pager.adapter!!.getPageTitle(it) })
        // Setting the page and idling makes the pager create that tab's fragment; tabs are told
        // apart by their index argument because the child fragment manager can hold several at
        // once.
        fun tab(index: Int): WxQQCategoryFragment {
            pager.currentItem = index
            Screens.idle()
            return screen.childFragmentManager.fragments.filterIsInstance<WxQQCategoryFragment>().first { it.requireArguments().getInt("index") == index }
        }
        // Names in adapter order, needed to turn a file name into a row position; names() sorts
        // them only for comparing.
        fun WxQQCategoryFragment.rows() = list().let { l -> (0 until l.adapter!!.itemCount).map { l.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString() } }
        fun WxQQCategoryFragment.names() = rows().sorted()
        // Tab 0 must gather both pictures: the one in the user folder under the data directory and
        // the one in the public folder.
        waitFor("the deep-clean files") { tab(0).list().adapter!!.itemCount == 2 }
        assertEquals(listOf("p1.jpg", "p2.png"), tab(0).names())
        assertEquals(listOf("v.amr"), tab(2).names())

        val pictures = tab(0)
        // Clicking p2.png's row unchecks it, so the clean removes only p1.jpg, and files in other
        // tabs stay.
        pictures.list().clickRow(pictures.rows().indexOf("p2.png"))
        Screens.click(pictures.view!!.findViewById(R.id.clean_cache))
        waitFor("the picture clean") { pictures.names() == listOf("p2.png") }
        assertFalse(photo.exists())
        assertTrue(publicPhoto.exists() && voice.exists())
    }

    @Test
    fun videoCleanGroupsCachesByRuleAndCleansTheCheckedVideos() {
        // Files in this cache folder have no extension yet still count as videos; in the second
        // app only k.mp4 counts, not k.tmp.
        val douyin = "Android/data/com.ss.android.ugc.aweme/cache/video/cache"
        val first = Files.put("$douyin/abc", 500)
        val second = Files.put("$douyin/def", 200)
        val kuaishou = Files.put("Android/data/com.smile.gifmaker/cache/.video_cache/k.mp4", 300)
        val partial = Files.put("Android/data/com.smile.gifmaker/cache/.video_cache/k.tmp", 30)
        scannedHost("com.ss.android.ugc.aweme", "com.smile.gifmaker")
        val screen = open(R.id.videoManageFragment) as VideoManageFragment
        waitFor("the video groups") { screen.videoInfoAdapter.data.isNotEmpty() }
        val groups = screen.videoInfoAdapter.data.filterIsInstance<VideoCleanGroup>()
        // Groups in adapter order, each with its file names sorted for the comparison.
        assertEquals(listOf("抖音" to listOf("abc", "def"), "快手" to listOf("k.mp4")), groups.map { g -> g.name to g.children.map { it.file.name }.sorted() })

        // All of 快手 by its group; of 抖音 only abc, after opening the group.
        screen.tap(screen.videoInfoAdapter.data.indexOf(groups[1]), R.id.checked)
        // Group 1 was checked as a whole through a position taken before this click opens group 0
        // and changes the list; opening group 0 puts its files into the adapter data, so abc can
        // be found.
        screen.list().clickRow(0)
        screen.tap(screen.videoInfoAdapter.data.indexOfFirst { it is CustomCleanFileExt && it.file.name == "abc" }, R.id.checked)
        Screens.click(screen.view!!.findViewById(R.id.clean_cache))
        // The video screen shows its card in result_container, not in clean_result as the chat
        // screen does.
        waitFor("the video result card") { Screens.idle(100); screen.result(R.id.result_container) != null }
        // Removed: abc from the opened group and k.mp4 from the fully checked group; def was left
        // unchecked and k.tmp never joined a group.
        assertFalse(first.exists() || kuaishou.exists())
        assertTrue(second.exists() && partial.exists())
    }
}
