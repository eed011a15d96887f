/*
 * Makes the result fragment container visible when an animation starts, so the result area shows
 * while that animation plays. The other callbacks keep AnimationListenerAdapter's behaviour.
 */
package com.cyrilio.supercleaner.view.newclean

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.newbase.AnimationListenerAdapter

class ResultContainerAnimationListener internal constructor(private val activity: CleanActivity) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation?) {
        activity.findViewById<FrameLayout>(R.id.result_fragment_container).visibility = View.VISIBLE
    }
}
