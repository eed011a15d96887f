/*
 * Shows a three-level expandable list of app caches. Header rows hold groups, groups hold single
 * cache files, and each level has a tick icon. Selection is stored only in each file's safeDelete
 * flag: header and group ticks copy their choice down to every file beneath them, and their own
 * state is read back from groupState() on each bind. After any tick change the adapter rebinds
 * every row and sends the formatted total of ticked file sizes to the listener. Headers start out
 * loading and are filled later by updateSubItems.
 */
package com.cyrilio.supercleaner.view.newclean

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mera.antivirus.supercleaner.R
import com.cyrilio.supercleaner.entity.AppFileCache
import com.cyrilio.supercleaner.entity.AppGroupCache
import com.cyrilio.supercleaner.entity.AppHeaderGroup
import com.cyrilio.supercleaner.utils.format.FileSizeFormatter
import com.cyrilio.supercleaner.newbase.dp
import com.cyrilio.supercleaner.newbase.fileSize
import com.cyrilio.supercleaner.newbase.setCompoundDrawable
import com.cyrilio.supercleaner.newbase.setCompoundImage
import com.cyrilio.supercleaner.widget.SquareImageView

class AppCacheAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {
    /**
     * Only header expand and collapse clicks check this flag; group rows and tick icons work in
     * either mode.
     */
    private var editMode = false
    /**
     * Called with the formatted selected size after every tick change; while null, tick changes
     * are not reported.
     */
    private var sizeListener: ((String) -> Unit)? = null

    init {
        // view types: file row, group row, header row
        addItemType(65281, R.layout.recycler_app_cache_file)
        addItemType(65282, R.layout.recycler_app_cache_group)
        addItemType(65283, R.layout.recycler_app_cache_header)
    }

    /**
     * Descends only from header rows through their nested subItems, so files in collapsed groups
     * are included. Files that expand() placed into data as top-level rows are not counted a
     * second time, because only AppHeaderGroup items are descended.
     */
    fun getSafeDeletePaths(): List<String> {
        val paths = mutableListOf<String>()
        for (item in data) {
            if (item is AppHeaderGroup) {
                for (group in item.subItems) {
                    for (cache in group.subItems) {
                        if (cache.safeDelete) {
                            paths.add(cache.cacheFile.absolutePath)
                        }
                    }
                }
            }
        }
        return paths
    }

