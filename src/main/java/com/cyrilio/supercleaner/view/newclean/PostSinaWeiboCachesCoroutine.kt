/*
 * Sends the list to adapter group 2, HeaderGroupFactory's third header.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache

internal fun CleanActivity.postSinaWeiboCaches(list: List<AppGroupCache>) {
    cleanAdapter.updateGroup(2, list)
}
