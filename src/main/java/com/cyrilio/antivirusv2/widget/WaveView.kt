/*
 * Draws nothing until setShowWave(true) and until the view has a width. Each frame fills a fainter
 * back wave, shifted a quarter wavelength, and then the front wave over it. Every property setter
 * invalidates the view, so each animator step redraws at once.
 */
package com.cyrilio.antivirusv2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/**
 * A water surface: two sine waves filled to [waterLevelRatio] of the height. [waveShiftRatio]
 * moves them sideways and [amplitudeRatio] sets their height; app.widget.WaveAnimator animates
 * all three.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Both paints are white; the front alpha 0x66 is twice the back's 0x33.
     */
    private val frontPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x66, 0xFF, 0xFF, 0xFF) }
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(0x33, 0xFF, 0xFF, 0xFF) }
    private val path = Path()
    private var showWave = false

    var waveShiftRatio = 0f
        set(value) { field = value; invalidate() }
    var waterLevelRatio = 0.5f
        set(value) { field = value; invalidate() }
    var amplitudeRatio = 0.05f
        set(value) { field = value; invalidate() }

    fun setShowWave(show: Boolean) {
        showWave = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showWave || width == 0) return
        drawWave(canvas, backPaint, waveShiftRatio + 0.25f)
        drawWave(canvas, frontPaint, waveShiftRatio)
    }

    private fun drawWave(canvas: Canvas, paint: Paint, shift: Float) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The level is measured from the top: ratio 0.5 on a 200 px view gives y 100, and ratio 1
        // gives y 0.
        val level = h * (1 - waterLevelRatio)
        // Ratio 0.05 on 200 px swings the surface 10 px up and down.
        val amplitude = h * amplitudeRatio
        path.reset()
        // The path starts at the bottom left and closes along the bottom edge, so the area under
        // the curve is filled.
        path.moveTo(0f, h)
        var x = 0f
        while (x <= w) {
            // One full sine period spans the width; a shift of 0.25 moves the wave a quarter of
            // the width sideways.
            path.lineTo(x, level + amplitude * sin(2 * PI * (x / w + shift)).toFloat())
            // Points are 4 px apart; the lineTo(w, h) after the loop brings the path to the right
            // edge.
            x += 4f
        }
        path.lineTo(w, h)
        path.close()
        canvas.drawPath(path, paint)
    }
}
