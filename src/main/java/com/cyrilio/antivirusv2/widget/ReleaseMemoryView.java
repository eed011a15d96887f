/*
 * Draws a circular memory gauge in which an arc grows to a share of the ring, two fading rings
 * pulse outward around it, and a tap inside shrinks the centre before notifying a listener. The
 * owner calls startAnimations: the sweep animator feeds trackProgress once, and the looping ring
 * animator starts the ripple animator at its halfway point. Every animator writes a plain field
 * and invalidates, and onDraw rebuilds all geometry from those fields on each frame. The release
 * animator keeps releasing true for its 200 ms run and calls OnMemoryReleaseListener when it ends.
 */
package com.cyrilio.antivirusv2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.mera.antivirus.supercleaner.R;

public class ReleaseMemoryView extends View {
    public Paint progressPaint;
    public Paint fillPaint;
    public Paint borderPaint;
    public RectF outerRect;

    public int arcColor;
    public int ringColor;
    public int textColor;

    /**
     * Sweep fraction from 0 to 1, multiplied by usedRate in onDraw, so the arc only reaches its
     * full length when the sweep finishes.
     */
    public float trackProgress;
    public PathMeasure pathMeasure;
    public float strokeWidth;
    public float radius;
    /**
     * Share of the 359° arc drawn once the sweep completes; it defaults to 0.4, and init rejects
     * values above 1.
     */
    public float usedRate;

    public int viewWidth;
    public int viewHeight;

    public float density;
    /**
     * Release animator fraction, which onDraw reads only while releasing is true.
     */
    public float clickProgress;

    public ValueAnimator sweepAnimator;
    public ValueAnimator ringAnimator;
    public ValueAnimator rippleAnimator;
    public ValueAnimator releaseAnimator;

    public OnMemoryReleaseListener memoryReleaseListener;

    public Paint secondRingPaint;
    public Paint firstRingPaint;

    /**
     * Set equal to radius in init; it is the farthest a ring's stroke reaches past the outer
     * border, and onMeasure reserves that much on each side.
     */
    public float maxSpread;
    public RectF arcRect;
    public RectF firstRingRect;
    public RectF secondRingRect;

    /**
     * Both run from 0 to 1: a larger scale gives a wider ring stroke and a lower alpha, so each
     * ring fades as it spreads.
     */
    public float firstRingScale;
    public float secondRingScale;

    // Path 类是矢量路径的封装, 由直线和二次、三次贝塞尔曲线组成。该类中的方法可用于构造路径和绘制Canvas
    public Path arcPath;
    public Paint bitmapPaint;
    public Rect srcRect;
    public Rect destRect;

    public Paint textPaint;
    public boolean showText;
    public String text;
    public Rect textBounds;
    public float textSize;
    public boolean fullPath;
    /**
     * When fullPath is true, onDraw sizes the arc from this fraction of the path length instead of
     * trackProgress * usedRate.
     */
    public float endProgress;

    /**
     * Set by the ripple animator's start listener so the ring animator starts the ripple only
     * once, not on every frame or repeat past the halfway point.
     */
    public boolean ringStarted;
    /**
     * True only between the release animator's start and end; it switches onDraw to the shrinking
     * sizes.
     */
    public boolean releasing;

    public ReleaseMemoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseMemoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        fullPath = false;
        ringStarted = false;
        releasing = false;
        showText = false;
        text = "";
        textBounds = new Rect();
        density = getResources().getDisplayMetrics().density;

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔样式: Style.STROKE-空心, FILL-实心
        progressPaint.setStyle(Paint.Style.STROKE);

        // 填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // 白色画笔
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        secondRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondRingPaint.setStyle(Paint.Style.STROKE);

        firstRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstRingPaint.setStyle(Paint.Style.STROKE);

