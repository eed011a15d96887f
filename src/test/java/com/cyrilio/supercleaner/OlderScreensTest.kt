/*
 * Tests the older screens under Robolectric, building each activity with Robolectric.buildActivity
 * instead of navigating to it. The screens covered are the antivirus list fed by the splash's
 * black list and Cloud verdicts, the result screen across re-creation, the main tabs with their
 * rating and exit dialogs, the notification cleaner with its listener service, and the garbage
 * clean with its nine rows. Dialogs are reached through ShadowDialog.getLatestDialog, so each step
 * that opens one must come just before it is read. Started activities are taken from a queue one
 * at a time, so a start left unread would be returned by a later read.
 */
package com.cyrilio.supercleaner

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyrilio.antivirusv2.ui.home.HomeFragment
import com.cyrilio.antivirusv2.ui.result.ResultFragment
import com.cyrilio.antivirusv2.ui.splash.SplashActivity
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity
import com.cyrilio.base_module.util.SharedPrefsUtil
import com.cyrilio.supercleaner.entity.VirusEntity
import com.cyrilio.supercleaner.service.NotificationCleanService
import com.cyrilio.supercleaner.view.activity.AntivirusActivity
import com.cyrilio.supercleaner.view.activity.MainActivity
import com.cyrilio.supercleaner.view.activity.NotificationCleanerActivity
import com.cyrilio.supercleaner.view.activity.ResultActivity
import com.cyrilio.supercleaner.view.activity.VirusInfoActivity
import com.cyrilio.supercleaner.view.adapter.VirusAdapter
import com.cyrilio.supercleaner.view.fragment.SettingFragment
import com.cyrilio.supercleaner.view.newclean.GarbageCleanActivity
import com.cyrilio.supercleaner.view.newclean.GarbageDetailFragment
import com.cyrilio.supercleaner.widget.GarbageCacheItem
import com.mera.antivirus.supercleaner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import support.Cloud
import support.Device
import support.Files
import support.Screens
import support.clickRow
import support.laidOut
import support.waitFor

@RunWith(RobolectricTestRunner::class)
class OlderScreensTest : AppTest() {
    /**
     * Reads started activities through the application's shadow; each nextStartedActivity call
     * takes the next queued intent, so every read must match the one start it checks.
     */
    private val started get() = shadowOf(Device.context as android.app.Application)

