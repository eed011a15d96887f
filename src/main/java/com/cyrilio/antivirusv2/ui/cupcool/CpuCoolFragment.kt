package com.cyrilio.antivirusv2.ui.cupcool

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentCpuCoolBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CpuCoolFragment : BaseFragment<FragmentCpuCoolBinding>() {

    override fun getLayoutId() = R.layout.fragment_cpu_cool
}
