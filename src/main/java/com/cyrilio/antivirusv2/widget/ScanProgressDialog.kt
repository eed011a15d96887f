/*
 * The text comes either from newInstance's arguments or from updateMessage. A text set with
 * updateMessage before the view exists wins over the argument in initView. showDialog and
 * dismissDialog check the fragment's state first, so repeated or late calls are ignored instead of
 * throwing.
 */
package com.cyrilio.antivirusv2.widget

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.cyrilio.antivirusv2.databinding.DialogScanProgressBinding
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R

/** A small dialog with a spinner and a message, shown while the screens scan or clean. */
class ScanProgressDialog : BaseDialogFragment<DialogScanProgressBinding>() {
    private var message: String? = null

    override fun getLayoutId() = R.layout.dialog_scan_progress

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // With no arguments the dialog stays cancelable.
        isCancelable = arguments?.getBoolean("cancelable") ?: true
        message = message ?: arguments?.getString("message")
        mBinding.message.text = message
    }

    fun showDialog(manager: FragmentManager, tag: String = "scan_progress") {
        // A second show, or a show after the host saved state, is dropped silently, and no dialog
        // appears.
        if (!isAdded && !manager.isStateSaved) show(manager, tag)
    }

    fun dismissDialog() {
        // Does nothing when the dialog is not added, so calling it twice is harmless.
        if (isAdded) dismissAllowingStateLoss()
    }

    /** Shows the message now, or when the dialog's view exists. */
    fun updateMessage(text: String) {
        message = text
        // Before the view exists the text waits in message, and initView applies it.
        if (view != null) mBinding.message.text = text
    }

    companion object {
        fun newInstance(message: String? = null, cancelable: Boolean = true) = ScanProgressDialog().apply {
            arguments = bundleOf("message" to message, "cancelable" to cancelable)
        }
    }
}