    @Test
    fun antivirusActivityFlagsListedAndCloudFlaggedAppsAndShowsTheirVerdicts() {
        // This app gets no verdict in the Cloud.start map below, yet it must still appear in the
        // list.
        Cloud.app("com.example.fakebank", "bank")
        val flagged = Cloud.app("com.example.flagged", "trojan")
        val clean = Cloud.app("com.example.clean", "fine")
        // flagged gets verdict 2 with two engine entries and clean gets 0; of the three apps, only
        // fakebank and flagged must be listed.
        Cloud.start(mapOf(flagged to Cloud.verdict(2, """{"EngineA":"Trojan.Fake","EngineB":"safe"}"""), clean to Cloud.verdict(0, """{"EngineA":"safe"}""")))
        SharedPrefsUtil.putBoolean(Device.context, "dialog_has_agreed", true)
        // Set up here only so that it fills BaseApplication.packageDataList, which the next line
        // waits for.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("the black list") { BaseApplication.packageDataList.isNotEmpty() }

        val screen = Robolectric.buildActivity(AntivirusActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.virus_recycler_view)
        // The list stays hidden until the scan ends, so its turning VISIBLE marks the scan as
        // done.
        waitFor("the scan") { Screens.idle(100); list.visibility == View.VISIBLE }
        val adapter = list.adapter as VirusAdapter
        // Sorted because the adapter's order is not under test.
        assertEquals(listOf("com.example.fakebank", "com.example.flagged"), adapter.data.map { (it as VirusEntity).pkgName }.sorted())

        // The row click queues a VirusInfoActivity start; that intent is replayed into a new
        // activity, whose list has one row per engine in the verdict, two here.
        list.laidOut().clickRow(adapter.data.indexOfFirst { (it as VirusEntity).pkgName == "com.example.flagged" })
        val info = shadowOf(screen).nextStartedActivity
        assertEquals(VirusInfoActivity::class.java.name, info.component!!.className)
        val infoScreen = Robolectric.buildActivity(VirusInfoActivity::class.java, info).setup().get()
        assertEquals(2, infoScreen.findViewById<RecyclerView>(R.id.recycler).laidOut().adapter!!.itemCount)

        // A row's uninstall goes to the system; once it reports the app gone, the row goes too.
        val row = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_root)
        // Row 0 is whichever app the adapter holds first; its name is kept so that the broadcast
        // and the final check name the same app.
        val uninstalled = (adapter.data[0] as VirusEntity).pkgName
        Screens.click(row)
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.uninstall_positive))
        // The positive button starts a system activity whose data is that app's package: URI.
        assertEquals(Uri.parse("package:$uninstalled"), started.nextStartedActivity.data)
        // Sent by hand as the system would after an uninstall; the screen drops the matching row
        // once the main looper is idled.
        screen.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$uninstalled")))
        Screens.idle()
        assertFalse(adapter.data.any { (it as VirusEntity).pkgName == uninstalled })
    }

    @Test
    fun resultActivityShowsTheCardOfItsType() {
        // recreate() destroys and rebuilds the activity with the same intent; single() then fails
        // if the card was added again and two remain, or if none came back.
        val screen = Robolectric.buildActivity(ResultActivity::class.java, Intent(Device.context, ResultActivity::class.java)
            .putExtra("type", 65281).putExtra("title", "降温")).setup().recreate().get()
        // Re-created (turned, say), the screen still holds one card.
        val card = screen.supportFragmentManager.fragments.filterIsInstance<ResultFragment>().single()
        // With type 65281 the card's text must be result_cpu_cooler_hint.
        assertEquals(screen.getString(R.string.result_cpu_cooler_hint), card.requireView().findViewById<TextView>(R.id.result_text).text.toString())
    }

    @Test
    fun mainActivityHasHomeAndMeTabsAsksForARatingOnTheThirdLaunchAndConfirmsExit() {
        // Stored before the activity is built, so the launch reads a count of 3;
        // Device.mountStorage likewise runs first.
        SharedPrefsUtil.putInt(Device.context, "launcher_count", 3)
        Device.mountStorage()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val screen = controller.get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        // Two pages, with HomeFragment the first fragment added and exactly one SettingFragment.
        assertEquals(2, pager.adapter!!.count)
        assertTrue(screen.supportFragmentManager.fragments[0] is HomeFragment)
        val me = screen.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        Screens.click(me.requireView().findViewById(R.id.row_user_agreement))
        // The agreement row starts an activity whose url extra is LegalLinks.USER_AGREEMENT.
        assertEquals(LegalLinks.USER_AGREEMENT, started.nextStartedActivity.getStringExtra("url"))

        // The rating dialog must appear within a second of idle time after launch; otherwise
        // getLatestDialog returns some other dialog or null, and the cast fails.
        Screens.idle(1000)
        val rate = ShadowDialog.getLatestDialog() as AlertDialog
        Screens.click(rate.getButton(DialogInterface.BUTTON_POSITIVE))
        // Accepting the rating stores has_rate as true.
        assertTrue(SharedPrefsUtil.getBoolean(screen, "has_rate", false))

        // Back goes to onKeyDown as a key event, and the screen must answer with a dialog holding
        // an ensure_action view instead of finishing.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Screens.idle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.ensure_action) != null)
    }

    @Test
    fun notificationCleanerClearsEveryNotificationPostedWhileItListens() {
        // The flattened form of this component is what the secure setting below lists as an
        // enabled listener.
        val listener = ComponentName(Device.context, NotificationCleanService::class.java)
        val screen = Robolectric.buildActivity(NotificationCleanerActivity::class.java).setup().get()
        // No access yet: the user opens the setting, allows the listener and comes back with back.
        Screens.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The settings screen was started for a result; the test grants access by writing
        // enabled_notification_listeners itself and then returns RESULT_CANCELED, as leaving with
        // back would, so the screen must recheck the setting instead of relying on the result
        // code.
        val request = shadowOf(screen).nextStartedActivityForResult
        Settings.Secure.putString(Device.context.contentResolver, "enabled_notification_listeners", listener.flattenToString())
        shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        // After the return, the screen must have set the listener component to enabled.
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, screen.packageManager.getComponentEnabledSetting(listener))
        // create() alone must be enough for running to become true.
        val service = Robolectric.buildService(NotificationCleanService::class.java).create().get()
        Screens.idle()
        assertTrue(NotificationCleanService.running)

        val shadow = shadowOf(service)
        // Each notification is added to the shadow's active list and then handed to
        // onNotificationPosted, as the system would do; two are posted so that clearing only one
        // still fails the count.
        listOf(1, 2).forEach { id ->
            val key = shadow.addActiveNotification("com.example.chat", id, Notification.Builder(Device.context, "c").setContentTitle("m$id").build())
            service.onNotificationPosted(service.activeNotifications.first { it.key == key })
        }
        Screens.click(screen.findViewById(R.id.clean_button))
        // The clean button must cancel every notification the service saw, leaving the active list
        // empty.
        assertEquals(0, service.activeNotifications.size)
    }

    @Test
    fun garbageCleanScansNineKindsAndCleansWhatIsSelected() {
        // Nine files for eight sized rows, in the order the rows are checked below: c.bin 100 in
        // mobile_caches, w.dat 50 and q.dat 70 in their own rows, o.dat 40 in app_caches, then log
        // 10, temp 20, apk 30 and thumbnail 5; catalog, 15 bytes, lands in no row.
        val cache = Files.put("Android/data/com.example.app/cache/c.bin", 100)
        val weChat = Files.put("android/data/com.tencent.mm/cache/w.dat", 50)
        val log = Files.put("Android/data/com.example.app/files/x.log", 10)
        val temp = Files.put("Download/a.tmp", 20)
        val apk = Files.put("Download/b.apk", 30)
        val thumb = Files.put("DCIM/.thumbnails/t1.jpg", 5)
        val qq = Files.put("android/data/com.tencent.mobileqq/cache/q.dat", 70)
        val other = Files.put("android/data/com.taobao.taobao/cache/o.dat", 40)
        val catalog = Files.put("Android/data/com.example.app/files/catalog", 15)
        val screen = Robolectric.buildActivity(GarbageCleanActivity::class.java).setup().visible().get()
        val selected = screen.findViewById<TextView>(R.id.scanning_file)
        // The scanning_file text takes the prefix checked here only after all nine scans end, so
        // it serves as the signal that scanning is done.
        waitFor("the nine scans") { Screens.idle(100); selected.text.startsWith("已选中") }
        // Each row's garbageDesc holds its size and selectedState; the !! fails for a row that
        // never got one.
        fun row(id: Int) = screen.findViewById<GarbageCacheItem>(id).garbageDesc!!
        // The chat apps' caches are their own rows, not also other apps'; "catalog" is no log.
        assertEquals(listOf(100L, 50L, 70L, 40L, 10L, 20L, 30L, 5L), listOf(R.id.mobile_caches, R.id.wx_caches, R.id.qq_caches, R.id.app_caches, R.id.log_files, R.id.temp_files, R.id.apk_files, R.id.thumbnail_files).map { row(it).garbageSize })
        // The total 100 + 50 + 70 + 40 + 10 + 20 + 30 + 5 = 325 counts every row, selected or not,
        // and leaves catalog out.
        assertEquals(util.FileSizeFormatter.format(325), screen.findViewById<TextView>(R.id.cache_size).text.toString())
        // Deselects the row holding w.dat, so w.dat must survive the clean.
        Screens.click(screen.findViewById<GarbageCacheItem>(R.id.wx_caches).findViewById(R.id.garbage_clean_state))
        // Installers and temporary files start unselected, and so do their rows.
        assertEquals(listOf(0, 2, 2), listOf(R.id.log_files, R.id.temp_files, R.id.apk_files).map { row(it).selectedState })

        // The installer is selected in its detail dialog.
        Screens.click(screen.findViewById(R.id.apk_files))
        // Clicking the apk row opens a single GarbageDetailFragment listing that row's files;
        // b.apk is its only row.
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<GarbageDetailFragment>().single()
        val files = detail.requireView().findViewById<RecyclerView>(R.id.garbage_detail_list).laidOut()
        Screens.click(files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.garbage_detail_item_state))
        // Selecting the single file moves the row's state from 2, as asserted above, to 0, the
        // value the selected log row shows.
        assertEquals(0, row(R.id.apk_files).selectedState)

        Screens.click(screen.findViewById(R.id.clean_all_caches))
        // The clean ends by placing a ResultFragment in result_fragment_container; the poll idles
        // in 200 ms steps until it is there.
        waitFor("the clean") { Screens.idle(200); screen.supportFragmentManager.findFragmentById(R.id.result_fragment_container) is ResultFragment }
        // Removed: the file of every selected row. Kept: w.dat, deselected by hand; a.tmp,
        // unselected from the start; and catalog, which no row held.
        assertFalse(cache.exists() || qq.exists() || other.exists() || log.exists() || apk.exists() || thumb.exists())
        assertTrue(weChat.exists() && temp.exists() && catalog.exists())
    }
}
