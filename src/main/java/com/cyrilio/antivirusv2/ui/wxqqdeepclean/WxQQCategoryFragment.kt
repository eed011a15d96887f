/*
 * Each tab shows one slot of the host view model's group lists. The wxTask argument picks the
 * WeChat or the QQ groups, and index picks the slot. Every emission checks all of its files and
 * replaces the adapter's list, and showState redraws the empty text, the clean button and its
 * checked total. Cleaning runs on IO: the chosen trees leave the app-wide tree list and their
 * parents, FileCleaner deletes them, and the main thread then drops them from the list.
 */
package com.cyrilio.antivirusv2.ui.wxqqdeepclean

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.scan.setCheckboxChecked
import app.scan2.FileCleaner
import com.cyrilio.antivirusv2.CleanerApplication
import com.cyrilio.antivirusv2.base.BaseFragment
import com.cyrilio.antivirusv2.databinding.FragmentWxQqCategoryBinding
import com.cyrilio.antivirusv2.databinding.RecyclerWxQqDeepFileItemBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.ui.host.AppHostViewModel
import com.mera.antivirus.supercleaner.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.ColorUtils
import util.CoroutineUtils.withMain
import util.FileSizeFormatter

/**
 * One deep-clean category tab (pictures, videos, voice, files or stickers) of WeChat or QQ: the
 * files the deep clean found for it, each checked, and a button that cleans the checked ones.
 */
@AndroidEntryPoint
class WxQQCategoryFragment : BaseFragment<FragmentWxQqCategoryBinding>() {
    private val hostViewModel: AppHostViewModel by activityViewModels()
    /**
     * Both values come from newInstance; requireArguments throws for an instance created without
     * arguments.
     */
    private val index by lazy { requireArguments().getInt("index") }
    private val isWechat by lazy { requireArguments().getBoolean("wxTask") }
    /**
     * An inner class, so rows can call this fragment's showState when tapped.
     */
    private val adapter = FilesAdapter()

    override fun getLayoutId() = R.layout.fragment_wx_qq_category

    override fun initAdapter() {
        mBinding.adapter = adapter
        mBinding.cleanCache.setOnClickListener { cleanChecked() }
    }

    override fun observeViewModel() {
        (if (isWechat) hostViewModel.cleanFileGroups else hostViewModel.cleanFileGroupsExtra).observe(viewLifecycleOwner) { groups ->
            val files = groups.getOrNull(index).orEmpty()
            // Every emission sets all flags back to true, so the user's unchecks last only until
            // the next post.
            files.forEach { it.checked = true }
            adapter.files = files.toMutableList()
            showState()
        }
    }

    private fun showState() {
        val files = adapter.files
        mBinding.emptyText.visibility = if (files.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        mBinding.cleanCache.visibility = if (files.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        // Checked files of 1 MB and 3 MB put the formatted 4 MB into the string's placeholder.
        mBinding.cleanCache.text = String.format(
            ColorUtils.getString(requireContext(), R.string.clean_all_cache),
            FileSizeFormatter.format(files.filter { it.checked }.sumOf { it.size })
        )
        // The whole list is refreshed, because a toggle or a removal can change any row and the
        // total.
        adapter.notifyDataSetChanged()
    }

    private fun cleanChecked() {
        val checked = adapter.files.filter { it.checked }
        // With nothing checked the button does nothing.
        if (checked.isEmpty()) return
        launch(Dispatchers.IO) {
            val trees = checked.map { it.fileTree }
            // The new app-wide list is built from a copy before cleaning but assigned only after
            // FileCleaner returns.
            val remaining = CleanerApplication.fileTrees.toMutableList().apply { removeAll(trees) }
            // Each tree is detached from its parent's children, so the parent no longer lists it.
            trees.forEach { it.parent?.children?.remove(it) }
            FileCleaner.getInstance().clean(trees, requireContext().applicationContext, null)
            CleanerApplication.fileTrees = remaining
            withMain {
                // removeAll uses the snapshot taken at the click, matched by equality, so rows
                // added since stay.
                adapter.files.removeAll(checked)
                showState()
            }
        }
    }

    private inner class FilesAdapter : RecyclerView.Adapter<FilesAdapter.Holder>() {
        var files: MutableList<CustomCleanFileExt> = mutableListOf()

        inner class Holder(val binding: RecyclerWxQqDeepFileItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_wx_qq_deep_file_item, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = files[position]
            holder.binding.name.text = file.file.name
            holder.binding.size.text = file.formatSize
            holder.binding.thumb.setImageResource(R.drawable.ic_file_dracula)
            holder.binding.checked.setCheckboxChecked(file.checked)
            holder.itemView.setOnClickListener {
                // The flag is changed in place; showState then updates the total and rebinds every
                // row.
                file.checked = !file.checked
                showState()
            }
        }
    }

    companion object {
        fun newInstance(index: Int, isWechat: Boolean) = WxQQCategoryFragment().apply {
            arguments = bundleOf("index" to index, "wxTask" to isWechat)
        }
    }
}
