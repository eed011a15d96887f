package com.cyrilio.antivirusv2.ui.batterymanager

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentBatteryManageBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BatteryManageFragment : BaseFragment<FragmentBatteryManageBinding>() {

    override fun getLayoutId() = R.layout.fragment_battery_manage
}
