/*
 * Builds an AlertDialog: title and message first, then the caller's block adds buttons and may
 * change cancelability, and only then is cancelability applied and the dialog created, not shown.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A small builder DSL over AlertDialog: `alert(ctx, title, message) { positiveButton(res) { } }.show()`. */
object AlertDialogHelper {
    fun alert(context: Context, titleRes: Int, messageRes: Int, init: Builder.() -> Unit): AlertDialog =
        Builder(context).apply {
            builder.setTitle(titleRes).setMessage(messageRes)
            init()
            // Applied after init so a block that sets isCancelable to false takes effect; it stays
            // true otherwise.
            builder.setCancelable(isCancelable)
        }.builder.create()

    class Builder(context: Context) {
        internal val builder = AlertDialog.Builder(context)
        var isCancelable = true

        // The handler ignores the dialog and button index; AlertDialog dismisses itself after the
        // click.
        fun positiveButton(textRes: Int, onClick: () -> Unit) {
            builder.setPositiveButton(textRes) { _, _ -> onClick() }
        }

        fun negativeButton(textRes: Int, onClick: () -> Unit) {
            builder.setNegativeButton(textRes) { _, _ -> onClick() }
        }
    }
}
