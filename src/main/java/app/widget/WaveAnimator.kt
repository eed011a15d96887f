/*
 * Drives a WaveView's wave by animating three of its float properties through one AnimatorSet
 * built in the constructor. startWave makes the wave visible and starts all three together, and
 * finish ends the set.
 */
package app.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.cyrilio.antivirusv2.widget.WaveView

class WaveAnimator(private val waveView: WaveView) {

    private val animatorSet by lazy { AnimatorSet() }

    init {
        // ObjectAnimator resolves these property names to WaveView setters by reflection, so
        // renaming those setters breaks the animation without a compile error.
        val waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            interpolator = LinearInterpolator()
        }
        // The water level rises once, from 0 to 0.5 over ten seconds and slowing near the end,
        // while the shift and amplitude repeat forever.
        val waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.5f).apply {
            duration = 10000
            interpolator = DecelerateInterpolator()
        }
        val amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 5000
            interpolator = LinearInterpolator()
        }
        animatorSet.playTogether(waveShiftAnim, waterLevelAnim, amplitudeAnim)
    }

    fun startWave() {
        waveView.setShowWave(true)
        animatorSet.start()
    }

    fun finish() {
        animatorSet.end()
    }
}
