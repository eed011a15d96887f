package com.cyrilio.antivirusv2.ui.wxqqdeepclean

import androidx.databinding.ViewDataBinding
import com.cyrilio.antivirusv2.base.BaseFragment

/** Hilt's base of WxQQDeepCleanFragment, written by hand: BaseFragment already injects Hilt fragments. */
abstract class Hilt_WxQQDeepCleanFragment<B : ViewDataBinding> : BaseFragment<B>()
