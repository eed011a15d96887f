package com.kk.android.comvvmhelper.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Stand-in for the MVVM helper's view holder (see BaseMultiLayoutAdapter): it keeps the row's binding. */
class BaseRecyclerViewHolder(view: View, private val binding: ViewDataBinding?) : RecyclerView.ViewHolder(view) {
    fun getBinding(): ViewDataBinding? = binding
}
