/*
 * Lists the files published by the activity-scoped DiskCleanViewModel in an injected
 * DiskFilesAdapter and titles the dialog with their count. show stores the callback on a new
 * instance before showing it. Confirm hands the callback a copy of the adapter's checks and
 * dismisses.
 */
package com.cyrilio.antivirusv2.ui.diskclean

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.cyrilio.antivirusv2.base.HiltFragments
import com.cyrilio.antivirusv2.databinding.DialogDiskCleaFileListBinding
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R
import javax.inject.Inject

/**
 * The files of one junk row (from DiskCleanViewModel.fileList), to check or uncheck one by one;
 * confirming hands the check states back in the files' order.
 */
class DiskCleanFileListDialog : BaseDialogFragment<DialogDiskCleaFileListBinding>() {
    @Inject
    lateinit var adapter: DiskFilesAdapter

    /**
     * Scoped to the activity, so the fileList set by the activity's other screens is the one
     * observed here.
     */
    private val viewModel by activityViewModels<DiskCleanViewModel>()
    /**
     * Set only by show. An instance the system re-creates has no callback, so confirm then just
     * dismisses.
     */
    private var onConfirm: ((List<Boolean>) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_disk_clea_file_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so adapter is ready before initView reads it.
        HiltFragments.inject(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.adapter = adapter
        viewModel.fileList.observe(viewLifecycleOwner) { files ->
            mBinding.title.text = getString(R.string.total_clean_cache_file, files.size)
            adapter.setFiles(files)
        }
        mBinding.confirm.setOnClickListener {
            // toList copies the checks, so later adapter changes do not alter what the callback
            // received.
            onConfirm?.invoke(adapter.checks.toList())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(manager: FragmentManager, onConfirm: (List<Boolean>) -> Unit) {
            DiskCleanFileListDialog().apply { this.onConfirm = onConfirm }.show(manager, "disk_clean_files")
        }
    }
}
