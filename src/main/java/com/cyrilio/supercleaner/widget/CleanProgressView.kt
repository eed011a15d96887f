/*
 * Builds, in code, a centred vertical column of a spinner, a hidden check mark of the same 64dp
 * size, a title and a subtitle. The loading methods only switch which of the two icons is visible,
 * and the text setters replace the text directly.
 */
package com.cyrilio.supercleaner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mera.antivirus.supercleaner.R

/**
 * The progress of a scan or a clean: a spinner (a check mark once finished), a large title (the
 * percentage) and a subtitle (the path being worked on).
 */
class CleanProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val spinner = ProgressBar(context)
    private val done = ImageView(context).apply { setImageResource(R.drawable.ic_checkbox_selected) }
    private val title = TextView(context).apply { textSize = 28f; gravity = Gravity.CENTER }
    /**
     * At most two lines, so a long path wraps instead of pushing the layout further down.
     */
    private val subTitle = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 2 }

    /**
     * Children are added in that order, so the icon sits above the title; GONE rather than
     * INVISIBLE makes a hidden icon take no room, so whichever icon shows fills the same slot.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = (64 * resources.displayMetrics.density).toInt()
        addView(spinner, LayoutParams(size, size))
        addView(done, LayoutParams(size, size))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        done.visibility = View.GONE
    }

    fun setTitle(text: String) {
        title.text = text
    }

    fun setSubTitle(text: String) {
        subTitle.text = text
    }

    /** Starts the spinner; [count] is how many items will be worked on (-1 when not known). */
    fun startLoading(count: Int) {
        // Hiding the check mark first lets a view that already showed a finish start a new run
        // with only the spinner.
        done.visibility = View.GONE
        spinner.visibility = View.VISIBLE
    }

    /**
     * Unlike startLoading, this leaves the check mark's visibility as it is.
     */
    fun resumeLoading() {
        spinner.visibility = View.VISIBLE
    }

    /**
     * Hides the spinner without showing the check mark, so no icon remains until a resume or a
     * finish.
     */
    fun stopLoading() {
        spinner.visibility = View.GONE
    }

    fun showFinished() {
        spinner.visibility = View.GONE
        done.visibility = View.VISIBLE
    }
}
