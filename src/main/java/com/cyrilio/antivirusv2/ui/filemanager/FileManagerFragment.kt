package com.cyrilio.antivirusv2.ui.filemanager

import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentFileManagerBinding
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
@AndroidEntryPoint
class FileManagerFragment : BaseFragment<FragmentFileManagerBinding>() {
    @Inject
    lateinit var adapter: FileManagerAdapter

    override fun getLayoutId() = R.layout.fragment_file_manager
}
