/*
 * show() hands the items and the confirm callback to a new instance as plain fields. initView then
 * passes the items to the injected adapter. A row tap and the confirm button both go through
 * confirm(), which closes the dialog before the callback runs.
 */
package com.cyrilio.antivirusv2.ui.permission

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyrilio.antivirusv2.base.HiltFragments
import com.cyrilio.antivirusv2.databinding.DialogExternalPermissionsBinding
import com.cyrilio.antivirusv2.entity.ExternalPermissionItem
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R
import javax.inject.Inject

/** Lists the access the cleaner is about to ask for and why; a row or the confirm button goes on to the request. */
class ExternalPermissionDialog : BaseDialogFragment<DialogExternalPermissionsBinding>() {
    @Inject
    lateinit var adapter: ExternalPermissionAdapter

    /**
     * These fields are not stored in the arguments, so a dialog the system recreates starts with
     * no rows and no callback.
     */
    private var items: List<ExternalPermissionItem> = emptyList()
    private var onConfirm: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_external_permissions

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before initView reads adapter; a lateinit read before that
        // throws.
        HiltFragments.inject(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        adapter.items = items
        // Any row counts as consent to the whole list; the tapped item itself is ignored.
        adapter.onItemClick = { confirm() }
        mBinding.adapter = adapter
        mBinding.confirm.setOnClickListener { confirm() }
    }

    private fun confirm() {
        // The state-loss variant still closes the dialog after the host's state is saved, and the
        // callback runs either way.
        dismissAllowingStateLoss()
        onConfirm?.invoke()
    }

    companion object {
        fun show(manager: FragmentManager, items: List<ExternalPermissionItem>, onConfirm: () -> Unit) {
            ExternalPermissionDialog().apply {
                this.items = items
                this.onConfirm = onConfirm
            }.show(manager, "external_permissions")
        }
    }
}
