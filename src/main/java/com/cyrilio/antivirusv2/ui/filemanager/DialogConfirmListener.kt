/*
 * Confirming the dialog deletes whatever is currently selected in the fragment.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface

class DialogConfirmListener(
    private val fragment: FileManagerFragment
) : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface): Unit {
        fragment.deleteSelected()
    }
}
