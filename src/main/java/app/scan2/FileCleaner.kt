/*
 * Deletes a list of scanned trees one by one through FileTreeOps, reports each to the optional
 * callback, and records the time of the clean in preferences. One shared instance comes from
 * FileCleaner.getInstance().
 */
package app.scan2

import android.content.Context
import app.logging.SingletonHolder
import app.scan.FileTreeOps
import com.cyrilio.antivirusv2.entity.FileTree
import com.cyrilio.base_module.util.SharedPrefsUtil

/** Deletes scanned files and folders, each in the way its tree is reached (java.io or document URI). */
class FileCleaner private constructor() {
    /** Deletes every tree; [chain] hears of each one after it is gone. */
    fun clean(trees: List<FileTree>, context: Context, chain: ((FileTree) -> Unit)?) {
        trees.forEach {
            FileTreeOps.deleteTree(it, context)
            chain?.invoke(it)
        }
        // An empty list leaves the stored time alone. An exception from a deletion stops the loop
        // before the time is written.
        if (trees.isNotEmpty()) SharedPrefsUtil.putLong(context, LAST_CLEAN, System.currentTimeMillis())
    }

    companion object : SingletonHolder<FileCleaner>(::FileCleaner) {
        /** Preference holding when files were last cleaned. */
        const val LAST_CLEAN = "last_clean"
    }
}
