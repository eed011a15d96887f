package com.cyrilio.antivirusv2.ui.androidtpermission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.scan.setCheckboxChecked
import com.cyrilio.antivirusv2.databinding.RecyclerTiramisuAppItemBinding
import com.cyrilio.antivirusv2.entity.AppDataPermission
import com.mera.antivirus.supercleaner.R

/** The apps of one permission tab with their state; a tap on a row hands its app to [onAppClick]. */
class TiramisuAppAdapter : RecyclerView.Adapter<TiramisuAppAdapter.Holder>() {
    private var apps: List<AppDataPermission> = emptyList()
    private var granted = false
    var onAppClick: ((AppDataPermission) -> Unit)? = null

    class Holder(val binding: RecyclerTiramisuAppItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setApps(list: List<AppDataPermission>, granted: Boolean) {
        apps = list
        this.granted = granted
        notifyDataSetChanged()
    }

    override fun getItemCount() = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recycler_tiramisu_app_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.binding.setAppData(app)
        holder.binding.executePendingBindings()
        holder.binding.appIcon.setImageDrawable(app.icon)
        holder.binding.permissionState.setText(if (granted) R.string.tab_granted else R.string.grant)
        holder.binding.stateChecker.setCheckboxChecked(granted)
        holder.itemView.setOnClickListener { onAppClick?.invoke(app) }
    }
}
