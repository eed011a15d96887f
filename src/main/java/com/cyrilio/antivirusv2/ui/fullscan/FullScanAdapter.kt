/*
 * Shows full-scan results as an expandable two-level list, where each group header is followed by
 * its file rows only while that group is expanded. setGroups stores the groups, and rebuildItems
 * flattens them into the adapter's data while recording each group's adapter position range.
 * toggleGroup and both checkbox handlers use those ranges to map a clicked position back to its
 * group. Checking a header sets all of its children to match, and checking a child recomputes its
 * header. Either click reports the new formatted checked total through the listener. Checked and
 * expanded state live on the group and file objects themselves, so they survive every rebuild.
 */
package com.cyrilio.antivirusv2.ui.fullscan

import android.annotation.SuppressLint
import app.scan.setCheckboxChecked
import app.scan.setGroupExpanded
import util.FileSizeFormatter
import com.bumptech.glide.Glide
import com.cyrilio.antivirusv2.databinding.RecyclerFullCleanChildItemBinding
import com.cyrilio.antivirusv2.databinding.RecyclerFullCleanItemBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.FullScanFile
import com.cyrilio.antivirusv2.entity.FullScanGroup
import com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter
import com.kk.android.comvvmhelper.ui.BaseRecyclerViewHolder
import com.mera.antivirus.supercleaner.R
import model.ListItem
import java.util.NoSuchElementException

class FullScanAdapter : BaseMultiLayoutAdapter() {
    // Adapter position range (group header to its last visible child) of each group
    private val itemRanges = mutableListOf<Pair<Int, Int>>()
    /**
     * Holds every group, including collapsed ones. Index i here matches index i in itemRanges
     * because rebuildItems appends exactly one range per group, in this order.
     */
    private var groups: List<FullScanGroup> = arrayListOf()
    var listener: OnSizeChangeListener? = null

    init {
        addItemType(TYPE_GROUP, R.layout.recycler_full_clean_item)
        addItemType(TYPE_CHILD, R.layout.recycler_full_clean_child_item)
    }

    /**
     * Headers stay in data even when collapsed, and each group's children list is read directly,
     * so checked files in collapsed groups are included. The result follows group order, then
     * child order.
     */
    fun getCheckedFileExts(): List<CustomCleanFileExt> {
        val fileExts = arrayListOf<CustomCleanFileExt>()
        data.forEach {
            if (it is FullScanGroup) {
                val children = arrayListOf<FullScanFile>()
                it.children.forEach { child ->
                    if (child.checked) {
                        children.add(child)
                    }
                }
                fileExts.addAll(children.map { child -> child.fileExt })
            }
        }
        return fileExts
    }

    /**
     * Adds up fileExt.size for checked children in every group, collapsed or not. With nothing
     * checked, it formats 0.
     */
    fun getCheckedSize(): String {
        var checkedSize = 0L
        data.filterIsInstance<FullScanGroup>().forEach { group ->
            val groupChildren = arrayListOf<FullScanFile>()
            group.children.forEach { child ->
                if (child.checked) {
                    groupChildren.add(child)
                }
            }
            groupChildren.forEach { child ->
                checkedSize += child.fileExt.size
            }
        }
        return FileSizeFormatter.format(checkedSize)
    }

    fun getDisplayedGroups(): List<FullScanGroup> {
        return data.filterIsInstance<FullScanGroup>()
    }

    // A group counts as checked only when all of its children share the checked state
    private fun isGroupChecked(group: FullScanGroup): Boolean {
        // A set of the children's states has one element when all children agree and two when they
        // are mixed. For example, [true, true] gives {true}, so the result is true, while [true,
        // false] gives a mixed set, so the result is false.
        val checkedStates = group.children.map { it.checked }.toHashSet()
        return if (checkedStates.size > 1) {
            false
        } else {
            checkedStates.single()
        }
    }

    fun setGroups(list: List<FullScanGroup>) {
        groups = list
        rebuildItems()
    }

