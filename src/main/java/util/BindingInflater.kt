package util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-bound layout with the parent's layout params; the caller adds the root. */
fun <T : ViewDataBinding> inflateBinding(layoutId: Int, inflater: LayoutInflater, parent: ViewGroup?): T =
    DataBindingUtil.inflate(inflater, layoutId, parent, false)
