/*
 * Checks the Me tab rows. Four rows open WebDetailActivity with a url ending in their page name,
 * the ad-privacy row opens its settings activity, and the registration number opens a chooser that
 * wraps a view of its link.
 */
package com.cyrilio.antivirusv2.ui

import support.AppTest
import android.content.Intent
import com.cyrilio.antivirusv2.ui.main.MainFragment
import com.cyrilio.antivirusv2.ui.settings.SettingFragment
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity
import com.demo.kuky.thirdadpart.viewhelper.AdAgreePrivacyStrategySettingsActivity
import com.mera.antivirus.supercleaner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Screens

@RunWith(RobolectricTestRunner::class)
class MeTabTest : AppTest() {
    @Test
    fun meTabRowsOpenTheirPages() {
        val host = Screens.host()
        // SettingFragment is the Me tab, found among MainFragment's child fragments.
        val me = (Screens.current(host) as MainFragment).childFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
        val view = me.requireView()
        // Web pages are started through the application context, so they are read from the
        // application's shadow; the other two rows are read from the activity's shadow.
        val app = shadowOf(host.application)
        val pages = mapOf(
            R.id.row_user_agreement to "useragreement.txt",
            R.id.row_contact_us to "contactus.html",
            R.id.row_personal_info to "personalinformation.html",
            R.id.row_privacy_policy to "privacy.html",
        )
        for ((row, page) in pages) {
            Screens.click(view.findViewById(row))
            val intent = app.nextStartedActivity
            assertEquals(WebDetailActivity::class.java.name, intent.component!!.className)
            assertEquals(true, intent.getStringExtra("url")!!.endsWith(page))
        }
        Screens.click(view.findViewById(R.id.row_ad_privacy))
        assertEquals(AdAgreePrivacyStrategySettingsActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        Screens.click(view.findViewById(R.id.icp_number))
        val chooser = shadowOf(host).nextStartedActivity
        // The link is read from the intent wrapped in the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://beian.miit.gov.cn", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
    }
}
