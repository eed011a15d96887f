package app.util

import android.content.Context
import android.content.res.Resources
import com.cyrilio.supercleaner.BaseApplication

/** A whole asset as UTF-8 text, or "" when it cannot be read. */
fun Context.readAssetText(name: String): String = BaseApplication.readAssetFile(this, name)

/** Density-independent pixels to pixels on this device. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
