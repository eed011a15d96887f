/*
 * Puts the two app tabs in a ViewPager tied to a TabLayout, with an up arrow that closes the
 * screen. The fragments and titles lists pair by index. Both must hold values before onCreate
 * builds the pager adapter, because reading an unset lateinit property throws.
 */
package com.cyrilio.antivirusv2.ui.androidtpermission

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cyrilio.antivirusv2.databinding.ActivityTiramisuAppPermissionBinding
import com.cyrilio.base_module.base_adapter.BaseFragmentPagerAdapter
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Android 13+: the user apps, in two tabs by whether the cleaner may open their Android/data
 * folder; tapping an app asks for its folder.
 */
@AndroidEntryPoint
class TiramisuAppPermissionActivity : Hilt_TiramisuAppPermissionActivity() {
    lateinit var titles: List<String>
    lateinit var fragments: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityTiramisuAppPermissionBinding>(this, R.layout.activity_tiramisu_app_permission)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.mine_setting_tiramisu_permissions)
        binding.viewPager.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments, titles.toTypedArray())
        // The tabs take their labels from the adapter's page titles, so the order of titles must
        // match the order of fragments.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
