/*
 * Shows disk-clean findings as one flat list in which each package header is followed by its junk
 * rows, using item type 0 for headers and 1 for rows. Check state lives on three levels: package,
 * row and file. A header click pushes its new state to all its rows and files. A row click sets
 * its files and itself and then recomputes its header. After every change the whole list is
 * redrawn and the listener receives the formatted size of checked files, which counts only
 * file-level checks.
 */
package com.cyrilio.antivirusv2.ui.diskclean

import android.content.pm.PackageManager
import com.cyrilio.antivirusv2.databinding.RecyclerDiskCleanChildItemBinding
import com.cyrilio.antivirusv2.databinding.RecyclerDiskCleanItemBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.DiskCleanScanResult
import com.cyrilio.antivirusv2.entity.DiskScanResult
import com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter
import com.kk.android.comvvmhelper.ui.BaseRecyclerViewHolder
import com.mera.antivirus.supercleaner.R
import model.ListItem
import util.FileSizeFormatter

/**
 * The junk found, one header row per package and one row per kind of junk under it. A check box
 * checks its row and everything under it; the checked total is reported to [onCheckChanged].
 */
class DiskCleanAdapter(private val packageManager: PackageManager) : BaseMultiLayoutAdapter() {
    /**
     * Holds the caller's list itself; setScanResults does not copy it.
     */
    private var scanResults: MutableList<DiskScanResult> = mutableListOf()
    private var checkListener: ((String) -> Unit)? = null

    init {
        addItemType(0, R.layout.recycler_disk_clean_item)
        addItemType(1, R.layout.recycler_disk_clean_child_item)
    }

    fun onCheckChanged(listener: (String) -> Unit) {
        checkListener = listener
    }

    fun getScanResults(): List<DiskScanResult> = scanResults

    fun setScanResults(results: MutableList<DiskScanResult>) {
        scanResults = results
        // Two packages with 3 rows and 1 row give six items: header, three rows, header, one row.
        setList(results.flatMap { listOf<ListItem>(it) + it.results })
        // Reported at once, so a listener set earlier gets the starting total.
        checkListener?.invoke(getCheckedSizeText())
    }

    fun getCheckedFiles(): List<CustomCleanFileExt> =
        scanResults.flatMap { group -> group.results.flatMap { it.files } }.filter { it.checked }

    fun getCheckedSizeText(): String = FileSizeFormatter.format(getCheckedFiles().sumOf { it.size })

    /** Sets the junk row at [position] to [checked] (its files already carry their own states). */
    fun updateGroupChecked(checked: Boolean, position: Int) {
        // A position that holds a header, or nothing, changes nothing.
        val result = getItemOrNull(position) as? DiskCleanScanResult ?: return
        result.checked = checked
        // The header is checked only when every row is, so 2 checked rows out of 3 leave it
        // unchecked.
        parentOf(result)?.let { it.checked = it.results.all { r -> r.checked } }
        notifyDataSetChanged()
        checkListener?.invoke(getCheckedSizeText())
    }

    private fun parentOf(result: DiskCleanScanResult) = scanResults.firstOrNull { result in it.results }

    /**
     * Falls back to the package name when the package is not installed.
     */
    private fun appName(packageName: String) = try {
        packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    override fun convert(data: ListItem, holder: BaseRecyclerViewHolder, position: Int, layoutType: Int) {
        when (data) {
            is DiskScanResult -> {
                val binding = holder.getBinding() as RecyclerDiskCleanItemBinding
                binding.appName.text = appName(data.packageName)
                // Counts all files of the package, checked or not.
                binding.size.text = FileSizeFormatter.format(data.results.sumOf { r -> r.files.sumOf { it.size } })
                try {
                    binding.appIcon.setImageDrawable(packageManager.getApplicationIcon(data.packageName))
                } catch (e: PackageManager.NameNotFoundException) {
                    binding.appIcon.setImageResource(R.drawable.ic_file_unkown)
                }
                binding.checked.setImageResource(checkIcon(data.checked))
                binding.checked.setOnClickListener {
                    data.checked = !data.checked
                    data.results.forEach { r -> r.checked = data.checked; r.files.forEach { f -> f.checked = data.checked } }
                    notifyDataSetChanged()
                    checkListener?.invoke(getCheckedSizeText())
                }
            }
            is DiskCleanScanResult -> {
                val binding = holder.getBinding() as RecyclerDiskCleanChildItemBinding
                binding.desc.text = data.desc
                binding.size.text = FileSizeFormatter.format(data.files.sumOf { it.size })
                binding.checked.setImageResource(checkIcon(data.checked))
                binding.checked.setOnClickListener {
                    // The files and the row both take the opposite of the row's old state, so a
                    // checked row and all its files become unchecked.
                    data.files.forEach { f -> f.checked = !data.checked }
                    updateGroupChecked(!data.checked, holder.bindingAdapterPosition)
                }
            }
        }
    }

    private fun checkIcon(checked: Boolean) = if (checked) R.drawable.ic_checkbox_selected else R.drawable.ic_checkbox_unselected
}
