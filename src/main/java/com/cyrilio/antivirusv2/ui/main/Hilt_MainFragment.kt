package com.cyrilio.antivirusv2.ui.main

import androidx.databinding.ViewDataBinding
import com.cyrilio.antivirusv2.base.BaseFragment

/** Hilt's base of MainFragment, written by hand: BaseFragment already injects Hilt fragments. */
abstract class Hilt_MainFragment<B : ViewDataBinding> : BaseFragment<B>()
