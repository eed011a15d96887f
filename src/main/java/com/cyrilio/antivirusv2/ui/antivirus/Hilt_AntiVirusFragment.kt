package com.cyrilio.antivirusv2.ui.antivirus

import androidx.databinding.ViewDataBinding
import com.cyrilio.antivirusv2.base.BaseFragment

/** Hilt's base of AntiVirusFragment, written by hand: BaseFragment already injects Hilt fragments. */
abstract class Hilt_AntiVirusFragment<B : ViewDataBinding> : BaseFragment<B>()
