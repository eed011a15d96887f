package com.cyrilio.antivirusv2.ui.antivirus

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentVirusInfoBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
@AndroidEntryPoint
class VirusInfoFragment : BaseFragment<FragmentVirusInfoBinding>() {
    @Inject
    lateinit var adapter: VirusInfoAdapter

    override fun getLayoutId() = R.layout.fragment_virus_info
}
