/*
 * A ConstraintLayout that pairs a hint TextView with a content view, both found by ids read from
 * XML attributes. It adds a spacer sized for the collapsed hint and anchors the content view below
 * it. When the layout is activated, or the evaluator reports non-empty content, the hint scales
 * down to collapsedTextSize, moves to its collapsed position and the content fades in; otherwise
 * the hint is restored over the content, which is hidden. Drawable-state changes, invalidate calls
 * and global layouts feed updateHintState or animateHint. The child views are resolved only in a
 * posted setupViews, so until it runs those paths do nothing.
 */
package com.solrotro.android.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.solrotro.cepsubesi.R
import app.core.ContentEvaluator
import app.core.HintListener

class HintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private fun hasEllipsis(tv: TextView): Boolean {
            // With zero lines this returns false without reading the layout; otherwise only the
            // last line's ellipsis count is checked.
            return tv.lineCount > 0 && tv.layout.getEllipsisCount(tv.lineCount - 1) > 0
        }
    }

    private val hintViewId: Int
    private val contentViewId: Int

    private var hintView: TextView? = null
    private var contentView: View? = null

    private val collapsedTextSize: Int
    private val collapsedTextMarginTop: Int
    private val collapsedTextMarginBottom: Int

    private val spacerView: View

    private val shortAnimTime: Long
    private val alphaDuration: Long
    private var currentAnimator: Animator? = null

    /**
     * True means the hint is in its collapsed state (scaled down and raised) and the content is
     * fully opaque; false means the hint sits at full size and the content is transparent.
     */
    private var isHintHidden = false

    /**
     * Hint width captured at its first layout; used only when the hint was ellipsized with
     * WRAP_CONTENT width.
     */
    private var savedWidth: Int? = null
    private var isEllipsized = false
    private var alphaAnimator: ViewPropertyAnimator? = null
    /**
     * Last applied offset; the global layout listener compares a fresh value against it to detect
     * that the hint has moved.
     */
    private var hintOffset: Float = 0f
    private var isHintEnabled = true
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener


    var hintListener: HintListener? = null

    /**
     * By default content counts as empty only when it is a TextView with zero-length text, so a
     * non-TextView content view always collapses the hint.
     */
    var contentEvaluator = object : ContentEvaluator {
        override fun isContentEmpty(): Boolean {
            val content = this@HintLayout.contentView
            return content != null && content is TextView && content.getText().length == 0;
        }
    }


    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HintLayout)
        hintViewId = ta.getResourceId(R.styleable.HintLayout_textViewHint, 0)
        contentViewId = ta.getResourceId(R.styleable.HintLayout_viewContent, 0)
        collapsedTextSize = ta.getDimensionPixelSize(R.styleable.HintLayout_collapsedTextSize, 0)
        collapsedTextMarginTop = ta.getDimensionPixelSize(R.styleable.HintLayout_collapsedTextMarginTop, 0)
        collapsedTextMarginBottom = ta.getDimensionPixelSize(R.styleable.HintLayout_collapsedTextMarginBottom, 0)
        ta.recycle()

        shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // Fades take half the platform short duration, e.g. 200 ms gives 100 ms.
        alphaDuration = shortAnimTime / 2

        // Spacer at the top that reserves room for the collapsed hint; the content view is placed below it.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        lp.topToTop = LayoutParams.PARENT_ID
        // Room for the collapsed hint, e.g. margins of 8 and 4 px with a 12 px size give a 24 px
        // spacer.
        lp.height = collapsedTextMarginTop + collapsedTextSize + collapsedTextMarginBottom;
        spacerView = View(context)
        spacerView.id = View.generateViewId()
        addView(spacerView, 0, lp)

        // Merging child states means focus or press on the content triggers drawableStateChanged
        // here, which re-evaluates the hint.
        setAddStatesFromChildren(true)

        // Deferred because children inflated from XML are not yet added while the constructor
        // runs.
        post {
            setupViews()
        }

        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // After any layout pass, if the hint's position changed, the current state is
            // re-applied instantly at full progress.
            if (hintOffset != computeHintOffset()) {
                animateHint(false)
            }
        }
    }

    fun setHintEnabled(enabled: Boolean) {
        isHintEnabled = enabled

        // Posted so it runs after the setupViews posted from init; GONE removes the spacer so the
        // content moves to the top, while INVISIBLE keeps the hint's space.
        post {
            if (isHintEnabled) {
                this@HintLayout.spacerView.visibility = View.VISIBLE
                hintView?.visibility = View.VISIBLE
            } else {
                this@HintLayout.spacerView.visibility = View.GONE
                hintView?.visibility = View.INVISIBLE
            }

            updateHintState()
            // Content is fully visible when the hint is collapsed or disabled, and transparent
            // while the hint covers it.
            if (isHintHidden || !isHintEnabled) {
                setContentAlpha(1f, false)
            } else {
                setContentAlpha(0f, false)
            }
        }

    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // A top-left pivot keeps the scaled hint anchored to its left and top edges.
        if (child.id == hintViewId) {
            child.pivotX = 0f
            child.pivotY = 0f
        } else if (child.id == contentViewId) {
            // Children added to this layout carry ConstraintLayout params, so the cast holds; the
            // content is pinned under the spacer.
            val lp = child.layoutParams as LayoutParams
            lp.topToBottom = spacerView.id
            child.layoutParams = lp
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateHintState()
    }

    override fun invalidate() {
        // Every redraw request re-evaluates the hint state, which is how text changes in the
        // content reach it.
        super.invalidate()
        updateHintState()
    }

    // Vertical distance between the hint's current text position and its collapsed position.
    private fun computeHintOffset(): Float {
        return hintView?.run {
            val padding: Int = this@HintLayout.paddingTop
            val marginTop: Int = collapsedTextMarginTop
            // lineHeight minus textSize is the leading above the glyphs. Example: paddingTop 0,
            // marginTop 8, top 40, lineHeight 20, textSize 16 give 8 - 44 = -36, a 36 px move up.
            padding + marginTop - (top + (lineHeight - textSize))
        } ?: 0f
    }

    private fun applyAnimationProgress(fraction: Float) {
        // Callers reach this only from inside hintView?.run, so the hint is non-null here.
        val hintView = this.hintView!!

        this.hintOffset = computeHintOffset();

        // Example: collapsed 12 and text 16 give ratio 0.75; hiding at fraction 0.5 gives delta
        // 0.125 and scale 0.875, reaching 0.75 at fraction 1.
        val collapsedToExpandedRatio: Float = collapsedTextSize / hintView.getTextSize()
        val scaleDelta: Float = (1f - collapsedToExpandedRatio) * fraction
        val scaleRatio = if (isHintHidden) 1f - scaleDelta else collapsedToExpandedRatio + scaleDelta

        // Hiding moves the hint from 0 to hintOffset; showing moves it from hintOffset back to 0.
        val translationYValue: Float = if (isHintHidden) hintOffset * fraction else hintOffset * (1f - fraction)

        // An ellipsized hint is widened so the scaled text has room: width = saved × (2 − scale),
        // e.g. 200 px at scale 0.75 becomes 250 px.
        if (this.isEllipsized && savedWidth != null) {
            val savedWidth = this.savedWidth!!.toFloat()
            val scaledWidth = savedWidth - (savedWidth * scaleRatio)
            val widthIncrease = savedWidth + scaledWidth

            val labelLayoutParams: ViewGroup.LayoutParams = hintView.layoutParams
            labelLayoutParams.width = widthIncrease.toInt()
            hintView.setLayoutParams(labelLayoutParams)
        }


        hintView.scaleX = scaleRatio
        hintView.scaleY = scaleRatio
        hintView.translationY = translationYValue
    }

    private fun setContentAlpha(alpha: Float, animate: Boolean) {
        if (animate) {
            // Cancelling the previous fade lets the new target alpha win.
            alphaAnimator?.cancel()
            alphaAnimator = contentView?.animate()
                    ?.setDuration(alphaDuration)
                    ?.alpha(alpha)
        } else {
            contentView?.alpha = alpha
        }
    }

    private fun animateHint(animate: Boolean) {
        hintView?.run {
            if (isHintEnabled) {

                // Only a started animator is cancelled before the new transition is queued.
                currentAnimator?.let {
                    if (it.isStarted) {
                        it.cancel()
                    }
                }

                this@HintLayout.post {
                    if (!animate) {
                        // Progress 1 is the end state, so a non-animated change jumps straight to
                        // it.
                        applyAnimationProgress(1f);
                        if (isHintHidden) {
                            setContentAlpha(1f, false)
                        }
                        notifyHintListener();
                    } else {
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = shortAnimTime
                            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(animator: ValueAnimator) {
                                    applyAnimationProgress(animator.animatedValue as Float)
                                }
                            })
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {
                                    currentAnimator = this@apply;
                                    // When the hint returns, the content fades out at the start;
                                    // when it collapses, it fades in at the end.
                                    if (!isHintHidden) {
                                        setContentAlpha(0f, true)
                                    }
                                }

                                override fun onAnimationRepeat(animator: Animator) {
                                }

                                override fun onAnimationEnd(animator: Animator) {
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                }
                            })
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {
                                }

                                override fun onAnimationRepeat(animator: Animator) {
                                }

                                // Listeners are told of the new state only when the animation
                                // ends, not when it is cancelled.
                                override fun onAnimationEnd(animator: Animator) {
                                    currentAnimator = null
                                    if (isHintHidden) {
                                        setContentAlpha(1f, true)
                                    }
                                    notifyHintListener();
                                }

                                override fun onAnimationCancel(animator: Animator) {
                                }
                            })
                            currentAnimator = this
                            start()
                        }
                    }
                }
            }
        }
    }

    private fun updateHintState() {
        if (contentView != null) {
            // Activated or non-empty content hides the hint. Motion is animated only when content
            // is empty, e.g. focusing an empty field animates, while text set programmatically
            // jumps.
            val shouldHideHint = isActivated || contentEvaluator.isContentEmpty().not()
            val animate = contentEvaluator.isContentEmpty()
            // Acting only on a change keeps frequent invalidate calls from restarting the
            // transition.
            if (shouldHideHint != isHintHidden) {
                isHintHidden = shouldHideHint
                animateHint(animate)
            }
        }
    }

    private fun notifyHintListener() {
        if (isHintHidden) {
            hintListener?.onHintHidden()
        } else {
            hintListener?.onHintShown()
        }
    }

    private fun setupViews() {
        hintView = findViewById(hintViewId)
        hintView?.run {
            // If the hint is laid out with no pending request, its width and ellipsis can be read
            // now; otherwise they are read at its next layout.
            val labelAlreadyLaidOut = ViewCompat.isLaidOut(this) && !this.isLayoutRequested
            if (labelAlreadyLaidOut) {
                if (HintLayout.hasEllipsis(this) && this.layoutParams.width == LayoutParams.WRAP_CONTENT) {
                    this@HintLayout.isEllipsized = true
                }
                savedWidth = this.width;
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // One-shot listener: it removes itself so only the first layout is
                        // measured.
                        v.removeOnLayoutChangeListener(this)
                        if (HintLayout.hasEllipsis(v as TextView) && v.getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
                            this@HintLayout.isEllipsized = true
                        }
                        savedWidth = hintView!!.width
                    }
                })
            }
        }

        contentView = findViewById(contentViewId)

        // Sets the starting content alpha to match the hint state before any transition.
        if (isHintHidden || !isHintEnabled) {
            setContentAlpha(1f, false)
        } else {
            setContentAlpha(0f, false)
        }
    }

}
