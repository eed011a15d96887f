/*
 * Shows installed apps for the user to pick from. submitApps splits the input into user apps and
 * system apps, and refreshList rebuilds the visible list from those two lists, user apps first and
 * system apps appended only on request. submitApps must run first, because refreshList reuses the
 * stored lists without taking new input. Each row click toggles the checked flag on the AppData
 * object itself. On Android 13 and later, rows whose app already has data permission stay marked
 * and get a different background.
 */
package com.cyrilio.antivirusv2.ui.permission

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyrilio.antivirusv2.entity.AppData
import com.mera.antivirus.supercleaner.R

class AppChooseSheetAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    private val visibleApps = ArrayList<AppData>()
    private val userApps = ArrayList<AppData>()
    private val systemApps = ArrayList<AppData>()

    /**
     * On Android 13 and later, checked apps that already have data permission are left out, so
     * only apps that still need it are returned; for example, three checked apps with one
     * authorized yield two.
     */
    val checkedApps: List<AppData>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            visibleApps.filter(AppData::checked)
                .filterNot { it.hasAppDataPermission(context) }
        else visibleApps.filter(AppData::checked)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.app_choose_item, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitApps(appData: List<AppData>, includeSystemApps: Boolean) {
        visibleApps.clear()
        userApps.clear()
        systemApps.clear()
        appData.forEach { app ->
            (if (app.isSystem) systemApps else userApps).add(app)
        }
        refreshList(includeSystemApps)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(includeSystemApps: Boolean) {
        // Checked flags live on the AppData objects, so switching system apps off and back on
        // keeps earlier picks.
        visibleApps.clear()
        visibleApps.addAll(userApps)
        if (includeSystemApps) visibleApps.addAll(systemApps)
        notifyDataSetChanged()
    }

    override fun getItemCount() = visibleApps.size


    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visibleApps[position]
        (holder as ViewHolder).let {
            it.nameView.text = item.appName
            Glide.with(context).load(item.icon).into(it.iconView)
            // Below Android 13 this is always false, so every row toggles freely.
            val isAuthorized = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && item.hasAppDataPermission(context)
            it.checkView.visibility = if (item.checked || isAuthorized) View.VISIBLE
            else View.INVISIBLE
            it.itemView.setOnClickListener { view ->
                if (!isAuthorized) item.checked = !item.checked
                else item.checked = true
                // Rebinds just this row so its check mark and background are redrawn.
                notifyItemChanged(position)
            }
            // Authorized rows get one fixed color and all other rows get another, so granted apps
            // stand out.
            it.itemMainView.setBackgroundColor(
                Color.parseColor(
                    if (isAuthorized) {
                        "#2007ba62"
                    } else {
                        "#f5f5f5"
                    }
                )
            )
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.icon_item)
        val nameView: TextView = itemView.findViewById(R.id.name_item)
        val checkView: ImageView = itemView.findViewById(R.id.select_img_item)
        val itemMainView : View = itemView.findViewById(R.id.item_main)
    }
}
