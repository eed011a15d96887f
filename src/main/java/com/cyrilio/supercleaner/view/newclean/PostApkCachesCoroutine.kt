/*
 * Sends the list to adapter group 6, the last header's position.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache

internal fun CleanActivity.postApkCaches(list: List<AppGroupCache>) {
    cleanAdapter.updateGroup(6, list)
}
