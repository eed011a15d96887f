/*
 * Java-callable lookups of string and colour resources by id. getColor returns the packed colour
 * int through ContextCompat.
 */
package util

import android.content.Context
import androidx.core.content.ContextCompat

/** String and colour resources by id. */
object ColorUtils {
    @JvmStatic
    fun getString(context: Context, id: Int): String = context.getString(id)

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