    /**
     * Linear scan over the ranges. With group A expanded (two children) and group B collapsed, the
     * ranges are (0,2) and (3,3), so position 2 resolves to (0,2). A position outside every range
     * throws.
     */
    private fun findItemRange(position: Int): Pair<Int, Int> {
        itemRanges.forEach { range ->
            if (range.first <= position && range.second >= position) {
                return range
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    private fun rebuildItems() {
        // Cleared first so range indices stay aligned with groups after each rebuild.
        itemRanges.clear()
        val rebuildData = arrayListOf<ListItem>()
        groups.forEach { group ->
            val rangeStart = rebuildData.size
            rebuildData.add(group)
            if (group.expanded) {
                rebuildData.addAll(group.children)
            }
            // rangeStart is the header's index. For a collapsed group, lastIndex is that same
            // index, so the range covers one row.
            itemRanges.add(rangeStart to rebuildData.lastIndex)
        }
        setList(rebuildData)
    }

    fun toggleGroup(position: Int) {
        val range = findItemRange(position)
        // indexOf finds the correct entry because every range starts at a different position, so
        // no two ranges are equal.
        val group = groups[itemRanges.indexOf(range)]
        group.expanded = !group.expanded
        rebuildItems()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        data: ListItem,
        holder: BaseRecyclerViewHolder,
        position: Int,
        viewType: Int,
    ) {
        when (data) {
            is FullScanGroup -> {
                val binding = holder.getBinding() as RecyclerFullCleanItemBinding? ?: return
                binding.groupDesc.text = "${data.name}(${data.children.size})"
                binding.expandedState.setGroupExpanded(data.expanded)
                binding.checked.setCheckboxChecked(data.checked)
                // Copies the header's new state onto every child, then redraws the whole range so
                // visible child checkboxes update. The count is second - first + 1, for example 3
                // rows for (0,2).
                binding.checked.setOnClickListener { view ->
                    data.checked = !data.checked
                    binding.checked.setCheckboxChecked(data.checked)
                    data.children.forEach { child ->
                        child.checked = data.checked
                    }
                    val range = findItemRange(position)
                    notifyItemRangeChanged(range.first, range.second - range.first + 1)
                    listener?.onSizeChanged(getCheckedSize())
                }
            }
            is FullScanFile -> {
                val binding = holder.getBinding() as RecyclerFullCleanChildItemBinding? ?: return
                binding.setItem(data)
                // The first substring match on the lowercased name wins, so "backup.zip.txt" gets
                // the txt icon because ".txt" is tested before ".zip".
                val defaultThumb = when {
                    data.fileExt.file.name.lowercase().contains(".apk") -> {
                        R.drawable.ic_file_apk
                    }
                    data.fileExt.file.name.lowercase().contains(".txt") -> {
                        R.drawable.ic_file_txt
                    }
                    data.fileExt.file.name.lowercase().contains(".zip") -> {
                        R.drawable.ic_file_zip
                    }
                    data.fileExt.file.name.lowercase().contains(".rar") -> {
                        R.drawable.ic_file_rar
                    }
                    data.fileExt.file.name.lowercase().contains(".mp4") -> {
                        R.drawable.ic_file_mp4
                    }
                    else -> {
                        R.drawable.ic_file_unkown
                    }
                }
                // Normal files load from the File, and other entries load through the tree's uri.
                // The type icon is shown until the load finishes.
                if (data.fileExt.fileTree.isNormalFile) {
                    Glide.with(binding.root.context).load(data.fileExt.file).placeholder(defaultThumb).into(binding.thumb)
                } else {
                    Glide.with(binding.root.context).load(data.fileExt.fileTree.uri).placeholder(defaultThumb).into(binding.thumb)
                }
                binding.checked.setCheckboxChecked(data.checked)
                binding.checked.setOnClickListener {
                    data.checked = !data.checked
                    binding.checked.setCheckboxChecked(data.checked)
                    val range = findItemRange(position)
                    // range.first is always the owning header, whose checked state is recomputed
                    // from all children. Only the header row is redrawn, because this child's
                    // checkbox was already set directly.
                    val parent = this.data[range.first] as? FullScanGroup
                    parent?.let {
                        it.checked = isGroupChecked(it)
                    }
                    listener?.onSizeChanged(getCheckedSize())
                    notifyItemChanged(range.first)
                }
            }
        }
    }

    /**
     * Receives the already formatted size string rather than a byte count.
     */
    fun interface OnSizeChangeListener {
        fun onSizeChanged(size: String)
    }

    companion object {
        private const val TYPE_GROUP = 0
        private const val TYPE_CHILD = 1
    }

}
