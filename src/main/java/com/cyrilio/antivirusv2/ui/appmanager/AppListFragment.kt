package com.cyrilio.antivirusv2.ui.appmanager

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentAppListBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
@AndroidEntryPoint
class AppListFragment : BaseFragment<FragmentAppListBinding>() {
    @Inject
    lateinit var adapter: AppListAdapter

    override fun getLayoutId() = R.layout.fragment_app_list
}
