/*
 * Shows only the folders among a tree's children, sorted by name regardless of case, and passes a
 * clicked one to onOpen; while onOpen is unset, a click does nothing.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrilio.antivirusv2.databinding.RecyclerDirectoryItemBinding
import com.cyrilio.antivirusv2.entity.FileTree
import com.mera.antivirus.supercleaner.R

/** The subfolders of a folder; a click goes into one. */
class DirectoryChooseAdapter : RecyclerView.Adapter<DirectoryChooseAdapter.Holder>() {
    private var folders: List<FileTree> = emptyList()
    var onOpen: ((FileTree) -> Unit)? = null

    class Holder(val binding: RecyclerDirectoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setFolders(list: List<FileTree>) {
        /**
         * Files are dropped and names are compared lowercased, so the children "b", "A" and the
         * file "c.txt" show as A, then b.
         */
        folders = list.filter { it.isDirectory }.sortedBy { it.name.lowercase() }
        notifyDataSetChanged()
    }

    override fun getItemCount() = folders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_directory_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val folder = folders[position]
        holder.binding.name.text = folder.name
        // The click reports the folder captured when the row was bound.
        holder.itemView.setOnClickListener { onOpen?.invoke(folder) }
    }
}
