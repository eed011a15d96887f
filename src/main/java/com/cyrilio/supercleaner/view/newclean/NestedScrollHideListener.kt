/*
 * Animation listener that removes the activity's nested scroll view from layout when the animation
 * ends. GONE, unlike INVISIBLE, also frees the space the view took.
 */
package com.cyrilio.supercleaner.view.newclean

import androidx.core.widget.NestedScrollView
import android.view.View
import android.view.animation.Animation
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.newbase.AnimationListenerAdapter

class NestedScrollHideListener(private val activity: GarbageCleanActivity) : AnimationListenerAdapter() {
    /**
     * Hides the scroll view once the animation has played.
     */
    override fun onAnimationEnd(animation: Animation?) {
        // The view is looked up at each animation end, so it must exist in the current layout by
        // then.
        activity.findViewById<NestedScrollView>(R.id.nested_scroll).visibility = View.GONE
    }
}
