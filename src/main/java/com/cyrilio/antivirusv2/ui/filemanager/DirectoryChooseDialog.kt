/*
 * A dialog that lets the user walk down from a start folder and confirm one. The adapter's clicks
 * call show, which makes the clicked folder current and lists its subfolders. The companion's show
 * puts the start folder and the callback into fields before the dialog is shown, and initView then
 * displays that folder. Confirm passes the folder on show to the callback; cancel dismisses
 * without calling it.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyrilio.antivirusv2.base.HiltFragments
import com.cyrilio.antivirusv2.databinding.DialogDirectoryChooseBinding
import com.cyrilio.antivirusv2.entity.FileTree
import com.kk.android.comvvmhelper.ui.BaseDialogFragment
import com.mera.antivirus.supercleaner.R
import javax.inject.Inject

/** Picks a target folder for a copy or a move, starting at [start] and going down into subfolders. */
class DirectoryChooseDialog : BaseDialogFragment<DialogDirectoryChooseBinding>() {
    @Inject
    lateinit var adapter: DirectoryChooseAdapter

    private var current: FileTree? = null
    private var onChosen: ((FileTree) -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_directory_choose

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before initView reads the adapter field.
        HiltFragments.inject(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.directoryAdapter = adapter
        adapter.onOpen = { show(it) }
        current?.let { show(it) }
        mBinding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.confirm.setOnClickListener {
            current?.let { onChosen?.invoke(it) }
            dismissAllowingStateLoss()
        }
    }

    private fun show(folder: FileTree) {
        current = folder
        mBinding.pathText.text = folder.absPath
        adapter.setFolders(folder.children)
    }

    companion object {
        fun show(manager: FragmentManager, start: FileTree, onChosen: (FileTree) -> Unit) {
            DirectoryChooseDialog().apply {
                // These are set on the new instance before it is shown, so initView finds them.
                current = start
                this.onChosen = onChosen
            }.show(manager, "directory_choose")
        }
    }
}
