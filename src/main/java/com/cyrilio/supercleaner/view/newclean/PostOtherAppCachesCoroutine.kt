/*
 * Sends the list to adapter group 3, HeaderGroupFactory's fourth header.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache

internal fun CleanActivity.postOtherAppCaches(list: List<AppGroupCache>) {
    cleanAdapter.updateGroup(3, list)
}
