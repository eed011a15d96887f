package com.cyrilio.antivirusv2.ui.androidtpermission

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentTiramisuAppListBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
@AndroidEntryPoint
class TiramisuAppListFragment : BaseFragment<FragmentTiramisuAppListBinding>() {
    @Inject
    lateinit var adapter: TiramisuAppAdapter

    override fun getLayoutId() = R.layout.fragment_tiramisu_app_list
}
