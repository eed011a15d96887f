/*
 * No-op dialog callback: invoking it does nothing and returns Unit.
 */
package com.cyrilio.antivirusv2.ui.filemanager

import android.content.DialogInterface

object EmptyDialogClickListener : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface): Unit = Unit
}
