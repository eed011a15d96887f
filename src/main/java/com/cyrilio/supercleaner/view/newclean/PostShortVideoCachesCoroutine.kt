/*
 * Sends the list to adapter group 4, HeaderGroupFactory's fifth header.
 */
package com.cyrilio.supercleaner.view.newclean

import com.cyrilio.supercleaner.entity.AppGroupCache

internal fun CleanActivity.postShortVideoCaches(list: List<AppGroupCache>) {
    cleanAdapter.updateGroup(4, list)
}
