/*
 * Draws a pulsing ripple: equal circles stacked in the center of a RelativeLayout, each growing
 * and fading in a loop with staggered start times. Building the view from XML reads its look and
 * timing from styled attributes, then creates one RippleView per ripple and one AnimatorSet that
 * holds scale and alpha animators for all of them. startAnimation then shows the views and starts
 * the set once. RippleView draws its circle with the outer view's paint and stroke width.
 */
package com.solrotro.pfm.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.Iterator;

import com.solrotro.cepsubesi.R;

public class RippleAnimationBackground extends RelativeLayout {

    /**
     * The time in milliseconds between the start of one ripple and the next; it is the duration
     * divided by rippleCount.
     */
    private int animationDelay;
    public AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    public boolean animationStarted;
    private int color;
    private int duration;
    private float maxScale;
    private Paint paint;
    private int rippleCount;
    private ArrayList<RippleView> rippleViews;
    private float radius;
    private float strokeWidth;
    private int style;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * This constructor skips init, so animatorSet stays null and startAnimation does nothing for a
     * view built in code.
     */
    public RippleAnimationBackground(final Context context) {
        super(context);
        animationStarted = false;
        rippleViews = new ArrayList<RippleView>();
    }

    public RippleAnimationBackground(final Context context, final AttributeSet set) {
        super(context, set);
        animationStarted = false;
        rippleViews = new ArrayList<RippleView>();
        init(context, set);
    }

    public RippleAnimationBackground(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        animationStarted = false;
        rippleViews = new ArrayList<RippleView>();
        init(context, set);
    }
    
    /**
     * Returns early in the layout editor, where no animators or ripple views are made. Outside the
     * editor, attributes are required; missing values fall back to resource defaults, or to 3000
     * ms, 6 ripples, scale 6.0 and style 0.
     */
    private void init(final Context context, final AttributeSet set) {
        if (isInEditMode()) {
            return;
        }
        if (set == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.RippleAnimationBackground);
        this.color = obtainStyledAttributes.getColor(0, this.getResources().getColor(R.color.rippelColor));
        this.strokeWidth = obtainStyledAttributes.getDimension(5, this.getResources().getDimension(R.dimen.rippleStrokeWidth));
        this.radius = obtainStyledAttributes.getDimension(2, this.getResources().getDimension(R.dimen.rippleRadius));
        this.duration = obtainStyledAttributes.getInt(1, 3000);
        this.rippleCount = obtainStyledAttributes.getInt(3, 6);
        this.maxScale = obtainStyledAttributes.getFloat(4, 6.0f);
        this.style = obtainStyledAttributes.getInt(6, 0);
        obtainStyledAttributes.recycle();
        // rippleCount must not be zero, since it divides the duration. With the defaults, 3000 / 6
        // gives 500 ms, so ripples start at 0, 500, … 2500 ms and are spread evenly over one
        // cycle.
        this.animationDelay = this.duration / this.rippleCount;
        (this.paint = new Paint()).setAntiAlias(true);
        // Style 0 fills the circle and sets the stroke width to zero, so the stroke adds nothing
        // to the view size or to the drawn radius; any other style draws an outline.
        if (this.style == 0) {
            this.strokeWidth = 0.0f;
            this.paint.setStyle(Paint.Style.FILL);
        }
        else {
            this.paint.setStyle(Paint.Style.STROKE);
        }
        this.paint.setColor(this.color);
        // Each ripple view is a square whose side is twice the radius plus stroke. For example,
        // radius 20 and stroke 2 give 44 px, while fill style with radius 20 gives 40 px.
        final int n = (int)((this.radius + this.strokeWidth) * 2.0f);
        // Each ripple is centered in its parent
        (this.layoutParams = new RelativeLayout.LayoutParams(n, n)).addRule(13, -1);
        (this.animatorSet = new AnimatorSet()).setInterpolator(new AccelerateDecelerateInterpolator());
        this.animators = new ArrayList<Animator>();
        for (int i = 0; i < this.rippleCount; ++i) {
            final RippleView rippleView = new RippleView(this.getContext());
            this.addView(rippleView, this.layoutParams);
            this.rippleViews.add(rippleView);
            // Both axes scale from 2.9 up to maxScale while alpha goes from 1 to 0 over the same
            // duration, so each ripple grows and fades out together. Repeat count -1 is
            // ValueAnimator.INFINITE and mode 1 is RESTART, so every cycle jumps back to the
            // starting size.
            final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(rippleView, "ScaleX", new float[] { 2.9f, this.maxScale });
            ofFloat.setRepeatCount(-1);
            ofFloat.setRepeatMode(1);
            ofFloat.setStartDelay(this.animationDelay * i);
            ofFloat.setDuration(this.duration);
            this.animators.add(ofFloat);
            final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(rippleView, "ScaleY", new float[] { 2.9f, this.maxScale });
            ofFloat2.setRepeatCount(-1);
            ofFloat2.setRepeatMode(1);
            ofFloat2.setStartDelay(this.animationDelay * i);
            ofFloat2.setDuration(this.duration);
            this.animators.add(ofFloat2);
            final ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(rippleView, "Alpha", new float[] { 1.0f, 0.0f });
            ofFloat3.setRepeatCount(-1);
            ofFloat3.setRepeatMode(1);
            ofFloat3.setStartDelay(this.animationDelay * i);
            ofFloat3.setDuration(this.duration);
            this.animators.add(ofFloat3);
        }
        // playTogether starts all animators at once; the stagger comes only from their individual
        // start delays.
        this.animatorSet.playTogether(this.animators);
    }
    
    /**
     * Takes effect only once, and only after init has built the set. The ripple views stay
     * invisible until this point, so they do not appear before animating.
     */
    public final void startAnimation() {
        if (!this.animationStarted && this.animatorSet != null) {
            final Iterator<RippleView> iterator = this.rippleViews.iterator();
            while (iterator.hasNext()) {
                iterator.next().setVisibility(View.VISIBLE);
            }
            this.animatorSet.start();
            this.animationStarted = true;
        }
    }
    
    final class RippleView extends View
    {
        final RippleAnimationBackground outer;
        
        public RippleView(final Context context) {
            super(context);
            this.outer = RippleAnimationBackground.this;
            this.setVisibility(View.INVISIBLE);
        }
        
        @Override
        protected final void onDraw(final Canvas canvas) {
            // The radius is half the shorter side minus the stroke width, which keeps an outline
            // inside the view. For example, a 44 px view with stroke 2 draws at center (22, 22)
            // with radius 20.
            final int n = Math.min(this.getWidth(), this.getHeight()) / 2;
            canvas.drawCircle(n, n, n - this.outer.strokeWidth, this.outer.paint);
        }
    }
}