        arcPath = new Path();
        pathMeasure = new PathMeasure();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, com.cyrilio.antivirusv2.R.styleable.ReleaseMemoryView);
        // Attributes are read by styleable index. COMPLEX_UNIT_PX returns its input unchanged, so
        // at density 2 the defaults are a 120 px radius, a 10 px stroke and 80 px text.
        radius = typedArray.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        60 * density, getResources().getDisplayMetrics()));
        usedRate = typedArray.getFloat(8, 0.4f);
        arcColor = typedArray.getColor(3, Color.parseColor("#F4A460"));
        ringColor = typedArray.getColor(1, Color.parseColor("#DCDCDC"));
        strokeWidth = typedArray.getDimensionPixelSize(4,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        5 * density, getResources().getDisplayMetrics()));
        textColor = typedArray.getColor(6, Color.parseColor("#FF262B48"));
        textSize = typedArray.getDimensionPixelSize(7,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        40 * density, getResources().getDisplayMetrics()));
        typedArray.recycle();

        maxSpread = radius;
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // 当圆弧百分比大于1, 抛一个标准异常
        if (usedRate > 1) {
            throw new IllegalArgumentException("usedRate can't be larger than 1");
        }

        // 当圆弧百分比有效时, 设置圆形内圆弧的相关属性
        progressPaint.setColor(arcColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        // 设置整个圆形的属性(除了内圆弧)
        borderPaint.setColor(Color.parseColor("#FFFFFF"));
        // The border width is a fixed 5 * density and does not follow strokeWidth.
        borderPaint.setStrokeWidth(5 * density);

        // 设置最外层两个圆圈属性
        secondRingPaint.setColor(ringColor);
        firstRingPaint.setColor(ringColor);

        // for arc sweep animation
        sweepAnimator = ValueAnimator.ofFloat(0, 1);
        sweepAnimator.setDuration(1000);
        sweepAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                trackProgress = valueAnimator.getAnimatedFraction();
                invalidate();
            }
        });

        // for ring loading animation
        ringAnimator = ValueAnimator.ofFloat(0, 1);
        ringAnimator.setDuration(3000);
        ringAnimator.setRepeatCount(-1);
        ringAnimator.setInterpolator(new DecelerateInterpolator());
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                firstRingScale = valueAnimator.getAnimatedFraction();
                // Starting the ripple at fraction 0.5 makes the second ring trail the first by
                // half of the 3 s cycle, so the two pulses stay evenly staggered while both
                // repeat.
                if (valueAnimator.getAnimatedFraction() >= 0.5f && !ringStarted) {
                    rippleAnimator.start();
                }
                invalidate();
            }
        });


        // for ring ripple animation
        rippleAnimator = ValueAnimator.ofFloat(0, 1);
        rippleAnimator.setDuration(3000);
        rippleAnimator.setRepeatCount(-1);
        rippleAnimator.setInterpolator(new DecelerateInterpolator());
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                secondRingScale = valueAnimator.getAnimatedFraction();
                invalidate();
            }
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ringStarted = true;
            }
        });

        // for release animation
        releaseAnimator = ValueAnimator.ofFloat(0, 1);
        releaseAnimator.setDuration(200);
        // Clearing releasing before the listener runs means the next frame draws the centre at
        // full size again.
        releaseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                releasing = false;
                if (memoryReleaseListener != null) {
                    memoryReleaseListener.onMemoryReleased();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                releasing = true;
            }
        });
        releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                clickProgress = valueAnimator.getAnimatedFraction();
                invalidate();
            }
        });
    }

    /**
     * The sweep plays once; the ring animator repeats until the view is detached, and it brings
     * the ripple in by itself.
     */
    public void startAnimations() {
        sweepAnimator.start();
        ringAnimator.start();
    }

    /**
     * The two rings repeat without end, so they are stopped once the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ringAnimator.cancel();
        rippleAnimator.cancel();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // viewWidth / 2 is integer division, so an odd width such as 551 centres on 275 rather
        // than 275.5.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // RectF封装了一个矩形的坐标数据, 由矩形的四个边（左、上、右、下）确定, 并取名left、top、right、bottom
        // RectF 表示使用 float 值
        outerRect = new RectF(viewWidth / 2 - radius - strokeWidth / 2,
                viewHeight / 2 - radius - strokeWidth / 2,
                viewWidth / 2 + radius + strokeWidth / 2,
                viewHeight / 2 + radius + strokeWidth / 2);

        // Each ring rect grows by half its own stroke width, and the stroke is centred on the rect
        // edge, so its inner edge stays on the outer border. Example: radius 120, maxSpread 120,
        // scale 0.5 gives a 60 px stroke spanning 0 to 60 px outside the border.
        firstRingRect = new RectF(viewWidth / 2 - radius - strokeWidth / 2 - maxSpread * firstRingScale / 2,
                viewHeight / 2 - radius - strokeWidth / 2 - maxSpread * firstRingScale / 2,
                viewWidth / 2 + radius + strokeWidth / 2 + maxSpread * firstRingScale / 2,
                viewHeight / 2 + radius + strokeWidth / 2 + maxSpread * firstRingScale / 2);

        secondRingRect = new RectF(viewWidth / 2 - radius - strokeWidth / 2 - maxSpread * secondRingScale / 2,
                viewHeight / 2 - radius - strokeWidth / 2 - maxSpread * secondRingScale / 2,
                viewWidth / 2 + radius + strokeWidth / 2 + maxSpread * secondRingScale / 2,
                viewHeight / 2 + radius + strokeWidth / 2 + maxSpread * secondRingScale / 2);

        // Alpha falls as the ring grows: at scale 0.5 it is (int) 127.5 = 127, and at scale 1 it
        // is 0.
        firstRingPaint.setAlpha((int) (255 * (1 - firstRingScale)));
        firstRingPaint.setStrokeWidth(maxSpread * firstRingScale);
        canvas.drawArc(firstRingRect, 0, 360, false, firstRingPaint);

        secondRingPaint.setAlpha((int) (255 * (1 - secondRingScale)));
        secondRingPaint.setStrokeWidth(maxSpread * secondRingScale);
        canvas.drawArc(secondRingRect, 0, 360, false, secondRingPaint);

        // 填充一个灰色圆
        fillPaint.setColor(Color.parseColor("#AAD3D3D3"));
        // While releasing, both centre circles shrink to 3/4 of their radius as clickProgress goes
        // from 0 to 1.
        if (!releasing) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius - strokeWidth, fillPaint);
        } else {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (radius - strokeWidth) * (1 - clickProgress / 4), fillPaint);
        }
        // 填充一个白色圆
        fillPaint.setColor(Color.parseColor("#FFFFFFFF"));
        if (!releasing) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius - strokeWidth * 2, fillPaint);
        } else {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (radius - strokeWidth * 2) * (1 - clickProgress / 4), fillPaint);
        }
        // The icon is decoded again on every frame; the DrawAllocation suppression covers this
        // decode and the rects built in this method.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_desk);

        // Rect类保存矩形四个边数据, 即矩形的左、上、右、下坐标
        // Rect存放单位是int, RectF存放单位是float
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        if (!releasing) {
            destRect = new Rect((int) (viewWidth / 2 - radius * 2 / 3), (int) (viewHeight / 2 - radius * 2 / 3),
                    (int) (viewWidth / 2 + radius * 2 / 3), (int) (viewHeight / 2 + radius * 2 / 3));
        } else {
            // The icon's half-size radius * 2 / 3 is scaled by 1 - clickProgress, so the icon
            // collapses to nothing by the end of the release.
            destRect = new Rect((int) (viewWidth / 2 - radius * 2 / 3 * (1 - clickProgress)), (int) (viewHeight / 2 - radius * 2 / 3 * (1 - clickProgress)),
                    (int) (viewWidth / 2 + radius * 2 / 3 * (1 - clickProgress)), (int) (viewHeight / 2 + radius * 2 / 3 * (1 - clickProgress)));
        }

        if (!showText) {
            canvas.drawBitmap(bitmap, srcRect, destRect, bitmapPaint);
        } else {
            // The text is centred horizontally by its measured bounds, and the baseline is set so
            // the font's top-to-bottom box sits on the view centre; an empty text draws nothing.
            if (showText && !TextUtils.isEmpty(text)) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                canvas.drawText(text, viewWidth / 2 - textBounds.width() / 2,
                        viewHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2, textPaint);
            }
        }

        arcRect = new RectF(viewWidth / 2 - radius + strokeWidth / 2,
                viewHeight / 2 - radius + strokeWidth / 2,
                viewWidth / 2 + radius - strokeWidth / 2,
                viewHeight / 2 + radius - strokeWidth / 2);

        // 在arcRect内添加一段从180°开始、顺时针扫过359°的圆弧
        arcPath.reset();
        // The arc is inset by half the stroke, so the round-capped stroke fits inside outerRect;
        // 180° starts it at the left-hand point.
        arcPath.addArc(arcRect, 180, 359);

        // 关联要测量的路径, false表示不强制闭合
        pathMeasure.setPath(arcPath, false);
        // 截取从起点到stop长度的路径片段, 按进度绘制圆弧
        Path dstPath = new Path();
        float stop;
        // Example: radius 120 and stroke 10 give a path of about 2π·115·359/360 ≈ 720.6 px, so
        // with usedRate 0.4 the finished sweep stops at about 288 px.
        if (fullPath) {
            stop = pathMeasure.getLength() * endProgress;
        } else {
            stop = pathMeasure.getLength() * trackProgress * usedRate;
        }
        // Passing true starts the segment with a moveTo, so dstPath begins at the arc's start
        // point.
        pathMeasure.getSegment(0, stop, dstPath, true);
        canvas.drawPath(dstPath, progressPaint);
        // The border is drawn last, so it covers the ends of the ring strokes and the edge of the
        // progress arc.
        canvas.drawArc(outerRect, 0, 360, false, borderPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored. Example: radius 120, maxSpread 120 and stroke 10
        // give (250) * 2 + 50 = 550 px on each side.
        int w = (int) ((maxSpread + radius + strokeWidth) * 2 + 50);
        int h = (int) ((maxSpread + radius + strokeWidth) * 2 + 50);
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The hit area is the square whose half-side is radius - strokeWidth around the centre, so
        // corners just outside the white circle also count.
        if (x > viewWidth / 2 - radius + strokeWidth && x < viewWidth / 2 + radius - strokeWidth
                && y > viewHeight / 2 - radius + strokeWidth && y < viewHeight / 2 + radius - strokeWidth) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                releaseAnimator.start();
            }
        }
        // The view returns true for every event, including ACTION_DOWN, so it keeps receiving the
        // gesture and the later ACTION_UP reaches this method.
        return true;
    }

    public interface OnMemoryReleaseListener {
        void onMemoryReleased();
    }

    public void setOnMemoryReleaseListener(OnMemoryReleaseListener memoryReleaseListener) {
        this.memoryReleaseListener = memoryReleaseListener;
    }

    /**
     * No range check happens here, unlike init; the next frame uses the new rate at once.
     */
    public void setUsedRate(float rate) {
        usedRate = rate;
        invalidate();
    }

}
