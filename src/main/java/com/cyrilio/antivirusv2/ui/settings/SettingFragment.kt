/*
 * Shows a fixed settings screen. initView hands the fragment to the layout binding and fills in a
 * fixed registration text. Each open method starts one screen: the privacy settings activity,
 * WebDetailActivity with a fixed title and page address, or an external viewer.
 */
package com.cyrilio.antivirusv2.ui.settings

import com.cyrilio.antivirusv2.base.BaseFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.demo.kuky.thirdadpart.viewhelper.AdAgreePrivacyStrategySettingsActivity
import com.cyrilio.antivirusv2.databinding.FragmentSettingBinding
import com.cyrilio.antivirusv2.ui.web.WebDetailActivity
import com.mera.antivirus.supercleaner.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Sets the binding's fragment variable to this instance, so the layout's expressions can
        // reach the open methods.
        binding.setFragment(this)
        binding.icpNumber.setText("ICP备00000000号-1")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    fun openPrivacySettings() {
        startActivity(
            Intent(
                requireContext(),
                AdAgreePrivacyStrategySettingsActivity::class.java
            )
        )
    }

    fun openUserAgreement() {
        WebDetailActivity.start(requireContext(), "用户协议", "http://cdn.example/myconfig.useragreement.txt")
    }

    fun openContactUs() {
        WebDetailActivity.start(requireContext(), "联系我们", "http://cdn.example/myconfig.contactus.html")
    }

    fun openPersonalInfoList() {
        WebDetailActivity.start(requireContext(), "个人信息清单", "http://cdn.example/myconfig.personalinformation.html")
    }

    fun openPrivacyPolicy() {
        WebDetailActivity.start(requireContext(), "隐私政策", "http://cdn.example/myconfig.privacy.html")
    }

    fun openIcpRecord() {
        // The chooser lets the user pick which app opens the page, rather than going straight to a
        // default handler.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn"))
        startActivity(Intent.createChooser(intent, "打开"))
    }
}
