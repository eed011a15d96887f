package com.cyrilio.antivirusv2.ui.wxqqclean

import androidx.databinding.ViewDataBinding
import com.cyrilio.antivirusv2.base.BaseFragment

/** Hilt's base of WxQQCleanFragment, written by hand: BaseFragment already injects Hilt fragments. */
abstract class Hilt_WxQQCleanFragment<B : ViewDataBinding> : BaseFragment<B>()
