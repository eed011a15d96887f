/*
 * Lists clean-file entries with a check state for each, held in checks at the same index as files.
 * setFiles copies each entry's own checked flag into checks, and a row click flips only checks, so
 * the entries' own flags are not changed here. Whatever reads checks later decides what to do with
 * them.
 */
package com.cyrilio.antivirusv2.ui.diskclean

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scan.setCheckboxChecked
import com.cyrilio.antivirusv2.databinding.RecyclerDiskListFileBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.mera.antivirus.supercleaner.R

/** The files of one junk row, each with a check box; the states are kept apart until confirmed. */
class DiskFilesAdapter : RecyclerView.Adapter<DiskFilesAdapter.Holder>() {
    private var files: List<CustomCleanFileExt> = emptyList()
    /**
     * Parallel to files, so checks[i] is the state of files[i]; setFiles keeps both lists the same
     * length.
     */
    val checks = ArrayList<Boolean>()

    class Holder(val binding: RecyclerDiskListFileBinding) : RecyclerView.ViewHolder(binding.root)

    fun setFiles(list: List<CustomCleanFileExt>) {
        files = list
        checks.clear()
        checks.addAll(list.map { it.checked })
        notifyDataSetChanged()
    }

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_disk_list_file, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setFileExt(files[position])
        // Pending bindings are applied now, before the thumbnail and check box are set by hand
        // below, so a later binding pass cannot change them back.
        holder.binding.executePendingBindings()
        holder.binding.fileThumb.setImageResource(R.drawable.ic_file_dracula)
        holder.binding.checked.setCheckboxChecked(checks[position])
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            checks[at] = !checks[at]
            notifyItemChanged(at)
        }
    }
}
