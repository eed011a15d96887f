/*
 * Holds the rows of the folder on show, the set of selected rows and the position of the row to
 * highlight. The selection changes only through toggle or refresh; each redraws every row and
 * calls onSelectionChanged so the fragment can update its count. setData also trims the selection
 * to rows that are still present, while addData leaves it alone.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scan.setCheckboxChecked
import com.cyrilio.antivirusv2.databinding.RecyclerFileManageItemBinding
import com.cyrilio.antivirusv2.entity.FileTree
import com.mera.antivirus.supercleaner.R
import util.FileSizeFormatter

/**
 * The files and folders of the folder on show. A row's check box selects it; a click on the row
 * opens a folder or selects a file. The saved position marks the folder the user came back from.
 */
class FileManagerAdapter : RecyclerView.Adapter<FileManagerAdapter.Holder>() {
    private val items = ArrayList<FileTree>()
    /**
     * Insertion-ordered, so selected.toList() gives the items in the order they were picked.
     */
    val selected = LinkedHashSet<FileTree>()
    private var savedPosition = -1
    var onOpen: ((FileTree) -> Unit)? = null
    var onSelectionChanged: (() -> Unit)? = null

    class Holder(val binding: RecyclerFileManageItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun getData(): List<FileTree> = items

    fun setData(list: List<FileTree>) {
        items.clear()
        items.addAll(list)
        // A selected item that is not in the new list is dropped, so after setData the selection
        // holds only rows that are in the list.
        selected.retainAll(items.toSet())
        notifyDataSetChanged()
    }

    fun addData(list: List<FileTree>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearData() = setData(emptyList())

    fun setSavedPosition(position: Int) {
        savedPosition = position
    }

    /** Redraws every row and forgets the selection. */
    fun refresh() {
        selected.clear()
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    private fun toggle(tree: FileTree) {
        // remove returns false when the item was not selected, and only then is it added, so one
        // call flips the item's state.
        if (!selected.remove(tree)) selected.add(tree)
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_file_manage_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tree = items[position]
        val binding = holder.binding
        binding.setFileTree(tree)
        binding.setChecked(tree in selected)
        binding.executePendingBindings()
        binding.sizeText.text = FileSizeFormatter.format(tree.length)
        binding.thumb.setImageResource(if (tree.isDirectory) R.drawable.ic_file_folder_dracula else R.drawable.ic_file_dracula)
        binding.stateChecker.setCheckboxChecked(tree in selected)
        // Only the row at savedPosition is activated; -1 marks none.
        binding.root.isActivated = position == savedPosition
        binding.stateChecker.setOnClickListener { toggle(tree) }
        // A folder row opens on click and can be selected only through its check box; a click on a
        // file row selects it, as the check box does.
        binding.root.setOnClickListener { if (tree.isDirectory) onOpen?.invoke(tree) else toggle(tree) }
    }
}
