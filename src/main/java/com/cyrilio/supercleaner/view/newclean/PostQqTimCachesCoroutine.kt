/*
 * Sends the list to adapter group 1, HeaderGroupFactory's second header.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache

internal fun CleanActivity.postQqTimCaches(list: List<AppGroupCache>) {
    cleanAdapter.updateGroup(1, list)
}
