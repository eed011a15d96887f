/*
 * Expandable top-level header row over AppGroupCache children, rolling their selection states and
 * sizes up into one tri-state value and one Long total.
 */
package com.cyrilio.supercleaner.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyrilio.supercleaner.newbase.mapToSet

class AppHeaderGroup(val headerTitle: String, var loadingState: Boolean) :
    AbstractExpandableItem<AppGroupCache>(), MultiItemEntity {

    var selectState = 0

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = AppCacheKt.APP_CACHE_TYPE_HEADER

    /**
     *
     * @return 无数据返回2(已选择)，所有子项已选择返回2(已选择)，所有子项未选择返回0(未选择)，其余返回1(部分选择)
     */
    fun groupState(): Int {
        // An empty group counts as fully selected, returning 2.
        if (subItems.isEmpty()) return 2

        // Collapsing child states into a set makes one distinct value mean uniform; e.g. children
        // 2, 2, 0 give set {2, 0}, so the result is 1.
        val states = subItems.mapToSet { it.groupState() }

        return when {
            states.size == 1 && states.contains(2) -> 2

            states.size == 1 && states.contains(0) -> 0

            else -> 1
        }
    }

    /**
     * 组大小，total为true时返回全部大小，否则返回已选择的大小
     */
    fun groupSize(total:Boolean = false): Long {
        var totalSize = 0.toLong()
        subItems.forEach {
            // Adds each child's full size when total is true, otherwise only its selected size.
            totalSize += if (total) it.totalGroupSize() else it.selectedGroupSize()
        }
        return totalSize
    }



}
