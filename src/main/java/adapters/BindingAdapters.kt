/*
 * Turns a Boolean into view visibility: true shows the view, false makes it GONE so it takes no
 * layout space.
 */
package adapters

import android.view.View

object BindingAdapters {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
