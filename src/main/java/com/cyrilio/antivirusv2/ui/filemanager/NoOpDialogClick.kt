/*
 * Dialog click handler that does nothing when invoked; the dialog argument is ignored.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface

// 空操作
object NoOpDialogClick : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        onDialogClick(dialog)
    }

    private fun onDialogClick(dialog: DialogInterface) { }
}
