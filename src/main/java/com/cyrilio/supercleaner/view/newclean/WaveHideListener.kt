/*
 * Animation listener that hides the wave view when its animation ends, then starts the result
 * animator so the result animation follows the wave.
 */
package com.cyrilio.supercleaner.view.newclean

import android.view.View
import android.view.animation.Animation
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.newbase.AnimationListenerAdapter
import com.cyrilio.supercleaner.widget.WaveView

/**
 * 隐藏波纹
 */
class WaveHideListener(private val activity: GarbageCleanActivity) : AnimationListenerAdapter() {
    override fun onAnimationEnd(animation: Animation?) {
        activity.findViewById<WaveView>(R.id.wave).visibility = View.GONE
        // The animator is fetched from the activity on every call and started at once.
        activity.callGetResultAnimator().start()
    }
}
