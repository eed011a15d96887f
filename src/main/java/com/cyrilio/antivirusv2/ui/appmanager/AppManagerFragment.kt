package com.cyrilio.antivirusv2.ui.appmanager

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentAppManagerBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
@AndroidEntryPoint
class AppManagerFragment : BaseFragment<FragmentAppManagerBinding>() {
    lateinit var titles: List<String>
    lateinit var fragments: List<Fragment>

    override fun getLayoutId() = R.layout.fragment_app_manager
}
