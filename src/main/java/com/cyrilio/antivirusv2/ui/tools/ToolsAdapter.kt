/*
 * Binds a two-level tools list in which section header rows (ToolsParentItem) and tool rows
 * (ToolsChildItem) share one RecyclerView, with a separate layout registered per row type in init.
 * Headers hide their top gap when they are the first row, and tool rows load their icon with Glide
 * and hide their divider when they end a section.
 */
package com.cyrilio.antivirusv2.ui.tools

import android.view.View
import com.bumptech.glide.Glide
import com.cyrilio.antivirusv2.databinding.RecyclerToolsChildBinding
import com.cyrilio.antivirusv2.databinding.RecyclerToolsParentBinding
import com.cyrilio.antivirusv2.entity.ToolsChildItem
import com.cyrilio.antivirusv2.entity.ToolsParentItem
import com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter
import com.kk.android.comvvmhelper.ui.BaseRecyclerViewHolder
import com.mera.antivirus.supercleaner.R
import model.ListItem

class ToolsAdapter : BaseMultiLayoutAdapter() {

    companion object {
        const val TYPE_PARENT = 1
        const val TYPE_CHILD = 2
    }

    init {
        addItemType(TYPE_PARENT, R.layout.recycler_tools_parent)
        addItemType(TYPE_CHILD, R.layout.recycler_tools_child)
    }

    override fun convert(
        data: ListItem,
        holder: BaseRecyclerViewHolder,
        position: Int,
        layoutType: Int
    ) {
        // Rows are told apart by item class, not by layoutType; an item of any other class is left
        // unbound.
        if (data is ToolsParentItem) {
            // Only a null binding returns early; a binding of another class would make the cast
            // throw.
            val binding = holder.getBinding() as RecyclerToolsParentBinding? ?: return
            binding.setItem(data)
            if (position == 0) {
                binding.parentGap.visibility = View.GONE
            } else {
                binding.parentGap.visibility = View.VISIBLE
            }
        } else if (data is ToolsChildItem) {
            val binding = holder.getBinding() as RecyclerToolsChildBinding? ?: return
            binding.setItem(data)

            Glide.with(binding.root.context)
                .load(data.iconRes)
                .into(binding.icon)
            // Hide the divider on the last child of a section
            if ((position < itemCount - 1 && (this.data[position + 1] is ToolsParentItem)) || position == itemCount - 1) {
                // INVISIBLE, unlike GONE, still reserves the divider's space in the row.
                binding.toolsChildDiv.visibility = View.INVISIBLE
            } else {
                binding.toolsChildDiv.visibility = View.VISIBLE
            }
        }
    }

}
