/*
 * Animation listener that shows the result fragment container as soon as the animation starts.
 */
package com.cyrilio.supercleaner.view.newclean

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.newbase.AnimationListenerAdapter

/**
 * 为结果的Fragment设置可见
 */
class ResultShowListener(private val activity: GarbageCleanActivity) : AnimationListenerAdapter() {
    /**
     * Acting on start rather than end makes the container visible while the animation is still
     * playing.
     */
    override fun onAnimationStart(animation: Animation?) {
        activity.findViewById<FrameLayout>(R.id.result_fragment_container).visibility = View.VISIBLE
    }
}
