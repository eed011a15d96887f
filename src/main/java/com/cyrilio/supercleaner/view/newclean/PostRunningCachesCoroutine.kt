/*
 * Sends the list to adapter group 5, HeaderGroupFactory's sixth header.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache

internal fun CleanActivity.postRunningCaches(list: List<AppGroupCache>) {
    cleanAdapter.updateGroup(5, list)
}
