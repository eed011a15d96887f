/*
 * Shows video files grouped under collapsible headers with check boxes, flattening the groups into
 * one adapter list. setGroups and toggleGroupExpanded both rebuild the flat list and itemRanges,
 * which maps each group index to its first and last flat positions; click handlers use those
 * ranges to find a row's group. Checking a header checks all its children, checking a child
 * recomputes the header's state, and both report the new selected total to the listener. Selection
 * sums and lists are read from the group objects, so children of collapsed groups still count.
 */
package com.cyrilio.antivirusv2.ui.videomanage

import com.bumptech.glide.Glide
import com.cyrilio.antivirusv2.databinding.RecyclerVideoGroupBinding
import com.cyrilio.antivirusv2.databinding.RecyclerVideoInfoBinding
import com.cyrilio.antivirusv2.entity.CustomCleanFileExt
import com.cyrilio.antivirusv2.entity.VideoCleanGroup
import com.cyrilio.antivirusv2.ui.fullscan.FullScanAdapter
import com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter
import com.kk.android.comvvmhelper.ui.BaseRecyclerViewHolder
import com.mera.antivirus.supercleaner.R
import util.FileSizeFormatter
import app.scan.setCheckboxChecked
import model.ListItem

class VideoInfoAdapter : BaseMultiLayoutAdapter() {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CHILD = 100
    }

    /**
     * Inclusive (first, last) flat positions per group, in the same order as groups; with A
     * expanded holding 2 children and B collapsed, it is [(0,2),(3,3)].
     */
    private val itemRanges = mutableListOf<Pair<Int, Int>>()
    private var groups: List<VideoCleanGroup> = mutableListOf()
    /**
     * Stays null until setSelectionListener is called, and until then size updates are skipped.
     */
    private var selectionListener: FullScanAdapter.OnSizeChangeListener? = null

    init {
        addItemType(TYPE_CHILD, R.layout.recycler_video_info)
        addItemType(TYPE_HEADER, R.layout.recycler_video_group)
    }

    fun setGroups(newGroups: List<VideoCleanGroup>) {
        this.groups = newGroups
        rebuildItems()
    }

    /**
     * position may be a header or a child row; a position in no range makes first() throw
     * NoSuchElementException. indexOf is unambiguous because each range starts at a distinct
     * position.
     */
    fun toggleGroupExpanded(position: Int) {
        val range = findRangeForPosition(position)
        val group = groups[itemRanges.indexOf(range)]
        group.expanded = !group.expanded
        rebuildItems()
    }

    // Flattens the groups into list items and records each group's item range
    private fun rebuildItems() {
        itemRanges.clear()
        val newData = mutableListOf<ListItem>()

        groups.forEach { group ->
            val start = newData.size
            newData.add(group)

            if (group.expanded) {
                newData.addAll(group.children)
            }

            // A collapsed or childless group gives end equal to start.
            val end = newData.size - 1
            itemRanges.add(start to end)
        }
        setList(newData)
    }

    override fun convert(
        data: ListItem,
        holder: BaseRecyclerViewHolder,
        position: Int,
        layoutType: Int
    ) {

        when (data) {
            is VideoCleanGroup -> {
                val binding = holder.getBinding() as RecyclerVideoGroupBinding? ?: return
                binding.groupDesc.text = data.name
                Glide.with(binding.root.context)
                    .load(data.image)
                    .into(binding.groupImage)
                binding.checked.setCheckboxChecked(data.checked)
                // Checking the header sets every child, including hidden ones, then redraws the
                // group's visible rows: for range (3,5) that is three rows from 3.
                binding.checked.setOnClickListener {
                    data.checked = !data.checked
                    binding.checked.setCheckboxChecked(data.checked)

                    data.children.forEach { it.checked = data.checked }
                    val (start, end) = findRangeForPosition(position)
                    notifyItemRangeChanged(start, end - start + 1)
                    selectionListener?.onSizeChanged(getSelectedSizeText())
                }
            }

            is CustomCleanFileExt -> {
                val binding = holder.getBinding() as RecyclerVideoInfoBinding? ?: return
                binding.setCleanFile(data)
                binding.videoSize.text = FileSizeFormatter.format(data.size)
                (if (data.fileTree.isNormalFile) {
                    Glide.with(binding.root.context)
                        .load(data.file)
                } else {
                    Glide.with(binding.root.context)
                        .load(data.fileTree.uri)
                }).placeholder(R.drawable.ic_file_mp4)
                    .into(binding.videoThumb)

                binding.checked.setCheckboxChecked(data.checked)
                binding.checked.setOnClickListener {
                    data.checked = !data.checked
                    binding.checked.setCheckboxChecked(data.checked)

                    // 更新父节点状态
                    val (start, _) = findRangeForPosition(position)
                    (this.data[start] as? VideoCleanGroup)?.let { parent ->
                        parent.checked = isAllChecked(parent)
                    }
                    selectionListener?.onSizeChanged(getSelectedSizeText())
                    // Redraws the header so its checkbox shows the state computed by isAllChecked.
                    notifyItemChanged(start)
                }
            }
        }
    }

    private fun findRangeForPosition(position: Int): Pair<Int, Int> {
        return itemRanges.first { it.first <= position && it.second >= position }
    }

    /**
     * Gives true only when all children are checked: the distinct set of flags then has one value,
     * and a mixed set is false. An empty children list would make first() throw.
     */
    private fun isAllChecked(group: VideoCleanGroup): Boolean =
        group.children.map { it.checked }.toHashSet().let {
            return@let if (it.size > 1) false else it.first()
        }

    fun setSelectionListener(listener: FullScanAdapter.OnSizeChangeListener) {
        this.selectionListener = listener
    }

    /**
     * Walks the groups rather than visible rows, so checked children of collapsed groups count;
     * checked sizes 10 and 20 give format(30).
     */
    fun getSelectedSizeText(): String {
        return this.data
            .filterIsInstance<VideoCleanGroup>()
            .sumOf { group -> group.children.filter { it.checked }.sumOf { it.size } }
            .let { FileSizeFormatter.format(it) }
    }

    fun getCheckedChildren(): MutableList<CustomCleanFileExt> {
        val selectedItems = mutableListOf<CustomCleanFileExt>()
        this.data.forEach { item ->
            if (item is VideoCleanGroup) {
                item.children.filter { it.checked }.forEach {
                    selectedItems.add(it)
                }
            }
        }

        return selectedItems
    }

    fun getGroupItems(): List<VideoCleanGroup> {
        return this.data.filterIsInstance<VideoCleanGroup>()
    }
}
