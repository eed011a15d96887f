package com.cyrilio.supercleaner.view.newclean

import androidx.core.widget.NestedScrollView
import android.view.View
import android.view.animation.Animation
import com.cyrilio.supercleaner.R
import com.cyrilio.supercleaner.newbase.AnimationListenerAdapter

/**
 * Kotlin探索层开始
 */
class NestedScrollHideListener(private val activity: GarbageCleanActivity) : AnimationListenerAdapter() {
    /**
     * Fires only on a repeat. An animation that never repeats leaves the scroll view visible.
     */
    override fun onAnimationRepeat(animation: Animation?) {
        activity.findViewById<NestedScrollView>(R.id.nested_scroll).visibility = View.GONE
    }
}
//Kotlin探索层结束