    /**
     * The arrow is chosen from the item's current isExpanded, so call this after expand or
     * collapse to show the new state.
     */
    private fun updateExpandArrow(expandArrow: TextView, item: AbstractExpandableItem<*>) {
        expandArrow.setCompoundDrawable(
            if (item.isExpanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right,
            expandArrow.dp(16f), expandArrow.dp(4f)
        )
    }

    // select state: 0 = all selected, 2 = none selected, anything else = partly selected
    private fun setSelectIcon(selectIcon: SquareImageView, selectState: Int) {
        // State 0 shows the selected icon, 2 the unselected icon, and any other value the partly
        // selected icon.
        Glide.with(selectIcon.context).load(
            when (selectState) {
                0 -> R.drawable.blue_selected
                2 -> R.drawable.blue_unselected
                else -> R.drawable.blue_selected_part
            }
        ).into(selectIcon)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val view = holder.itemView
        when (item) {
            is AppHeaderGroup -> {
                // The state is refreshed on every bind, so changes made by file and group ticks
                // appear once notifyDataSetChanged rebinds this row.
                item.selectState = item.groupState()
                // INVISIBLE rather than GONE keeps the space of the hidden view, so the row keeps
                // its layout when loading ends.
                if (item.loadingState) {
                    view.findViewById<ProgressBar>(R.id.state_loading).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.state_result).visibility = View.INVISIBLE
                } else {
                    view.findViewById<ProgressBar>(R.id.state_loading).visibility = View.INVISIBLE
                    view.findViewById<LinearLayout>(R.id.state_result).visibility = View.VISIBLE
                }
                // The arrow is drawn on the same text view that shows the header title.
                val expandArrow = view.findViewById<TextView>(R.id.header_description)
                updateExpandArrow(expandArrow, item)
                view.findViewById<TextView>(R.id.header_description).text = item.headerTitle
                val selectStateImg = view.findViewById<SquareImageView>(R.id.header_selected)
                setSelectIcon(selectStateImg, item.selectState)
                // A header with no groups shows "0 B" and the disabled background; otherwise it
                // shows the size from groupSize().
                view.findViewById<TextView>(R.id.header_size).text =
                    if (item.subItems.isEmpty()) "0 B" else
                        "已选 ${FileSizeFormatter.formatSize(item.groupSize())}"
                view.findViewById<LinearLayout>(R.id.header_root).setBackgroundResource(
                    if (item.subItems.isEmpty()) R.color.color_disabled
                    else R.color.color_page_default
                )
                // Clicks do nothing outside edit mode, while loading, or when the header has no
                // groups.
                view.setOnClickListener {
                    if (!editMode) {
                        return@setOnClickListener
                    }
                    if (!item.loadingState && !item.subItems.isNullOrEmpty()) {
                        // The position is read at click time because earlier expands or collapses
                        // can shift this row.
                        val position = holder.getAdapterPosition()
                        if (item.isExpanded) {
                            collapse(position)
                        } else {
                            expand(position)
                        }
                        updateExpandArrow(expandArrow, item)
                    }

                }
                view.findViewById<SquareImageView>(R.id.header_selected).setOnClickListener {
                    if (item.subItems.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    // Any state other than all selected, including partial, becomes all selected
                    // (0); all selected becomes none (2). For example 1 → 0 and 0 → 2.
                    item.selectState = if (item.selectState != 0) {
                        0
                    } else {
                        2
                    }
                    setSelectIcon(view.findViewById(R.id.header_selected), item.selectState)
                    // The choice is copied to every file in every group. The header's own state is
                    // read from groupState() again on the next bind.
                    for (group in item.subItems) {
                        for (cache in group.subItems) {
                            cache.safeDelete = item.selectState == 0
                        }
                    }
                    // A full refresh is needed because group rows, file rows and this header all
                    // draw icons from the flags that just changed.
                    notifyDataSetChanged()
                    sizeListener?.invoke(totalSafeDeleteSize())
                }
            }
            is AppGroupCache -> {
                // As with headers, the state is read from the children on each bind so that file
                // toggles are reflected here.
                item.selectState = item.groupState()
                view.findViewById<TextView>(R.id.group_cache_description).setCompoundImage(
                    item.icon, view.dp(32f), view.dp(8f)
                )
                view.findViewById<TextView>(R.id.group_cache_description).text = item.groupDescription
                view.findViewById<TextView>(R.id.group_cache_size).text =
                    FileSizeFormatter.formatSize(item.totalGroupSize())
                val selectStateImg = view.findViewById<SquareImageView>(R.id.group_cache_selected)
                setSelectIcon(selectStateImg, item.selectState)
                // Unlike header rows, group rows expand and collapse whether or not edit mode is
                // on.
                view.setOnClickListener {
                    if (!item.subItems.isNullOrEmpty()) {
                        val position = holder.getAdapterPosition()
                        if (item.isExpanded) {
                            collapse(position)
                        } else {
                            expand(position)
                        }
                    }
                }
                view.findViewById<SquareImageView>(R.id.group_cache_selected).setOnClickListener {
                    if (item.subItems.isNullOrEmpty()) {
                        return@setOnClickListener
                    }
                    // Same toggle as the header: partial or none becomes 0, and 0 becomes 2.
                    item.selectState = if (item.selectState != 0) {
                        0
                    } else {
                        2
                    }
                    setSelectIcon(view.findViewById(R.id.group_cache_selected), item.selectState)
                    for (cache in item.subItems) {
                        cache.safeDelete = item.selectState == 0
                    }
                    notifyDataSetChanged()
                    sizeListener?.invoke(totalSafeDeleteSize())
                }
            }
            is AppFileCache -> {
                view.findViewById<TextView>(R.id.file_cache_name).setCompoundImage(
                    item.icon, view.dp(20f), view.dp(8f)
                )
                // Directories show their full path and plain files show only their name.
                view.findViewById<TextView>(R.id.file_cache_name).text =
                    if (item.cacheFile.isDirectory) item.cacheFile.absolutePath else item.cacheFile.name
                // The size is computed by fileSize() on each bind.
                view.findViewById<TextView>(R.id.file_cache_size).text =
                    FileSizeFormatter.formatSize(item.cacheFile.fileSize())
                val selectStateImg = view.findViewById<SquareImageView>(R.id.file_cache_selected)
                setSelectIcon(
                    selectStateImg,
                    if (item.safeDelete) 0 else 2
                )
                view.findViewById<SquareImageView>(R.id.file_cache_selected).setOnClickListener {
                    // Only this file's flag changes. The full refresh lets its group and header
                    // recompute their mixed state.
                    item.safeDelete = !item.safeDelete
                    setSelectIcon(
                        view.findViewById(R.id.file_cache_selected),
                        if (item.safeDelete) 0 else 2
                    )
                    notifyDataSetChanged()
                    sizeListener?.invoke(totalSafeDeleteSize())
                }
            }
        }
    }

    /**
     * The position must index data, or the lookup throws. Rows that are not headers are ignored.
     * The header's groups are replaced and loading ends, but only that row is rebound and it is
     * not expanded.
     */
    fun updateSubItems(position: Int, subItems: List<AppGroupCache>) {
        val item = data [position]
        if (item is AppHeaderGroup) {
            item.loadingState = false
            item.subItems = subItems
            notifyItemChanged(position)
        }
    }

    /**
     * Uses the same traversal as getSafeDeletePaths. For example, ticked files of 1024 and 2048
     * bytes give 3072, which is then passed to formatSize.
     */
    fun totalSafeDeleteSize(): String {
        var size = 0L
        for (item in data) {
            if (item is AppHeaderGroup) {
                for (group in item.subItems) {
                    for (cache in group.subItems) {
                        if (cache.safeDelete) {
                            size += cache.cacheFile.fileSize()
                        }
                    }
                }
            }
        }
        return FileSizeFormatter.formatSize(size)
    }

    /**
     * Rebinds all rows. Rows that are already expanded stay as they are.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun setSizeListener(listener: ((String) -> Unit)?) {
        sizeListener = listener
    }
}
