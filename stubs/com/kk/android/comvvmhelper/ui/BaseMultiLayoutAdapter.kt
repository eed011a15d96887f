/*
 * addItemType must run for each item type before rows of that type appear, since an unregistered
 * type fails in onCreateViewHolder. setList swaps the whole list and redraws every row, and a
 * click reads the holder's position when it happens, skipping rows no longer in the adapter.
 */
package com.kk.android.comvvmhelper.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import model.ListItem

/**
 * Stand-in for the MVVM helper library (com.kk.android.comvvmhelper), which is not served: a
 * RecyclerView adapter whose rows are ListItems, each inflated through data binding from the
 * layout registered for its item type. A row click reports the adapter position.
 */
abstract class BaseMultiLayoutAdapter : RecyclerView.Adapter<BaseRecyclerViewHolder>() {
    private val layouts = HashMap<Int, Int>()
    private val items = ArrayList<ListItem>()

    val data: List<ListItem> get() = items

    var onItemClick: ((Int, View) -> Unit)? = null

    fun addItemType(type: Int, layoutRes: Int) {
        layouts[type] = layoutRes
    }

    open fun setList(list: List<ListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ListItem? = items.getOrNull(position)

    fun getItemOrNull(position: Int): ListItem? = items.getOrNull(position)

    abstract fun convert(data: ListItem, holder: BaseRecyclerViewHolder, position: Int, layoutType: Int)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
        val layout = layouts[viewType] ?: error("No layout for item type $viewType")
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(parent.context), layout, parent, false
        )
        return BaseRecyclerViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
        convert(items[position], holder, position, getItemViewType(position))
        holder.getBinding()?.executePendingBindings()
        holder.itemView.setOnClickListener { view ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick?.invoke(at, view)
        }
    }
}
