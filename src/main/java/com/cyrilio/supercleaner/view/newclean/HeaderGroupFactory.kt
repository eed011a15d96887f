/*
 * Builds a fresh list of seven AppHeaderGroup headers, each flagged true and given its own empty
 * subItems list, so no two calls share groups or lists. List order fixes each header's position;
 * positions 1 to 6 are the indices the post functions pass to updateGroup.
 */
package com.cyrilio.supercleaner.view.newclean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyrilio.supercleaner.entity.AppHeaderGroup

internal object HeaderGroupFactory : () -> List<MultiItemEntity> {
    override fun invoke(): List<MultiItemEntity> = listOf(
        AppHeaderGroup("微信垃圾清理", true).apply { subItems = ArrayList() },
        AppHeaderGroup("QQ,TIM垃圾清理", true).apply { subItems = ArrayList() },
        AppHeaderGroup("微博垃圾清理", true).apply { subItems = ArrayList() },
        AppHeaderGroup("其他软件垃圾清理", true).apply { subItems = ArrayList() },
        AppHeaderGroup("短视频清理", true).apply { subItems = ArrayList() },
        AppHeaderGroup("运行缓存清理", true).apply { subItems = ArrayList() },
        AppHeaderGroup("安装文件清理", true).apply { subItems = ArrayList() },
    )
}
