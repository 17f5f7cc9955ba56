/*
 * Draws eight short white stroke segments that chase each other clockwise around the view's edge.
 * onSizeChanged builds eight paths, gives each its own ValueAnimator, staggers the animators 50 ms
 * apart in an AnimatorSet and starts the set. Each animator's update listener rewrites its path
 * and invalidates the view, and onDraw strokes all eight paths with the shared paint. The set
 * restarts itself when it ends unless it was cancelled, and it is paused and resumed as the view
 * leaves and rejoins the window. initPaint must run before the first draw, because onDraw uses the
 * paint it creates.
 */
package com.solrotro.android.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.view.animation.LinearInterpolator;

public class BorderAnimation extends FrameLayout {
    /**
     * These eight paths form the trail. onSizeChanged replaces all of them on every size change,
     * and each animator writes only into the path it was created with.
     */
    private Path path1;
    private Path path2;
    private Path path3;
    private Path path4;
    private Path path5;
    private Path path6;
    private Path path7;
    private Path path8;
    private Paint paint;
    /**
     * Kept so that a later size change can cancel the running set before it builds a new one.
     */
    private AnimatorSet animatorSet;

    public BorderAnimation(Context context) {
        super(context);
    }

    public BorderAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BorderAnimation(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void initPaint() {
        // A FrameLayout skips onDraw by default, and clearing this flag is what makes onDraw run.
        setWillNotDraw(false);
        Paint paint = new Paint();
        this.paint = paint;
        // -1 is the colour int 0xFFFFFFFF, which is opaque white.
        paint.setColor(-1);
        this.paint.setStyle(Paint.Style.STROKE);
        // 5 dp converted to pixels and rounded. At density 2.75, 13.75 + 0.5 = 14.25, which
        // truncates to 14 px.
        this.paint.setStrokeWidth((int) ((getContext().getResources().getDisplayMetrics().density * 5.0f) + 0.5f));
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.path1 = new Path();
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Moves a short segment clockwise along the edges of rect: top, right, bottom, then left.
    private ValueAnimator createBorderAnimator(final Path path, final int defaultWidth, final int defaultHeight, Rect rect) {
        final byte segment = 12;
        // The sum is two widths, two heights and four 12-px slacks. For a 300 x 200 view this is
        // (300 + 200 + 24) * 2 = 1048.
        int totalLength = (defaultWidth + defaultHeight + (segment << 1)) << 1;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, totalLength);
        valueAnimator.setDuration(3000L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // phase (0 top, 1 right, 2 bottom, 3 left, 4 wrap) and travelled belong to each
            // listener, so every animator keeps its own place on the border. travelled is the
            // distance used up by the edges already finished.
            final int cornerLength = 12;
            int phase;
            int travelled;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator valueAnimator2) {
                // The path is cleared every frame so it holds only the current 12-px segment. A
                // frame in phase 4 therefore draws nothing.
                path.reset();
                int animatedValue = ((Integer) valueAnimator2.getAnimatedValue()).intValue();
                if (this.phase == 0) {
                    path.moveTo(animatedValue - this.cornerLength, rect.top);
                    path.lineTo((animatedValue - this.cornerLength) + this.cornerLength, rect.top);
                    int width = defaultWidth;
                    // The phase switches after drawing, so the frame that crosses a corner still
                    // draws on the old edge. travelled grows by the edge length, not by the
                    // animated value, so any overshoot carries into the next edge. For 300 x 200
                    // the top edge ends at value 300.
                    if (animatedValue >= width) {
                        this.phase++;
                        this.travelled += width;
                    }
                } else if (this.phase == 1) {
                    path.moveTo(rect.right, animatedValue - this.travelled - this.cornerLength);
                    path.lineTo(rect.right, (animatedValue - this.travelled - this.cornerLength) + this.cornerLength);
                    // For 300 x 200 the right edge ends once value - 300 >= 200, that is at 500,
                    // and travelled becomes 500.
                    if (animatedValue - this.travelled >= defaultHeight) {
                        this.phase++;
                        this.travelled += defaultHeight;
                    }
                } else if (this.phase == 2) {
                    // The segment moves leftward, running from right - d + 12 to right - d, where
                    // d is the distance along this edge.
                    path.moveTo((rect.right + this.cornerLength) - (animatedValue - this.travelled), rect.bottom);
                    path.lineTo((rect.right + this.cornerLength) - ((animatedValue - this.travelled) + this.cornerLength), rect.bottom);
                    // The edge ends when d reaches rect.right, the view width. For 300 x 200 that
                    // happens at value 800, and travelled becomes 800.
                    if (rect.right - (animatedValue - this.travelled) <= 0) {
                        this.phase++;
                        this.travelled += defaultWidth;
                    }
                } else if (this.phase == 3) {
                    path.moveTo(rect.left, (rect.bottom + this.cornerLength) - (animatedValue - this.travelled));
                    path.lineTo(rect.left, (rect.bottom + this.cornerLength) - ((animatedValue - this.travelled) + this.cornerLength));
                    // Besides reaching the top, the value must equal totalLength, so the segment
                    // keeps climbing past the top until the last frame. For 300 x 200, at value
                    // 1048 it spans y -36 to -48, off screen. Only then does phase move to 4 and
                    // travelled reset.
                    if (rect.bottom - (animatedValue - this.travelled) <= 0 && animatedValue == totalLength) {
                        this.phase++;
                        this.travelled = 0;
                    }
                } else if (this.phase == 4) {
                    // This is reached on the first update after a restart. It starts the cycle
                    // again and leaves an empty path for that frame.
                    this.phase = 0;
                }
                BorderAnimation.this.invalidate();
            }
        });
        return valueAnimator;
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Cancelling fires the old listener's onAnimationCancel, whose flag stops onAnimationEnd
        // from restarting the old set.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        this.path1 = new Path();
        this.path2 = new Path();
        this.path3 = new Path();
        this.path4 = new Path();
        this.path5 = new Path();
        this.path6 = new Path();
        this.path7 = new Path();
        this.path8 = new Path();
        // All animators share this rectangle at the new size and use w and h as edge lengths, so
        // the trail is rebuilt to fit each size.
        Rect rect = new Rect(0, 0, w, h);
        ValueAnimator borderAnimator = createBorderAnimator(this.path1, w, h, rect);
        ValueAnimator borderAnimator2 = createBorderAnimator(this.path2, w, h, rect);
        ValueAnimator borderAnimator3 = createBorderAnimator(this.path3, w, h, rect);
        ValueAnimator borderAnimator4 = createBorderAnimator(this.path4, w, h, rect);
        ValueAnimator borderAnimator5 = createBorderAnimator(this.path5, w, h, rect);
        ValueAnimator borderAnimator6 = createBorderAnimator(this.path6, w, h, rect);
        ValueAnimator borderAnimator7 = createBorderAnimator(this.path7, w, h, rect);
        ValueAnimator borderAnimator8 = createBorderAnimator(this.path8, w, h, rect);
        AnimatorSet animatorSet = new AnimatorSet();
        // after(delay) starts each animator at its own offset, from 50 to 400 ms, so the segments
        // follow one another 50 ms apart. One pass of the set lasts 400 + 3000 = 3400 ms.
        animatorSet.play(borderAnimator).after(50L);
        animatorSet.play(borderAnimator2).after(100L);
        animatorSet.play(borderAnimator3).after(150L);
        animatorSet.play(borderAnimator4).after(200L);
        animatorSet.play(borderAnimator5).after(250L);
        animatorSet.play(borderAnimator6).after(300L);
        animatorSet.play(borderAnimator7).after(350L);
        animatorSet.play(borderAnimator8).after(400L);
        animatorSet.addListener(new Animator.AnimatorListener() {
            // onAnimationStart clears this flag, so a set that is started again after a cancel
            // loops once more.
            boolean canceled;

            // Restarts the whole set so the border trail keeps looping.
            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                if (!this.canceled) {
                    animator.start();
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animator) {
                this.canceled = true;
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
                this.canceled = false;
            }
        });
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a set that onDetachedFromWindow paused is resumed here.
        if (this.animatorSet != null && this.animatorSet.isPaused()) {
            this.animatorSet.resume();
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        if (this.animatorSet != null) {
            // Pausing keeps the set's progress, so onAttachedToWindow can resume it where it
            // stopped.
            this.animatorSet.pause();
        }
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All eight segments use the one paint, so they share colour and stroke width.
        canvas.drawPath(this.path1, this.paint);
        canvas.drawPath(this.path2, this.paint);
        canvas.drawPath(this.path3, this.paint);
        canvas.drawPath(this.path4, this.paint);
        canvas.drawPath(this.path5, this.paint);
        canvas.drawPath(this.path6, this.paint);
        canvas.drawPath(this.path7, this.paint);
        canvas.drawPath(this.path8, this.paint);
    }
}
