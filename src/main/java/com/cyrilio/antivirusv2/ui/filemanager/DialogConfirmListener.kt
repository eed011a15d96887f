package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

class DialogConfirmListener(
    private val fragment: FileManagerFragment
) : Lambda<Unit>(1), Function1<DialogInterface, Unit> {
    /**
     * Confirmation triggers deletion; the dialog argument is not used.
     */
    override fun invoke(it: DialogInterface): Unit {
        fragment.deleteSelected()
    }
}
