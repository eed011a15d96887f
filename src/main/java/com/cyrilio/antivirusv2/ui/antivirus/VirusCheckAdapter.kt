/*
 * Backs a RecyclerView with a list the adapter owns. setData replaces that list, addData appends
 * with a range notice, and removePackage drops the first row with a given package. Each bind wires
 * the row click. It wires the state icon only for virus rows, and only when a delete listener has
 * been set.
 */
package com.cyrilio.antivirusv2.ui.antivirus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyrilio.antivirusv2.databinding.RecyclerVirusCheckBinding
import com.cyrilio.antivirusv2.entity.VirusCheckEntity
import com.mera.antivirus.supercleaner.R

/** Scanned apps, one row each; in the virus list a row's state icon deletes the app. */
class VirusCheckAdapter : RecyclerView.Adapter<VirusCheckAdapter.Holder>() {
    private val items = ArrayList<VirusCheckEntity>()
    private var deleteClick: ((VirusCheckEntity) -> Unit)? = null
    var onItemClick: ((Int, View) -> Unit)? = null

    class Holder(val binding: RecyclerVirusCheckBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Returns the backing list itself, so later changes to the adapter's list show through it.
     */
    fun getData(): List<VirusCheckEntity> = items

    fun getItem(position: Int): VirusCheckEntity? = items.getOrNull(position)

    /** The scanned apps found to be viruses. */
    fun getVirusEntities(): List<VirusCheckEntity> = items.filter { it.isVirus }

    fun setData(list: List<VirusCheckEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<VirusCheckEntity>) {
        val start = items.size
        items.addAll(list)
        // For example, with 5 rows and 3 added, positions 5 to 7 are reported as inserted.
        notifyItemRangeInserted(start, list.size)
    }

    fun removePackage(packageName: String) {
        // Only the first matching row is removed, so a duplicate package keeps its later rows.
        val index = items.indexOfFirst { it.packageName == packageName }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The listener is read at bind time, so rows already on screen keep the click state they were
     * bound with until they bind again.
     */
    fun setOnDeleteClick(listener: (VirusCheckEntity) -> Unit) {
        deleteClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_virus_check, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = items[position]
        holder.binding.setEntity(entity)
        // Holders are reused, so a selected state left by a previous row is cleared first.
        holder.binding.setSelected(false)
        // Applies the bindings now, so a recycled row does not show the previous entity's data for
        // a frame.
        holder.binding.executePendingBindings()
        // The position is read when the click happens, because rows can move after binding.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition, it) }
        holder.binding.stateView.setOnClickListener(
            if (deleteClick != null && entity.isVirus) View.OnClickListener {
                holder.binding.setSelected(true)
                deleteClick?.invoke(entity)
            } else null
        )
    }
}
