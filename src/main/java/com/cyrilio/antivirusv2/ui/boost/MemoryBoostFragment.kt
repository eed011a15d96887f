package com.cyrilio.antivirusv2.ui.boost

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentMemoryBoostBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MemoryBoostFragment : BaseFragment<FragmentMemoryBoostBinding>() {

    override fun getLayoutId() = R.layout.fragment_memory_boost
}
