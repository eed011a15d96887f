/*
 * Draws four concentric circles spread evenly over a 0–100 progress cycle behind a text view's own
 * text, each one fading as it grows, or shrinking instead when mode is 1. Progress comes in
 * through setCurrentProgress, which is kept for the ObjectAnimator. onMeasure fixes the centre and
 * the largest radius that onDraw uses.
 */
package com.cyrilio.antivirusv2.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

public class RippleView extends AppCompatTextView {

    public static final int DEFAULT_COLOR = Color.parseColor("#ff0000");

    public int progress;
    public int mode;
    public Paint ripplePaint;
    public int centerX;
    public int centerY;
    public int maxRadius;
    public boolean running;

    public ObjectAnimator rippleAnimator;

    public boolean isRunning() {
        return running;
    }


    public void stop() {
        if (running) {
            rippleAnimator.end();
            running = false;
        }
    }

    public int getCurrentProgress() {
        return progress;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isRunning()) {
            stop();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // temp is 25, so the circles sit at offsets 0, 25, 50 and 75. Example: with progress 80
        // they are drawn at 80, 5, 30 and 55.
        int temp = 100 / 4;
        int progress;
        for (int i = 0; i < 4; i++) {
            progress = (this.progress + temp * i) % 100;
            if (mode == 1) {
                progress = 100 - progress;
            }
            // Integer arithmetic: progress 80 gives 255 - 204 = 51, so larger circles are fainter.
            ripplePaint.setAlpha(255 - 255 * progress / 100);
            canvas.drawCircle(centerX, centerY, maxRadius * progress / 100f, ripplePaint);
        }
        // The text is drawn after the circles, so it stays on top.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The default size is 200 px; AT_MOST caps it at the offered size, EXACTLY takes that
        // size, and UNSPECIFIED keeps 200.
        int width = 200, height = 200;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        centerX = width / 2;
        centerY = height / 2;
        // Half of the larger side, so on a non-square view the largest circles extend past the
        // shorter edges.
        maxRadius = Math.max(width, height) / 2;

        setMeasuredDimension(width, height);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Keep
    public void setCurrentProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setColor(DEFAULT_COLOR);
    }

}
