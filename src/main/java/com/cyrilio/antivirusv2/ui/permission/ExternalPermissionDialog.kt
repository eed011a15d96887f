package com.cyrilio.antivirusv2.ui.permission

import android.os.Bundle
import android.view.View
import com.cyrilio.antivirusv2.databinding.DialogExternalPermissionsBinding
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R
import javax.inject.Inject

class ExternalPermissionDialog : BaseDialogFragment<DialogExternalPermissionsBinding>() {
    @Inject
    lateinit var adapter: ExternalPermissionAdapter

    override fun getLayoutId() = R.layout.dialog_external_permissions

    override fun initView(view: View, savedInstanceState: Bundle?) {}
}
