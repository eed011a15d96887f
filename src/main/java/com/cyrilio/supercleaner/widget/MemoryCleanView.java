/*
 * Animates a progress from 0 to 1 over three seconds, drawn as a clockwise arc from the top whose
 * colour blends from the start colour to a fixed end colour. startCleaning samples available
 * memory and starts the animator; the update listener calls killRunningApps once per run when
 * progress first reaches one half, and the end listener reports the gain in available memory.
 * stopCleaning marks the run cancelled so its end is not reported.
 */
package com.cyrilio.supercleaner.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrilio.supercleaner.util.AppUninstaller;

/**
 * A ring that closes while memory is boosted, turning from the start colour to green. Half-way the
 * listener kills the background apps; at the end it hears how much available memory that gained.
 */
public class MemoryCleanView extends View {
    /**
     * Both callbacks come from the animator's listeners, on the thread that started the animation.
     */
    public interface OnCleanListener {
        void killRunningApps();

        void showCleanResult(long cleanedSize);
    }

    private static final int DONE_COLOR = Color.parseColor("#FF2DBE60");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final RectF bounds = new RectF();
    private final ArgbEvaluator colors = new ArgbEvaluator();
    private int startColor = Color.parseColor("#FFFFA31C");
    private OnCleanListener listener;
    private float progress;
    /**
     * availBefore is the baseline read by startCleaning; killed and cancelled are per-run flags
     * that startCleaning resets.
     */
    private long availBefore;
    private boolean killed;
    private boolean cancelled;

    public MemoryCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            // If no listener is set at the half-way frame, killed stays false, so a listener set
            // later still gets the kill on the next frame.
            if (!killed && progress >= 0.5f && listener != null) {
                killed = true;
                listener.killRunningApps();
            }
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    // ValueAnimator also calls onAnimationEnd after cancel, which is why the
                    // cancelled flag is checked. The gain is clamped at zero: a baseline of 900
                    // and a later reading of 850 report 0, while 900 then 1000 reports 100.
                    listener.showCleanResult(Math.max(0, AppUninstaller.getAvailMemory(getContext()) - availBefore));
                }
            }
        });
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setOnCleanListener(OnCleanListener listener) {
        this.listener = listener;
    }

    public void startCleaning() {
        // Read before the animation starts so the result measures only what changed during this
        // run.
        availBefore = AppUninstaller.getAvailMemory(getContext());
        killed = false;
        cancelled = false;
        animator.start();
    }

    public void stopCleaning() {
        cancelled = true;
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Example: 300 by 200 at density 2 gives a 24-pixel stroke and size 176, so bounds are
        // 62..238 by 12..188; the stroke, centred on the arc, reaches 0..200 and just fits.
        float size = Math.min(getWidth(), getHeight()) - inset;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor((int) colors.evaluate(progress, startColor, DONE_COLOR));
        // -90 starts the arc at twelve o'clock; progress 0.25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
