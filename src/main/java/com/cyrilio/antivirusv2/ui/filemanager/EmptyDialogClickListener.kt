package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface
import kotlin.jvm.internal.Lambda

/**
 * Shared no-op handler for buttons that need no action.
 */
object EmptyDialogClickListener : Lambda<Unit>(1), Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface): Unit = Unit
}
