/*
 * Builds the main screen: a view pager holding the injected home and settings fragments, linked to
 * a tab layout whose tabs get custom icon views. It also supplies the layout id and toolbar flag
 * that the base fragment asks for. Its exit dialog loads a native ad into its container once that
 * container is laid out, and on confirm stops download services and ends the process.
 */
package com.cyrilio.antivirusv2.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.TooltipCompat
import app.ads.AdManager
import app.ads.AdParamUtils
import com.cyrilio.antivirusv2.databinding.FragmentMainBinding
import com.cyrilio.antivirusv2.ui.home.HomeFragment
import com.cyrilio.antivirusv2.ui.settings.SettingFragment
import com.cyrilio.base_module.base_adapter.BaseFragmentPagerAdapter
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess

@AndroidEntryPoint
class MainFragment : Hilt_MainFragment<FragmentMainBinding>() {
    /**
     * Icons are applied by tab index, so their order must match the page order in the adapter,
     * home then settings.
     */
    private val tabIcons = arrayOf(R.drawable.tab_home, R.drawable.tab_me)

    @Inject
    lateinit var settingsFragment: SettingFragment
    @Inject
    lateinit var homeFragment: HomeFragment

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        binding.viewPager.apply {
            // The order of this list fixes the tab order and which icon each tab receives.
            adapter = object : BaseFragmentPagerAdapter(childFragmentManager, listOf(homeFragment, settingsFragment)) {}
            // With only two pages, a limit of 3 keeps both pages alive while the user switches
            // between them.
            offscreenPageLimit = 3
        }
        binding.tabLayout.apply {
            // Must run before the icon loop, because setupWithViewPager creates the tabs that
            // getTabAt reads; the safe calls skip any index that has no tab.
            setupWithViewPager(binding.viewPager)
            tabIcons.forEachIndexed { index, icon ->
                getTabAt(index)?.customView = createTabView(icon)
                // Passing null clears the tooltip that the tab view would otherwise show on long
                // press.
                getTabAt(index)?.view?.let { TooltipCompat.setTooltipText(it, null) }
            }
        }
    }

    /**
     * Inflated with no parent, so layout params on the root of main_tab are not applied; the lint
     * warning for this is suppressed.
     */
    @SuppressLint("InflateParams")
    private fun createTabView(iconRes: Int) = layoutInflater.inflate(R.layout.main_tab, null)
        .apply { findViewById<ImageView>(R.id.tab_icon).setImageResource(iconRes) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }
    override fun showExitDialog() {
        hostActivity.let { ExitDialog(it).show() }
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    class ExitDialog(private val ctx: Activity) : AlertDialog(ctx) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.dialog_exit)
            container = findViewById<FrameLayout>(R.id.container)!!
            // The ad needs the container's measured width, which is known only just before the
            // first draw; the listener removes itself so the ad is requested once.
            container.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    container.viewTreeObserver.removeOnPreDrawListener(this)
                    AdManager.getInstance().showNativeAd(ctx, container,
                        "exit_dialog_native2.0", container.width)
                    return true
                }
            })
            findViewById<TextView?>(R.id.cancel_action)?.setOnClickListener { onCancelClicked(it) }
            findViewById<TextView?>(R.id.ensure_action)?.setOnClickListener { onEnsureClicked(it) }
        }
        private fun onCancelClicked(view: View) {
            dismiss()
        }
        private fun onEnsureClicked(view: View) {
            dismiss()
            // Runs before exitProcess(0), because no code runs after the process ends.
            AdParamUtils.stopDownloadServices(ctx)
            exitProcess(0)
        }

        /**
         * Assigned in onCreate; reading it before then throws.
         */
        lateinit var container: FrameLayout
    }
}
