/*
 * A plain data-bound list. Each row's item variable is set from items, and a tap reports that
 * row's item through a handler read at tap time, so the handler may be set after the rows are
 * bound.
 */
package com.cyrilio.antivirusv2.ui.permission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrilio.antivirusv2.databinding.RecyclerExternalPermissionBinding
import com.cyrilio.antivirusv2.entity.ExternalPermissionItem
import com.mera.antivirus.supercleaner.R

/** The access the cleaner still needs, one row each; a tap on a row hands it to [onItemClick]. */
class ExternalPermissionAdapter : RecyclerView.Adapter<ExternalPermissionAdapter.Holder>() {
    /**
     * Assigning a new list does not notify the RecyclerView; set it before the adapter is
     * attached, as ExternalPermissionDialog does, or call a notify method yourself.
     */
    var items: List<ExternalPermissionItem> = emptyList()
    /**
     * Null means taps do nothing.
     */
    var onItemClick: ((ExternalPermissionItem) -> Unit)? = null

    class Holder(val binding: RecyclerExternalPermissionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_external_permission, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setItem(items[position])
        holder.itemView.setOnClickListener { onItemClick?.invoke(items[position]) }
    }
}
