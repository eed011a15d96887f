/*
 * Draws a battery outline with a terminal on the right and a bar filled in proportion to the
 * stored level. The two setters store their value and invalidate, and onDraw derives every shape
 * from the view's size and the stroke width.
 */
package com.cyrilio.supercleaner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery: its outline, with the charge filled to the level in percent; green while it is
 * plugged in, white above a fifth and red below.
 */
public class BatteryView extends View {
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int power;
    private int plugged;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outline.setColor(Color.WHITE);
    }

    /** The charge in percent. */
    public void setPower(int power) {
        // Clamps to 0..100 so the fill never runs past the body: setPower(150) stores 100 and -5
        // stores 0.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    /** The plug type of the battery broadcast; 0 when on battery. */
    public void setPluged(int plugged) {
        this.plugged = plugged;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outline.getStrokeWidth();
        // Worked example at width 120, height 60, density 2: stroke 6, cap 10, right 104; the body
        // spans 6..104 across and the terminal 104..114 by 20..40.
        float cap = getWidth() / 12f;
        float right = getWidth() - cap - stroke;
        canvas.drawRect(stroke, stroke, right, getHeight() - stroke, outline);
        canvas.drawRect(right, getHeight() / 3f, getWidth() - stroke, getHeight() * 2 / 3f, outline);
        // Any positive plugged value wins over the level; otherwise a level of 20 or less counts
        // as low.
        fill.setColor(plugged > 0 ? Color.parseColor("#FF2DBE60") : power > 20 ? Color.WHITE : Color.parseColor("#FFFF6754"));
        // The fill is inset by two strokes, half a stroke clear of the outline's inner edge; its
        // full width right minus three strokes ends at right minus one stroke. In the example
        // above, power 50 spans 12..55.
        canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + (right - stroke * 3) * power / 100f, getHeight() - stroke * 2, fill);
    }
}
