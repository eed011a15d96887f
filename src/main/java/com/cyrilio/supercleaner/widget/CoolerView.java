/*
 * Draws a spinning fan of four solid half-discs, with four icons that fly in from the corners
 * toward the centre. The constructor reads radius, colour and duration from styled attributes and
 * builds two endless animations of the same duration. A RotateAnimation turns the whole view about
 * its centre, and a ValueAnimator stores its value in progress and triggers a redraw each frame.
 * onDraw rebuilds four curved paths for the current size, places each icon at progress along its
 * path, then paints the half-discs over the icons. startSpinning and stopSpinning start and stop
 * both animations together.
 */
package com.cyrilio.supercleaner.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.mera.antivirus.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public class CoolerView extends View {
    private int color;
    private float radius;
    private long duration;
    /**
     * Fraction from 0 to 1 of each path's length that its icon has travelled; only the value
     * animator's update listener writes it, and onDraw reads it.
     */
    private float progress;

    /**
     * getPosTan writes the point for the matching path here on each draw: index 0 is x, index 1 is
     * y.
     */
    private float[] positions0 = new float[2];
    private float[] positions1 = new float[2];
    private float[] positions2 = new float[2];
    private float[] positions3 = new float[2];

    /**
     * Bounding squares, 2 * radius wide, of circles centred radius away from the view centre on
     * its left, top, right and bottom, in that order; they are recreated on every draw.
     */
    private RectF arcBounds0;
    private RectF arcBounds1;
    private RectF arcBounds2;
    private RectF arcBounds3;

    private Path path0;
    private Path path1;
    private Path path2;
    private Path path3;

    private PathMeasure pathMeasure0;
    private PathMeasure pathMeasure1;
    private PathMeasure pathMeasure2;
    private PathMeasure pathMeasure3;

    private Paint fillPaint;
    private Paint bitmapPaint;

    private Rect sourceRect0;
    private Rect sourceRect1;
    private Rect sourceRect2;
    private Rect sourceRect3;

    private Rect destRect0;
    private Rect destRect1;
    private Rect destRect2;
    private Rect destRect3;

    private RotateAnimation rotateAnimation;
    private ValueAnimator valueAnimator;
    private boolean animating;

    /**
     * Icons for path0 to path3 by index. The list starts empty, so the first draw fills it with
     * placeholders unless setDrawables supplied four or more.
     */
    private List<BitmapDrawable> drawables = new ArrayList<>();

    public CoolerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.cyrilio.supercleaner.R.styleable.M);
        // The default goes through applyDimension in pixel units, which returns it unchanged, and
        // is then cut to an int: density 2.625 gives 78.75, stored as 78 pixels.
        radius = typedArray.getDimension(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 30 * density, getResources().getDisplayMetrics()));
        color = typedArray.getColor(0, Color.parseColor("#4169E1"));
        // Milliseconds used by both animations, so each full turn matches one fly-in pass of the
        // icons.
        duration = typedArray.getInt(2, 100);
        typedArray.recycle();
        fillPaint.setColor(color);

        path0 = new Path();
        path1 = new Path();
        path2 = new Path();
        path3 = new Path();

        pathMeasure0 = new PathMeasure();
        pathMeasure1 = new PathMeasure();
        pathMeasure2 = new PathMeasure();
        pathMeasure3 = new PathMeasure();

        // Pivots at half the view's own width and height, so the whole view, icons included, turns
        // about its centre; a repeat count of -1 repeats without end.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // AccelerateInterpolator squares the elapsed fraction, so the icons start slowly and speed
        // up: halfway through the duration progress is 0.25. On each repeat progress starts again
        // near 0.
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                // Redraws are requested only from here, so frames follow the animator.
                invalidate();
            }
        });
    }

    public void startSpinning() {
        clearAnimation();
        // Both animations start together, so the turn and the fly-in pass begin in step.
        startAnimation(rotateAnimation);
        valueAnimator.start();
    }

    public void stopSpinning() {
        clearAnimation();
        // progress keeps its last value because only the update listener sets it, so a later draw
        // shows the icons where they stopped.
        valueAnimator.cancel();
    }

    public long getDuration() {
        return duration;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is taken as half of each measured side using integer division, so a 541 px
        // width puts it at 270.
        int centerWidth = getMeasuredWidth();
        int centerHeight = getMeasuredHeight();
        arcBounds0 = new RectF((int) (centerWidth / 2 - radius * 2), (int) (centerHeight / 2 - radius), (int) (centerWidth / 2), (int) (centerHeight / 2 + radius));
        arcBounds1 = new RectF((int) (centerWidth / 2 - radius), (int) (centerHeight / 2 - radius * 2), (int) (centerWidth / 2 + radius), (int) (centerHeight / 2));
        arcBounds2 = new RectF((int) (centerWidth / 2), (int) (centerHeight / 2 - radius), (int) (centerWidth / 2 + radius * 2), (int) (centerHeight / 2 + radius));
        arcBounds3 = new RectF((int) (centerWidth / 2 - radius), (int) (centerHeight / 2), (int) (centerWidth / 2 + radius), (int) (centerHeight / 2 + radius * 2));

        // Each path starts 30px in from one corner and ends at the view centre. At progress 1
        // every icon sits on the centre.
        // The paths are rebuilt for the current size on every draw.
        path0.reset();
        path1.reset();
        path2.reset();
        path3.reset();
        path0.moveTo(30, 30);
        path1.moveTo(centerWidth - 30, 30);
        path2.moveTo(centerWidth - 30, centerHeight - 30);
        path3.moveTo(30, centerHeight - 30);

        //贝塞尔曲线
        path0.quadTo(centerWidth / 4 + radius, centerHeight / 4 - radius, centerWidth / 2, centerHeight / 2);
        path1.quadTo((float) centerWidth * 3 / 4 + radius, centerHeight / 4 + radius, centerWidth / 2, centerHeight / 2);
        path2.quadTo((float) centerWidth * 3 / 4 - radius, (float) centerHeight * 3 / 4 + radius, centerWidth / 2, centerHeight / 2);
        path3.quadTo(centerWidth / 4 - radius, (float) centerHeight * 3 / 4 - radius, centerWidth / 2, centerHeight / 2);

        pathMeasure0.setPath(path0, false);
        // The distance is a share of arc length, not of the curve parameter: on a 400 px path,
        // progress 0.5 puts the icon 200 px from its corner.
        pathMeasure0.getPosTan(pathMeasure0.getLength() * progress, positions0, null);
        pathMeasure1.setPath(path1, false);
        pathMeasure1.getPosTan(pathMeasure1.getLength() * progress, positions1, null);
        pathMeasure2.setPath(path2, false);
        pathMeasure2.getPosTan(pathMeasure2.getLength() * progress, positions2, null);
        pathMeasure3.setPath(path3, false);
        pathMeasure3.getPosTan(pathMeasure3.getLength() * progress, positions3, null);

        // Add placeholder icons when fewer than four drawables are set
        if (drawables != null && drawables.size() < 4) {
            for (int i = 0; i < 4; i++) {
                drawables.add((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher_round));
            }
        }
        Bitmap bitmap0 = drawables.get(0).getBitmap();
        Bitmap bitmap1 = drawables.get(1).getBitmap();
        Bitmap bitmap2 = drawables.get(2).getBitmap();
        Bitmap bitmap3 = drawables.get(3).getBitmap();

        sourceRect0 = new Rect(0, 0, bitmap0.getWidth(), bitmap0.getHeight());
        sourceRect1 = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        sourceRect2 = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        sourceRect3 = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());

        // Each icon is centred on its path point at its own pixel size. Halving uses integer
        // division, so a 45 px wide bitmap gets a 44 px wide target and is scaled slightly.
        destRect0 = new Rect((int) (positions0[0] - bitmap0.getWidth() / 2), (int) (positions0[1] - bitmap0.getHeight() / 2), (int) (positions0[0] + bitmap0.getWidth() / 2), (int) (positions0[1] + bitmap0.getHeight() / 2));
        destRect1 = new Rect((int) (positions1[0] - bitmap1.getWidth() / 2), (int) (positions1[1] - bitmap1.getHeight() / 2), (int) (positions1[0] + bitmap1.getWidth() / 2), (int) (positions1[1] + bitmap1.getHeight() / 2));
        destRect2 = new Rect((int) (positions2[0] - bitmap2.getWidth() / 2), (int) (positions2[1] - bitmap2.getHeight() / 2), (int) (positions2[0] + bitmap2.getWidth() / 2), (int) (positions2[1] + bitmap2.getHeight() / 2));
        destRect3 = new Rect((int) (positions3[0] - bitmap3.getWidth() / 2), (int) (positions3[1] - bitmap3.getHeight() / 2), (int) (positions3[0] + bitmap3.getWidth() / 2), (int) (positions3[1] + bitmap3.getHeight() / 2));

        // Icons are skipped until progress reaches 0.1; with the squared interpolator that is
        // about 32% of each pass.
        if (progress >= 0.1) {
            canvas.drawBitmap(bitmap0, sourceRect0, destRect0, bitmapPaint);
            canvas.drawBitmap(bitmap1, sourceRect1, destRect1, bitmapPaint);
            canvas.drawBitmap(bitmap2, sourceRect2, destRect2, bitmapPaint);
            canvas.drawBitmap(bitmap3, sourceRect3, destRect3, bitmapPaint);
        }

        // The half-discs are drawn after the icons, so they cover them. Angles run clockwise from
        // 3 o'clock, so these sweeps give the lower half of the left circle, the left half of the
        // top one, the upper half of the right one and the right half of the bottom one.
        canvas.drawArc(arcBounds0, 0, 180, true, fillPaint);
        canvas.drawArc(arcBounds1, 90, 180, true, fillPaint);
        canvas.drawArc(arcBounds2, 180, 180, true, fillPaint);
        canvas.drawArc(arcBounds3, -90, 180, true, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact or unspecified sizes keep what super.onMeasure set; each AT_MOST side becomes 60
        // plus 8 * radius.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if ((widthMode == MeasureSpec.AT_MOST) && (heightMode == MeasureSpec.AT_MOST)) {
            // With a radius of 60 px this gives 60 + 480 = 540 px per side.
            setMeasuredDimension((int) (30 * 2 + radius * 8), (int) (30 * 2 + radius * 8));
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) (30 * 2 + radius * 8), (int) MeasureSpec.getSize(heightMeasureSpec));
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) MeasureSpec.getSize(widthMeasureSpec), (int) (30 * 2 + radius * 8));
        }
    }

    public void setDrawables(List<BitmapDrawable> drawables) {
        // The list is kept by reference, so onDraw's placeholders are appended to the caller's
        // list, and any later change the caller makes shows on the next draw.
        this.drawables = drawables;
    }

}
