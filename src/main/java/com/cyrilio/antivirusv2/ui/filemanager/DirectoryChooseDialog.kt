package com.cyrilio.antivirusv2.ui.filemanager

import android.os.Bundle
import android.view.View
import com.cyrilio.antivirusv2.databinding.DialogDirectoryChooseBinding
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R
import javax.inject.Inject

class DirectoryChooseDialog : BaseDialogFragment<DialogDirectoryChooseBinding>() {
    @Inject
    lateinit var adapter: DirectoryChooseAdapter

    override fun getLayoutId() = R.layout.dialog_directory_choose

    override fun initView(view: View, savedInstanceState: Bundle?) {}
}
