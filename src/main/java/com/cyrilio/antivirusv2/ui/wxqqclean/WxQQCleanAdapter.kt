/*
 * Binds each ChatScanItem into the single row layout registered as type 0. A checkbox tap flips
 * the item's flag in place, redraws the box and passes the new total of checked sizes to
 * onTotalSizeChanged. Nothing is rebound or copied.
 */
package com.cyrilio.antivirusv2.ui.wxqqclean

import app.scan.setCheckboxChecked
import com.cyrilio.antivirusv2.databinding.RecyclerWxQqCleanItemBinding
import com.cyrilio.antivirusv2.entity.ChatScanItem
import com.kk.android.comvvmhelper.ui.BaseMultiLayoutAdapter
import com.kk.android.comvvmhelper.ui.BaseRecyclerViewHolder
import com.mera.antivirus.supercleaner.R
import model.ListItem
import util.FileSizeFormatter

/** The WeChat/QQ clean categories with their sizes; unchecking one leaves its files out of the clean. */
class WxQQCleanAdapter : BaseMultiLayoutAdapter() {
    var onTotalSizeChanged: ((Long) -> Unit)? = null

    init {
        addItemType(0, R.layout.recycler_wx_qq_clean_item)
    }

    /**
     * The base data list holds ListItem values; filterIsInstance drops any that are not
     * ChatScanItem.
     */
    fun getItems(): List<ChatScanItem> = data.filterIsInstance<ChatScanItem>()

    fun setItems(items: MutableList<ChatScanItem>) = setList(items)

    /**
     * Checked items of 100 and 250 bytes plus an unchecked 40 give 350.
     */
    private fun checkedSize() = getItems().filter { it.checked }.sumOf { it.totalSize }

    override fun convert(data: ListItem, holder: BaseRecyclerViewHolder, position: Int, layoutType: Int) {
        val item = data as ChatScanItem
        val binding = holder.getBinding() as RecyclerWxQqCleanItemBinding
        val context = binding.root.context
        // icon is a drawable name looked up at runtime; an unknown name yields 0, which shows the
        // unknown-file icon instead.
        val icon = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
        binding.icon.setImageResource(if (icon != 0) icon else R.drawable.ic_file_unkown)
        binding.title.text = item.title
        binding.subTitle.text = item.subTitle
        binding.size.text = FileSizeFormatter.format(item.totalSize)
        binding.checked.setCheckboxChecked(item.checked)
        binding.checked.setOnClickListener {
            item.checked = !item.checked
            binding.checked.setCheckboxChecked(item.checked)
            // Only the total is reported; other rows and this row's size text are left as they
            // are.
            onTotalSizeChanged?.invoke(checkedSize())
        }
    }
}
