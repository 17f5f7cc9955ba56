/*
 * MaskView dims the activity's content area with a translucent overlay and cuts a clear hole over
 * one chosen view, so that view stays undimmed. mask() sets up the overlay: it tints the target's
 * background when the target is a ViewGroup, adds a layout listener so the hole follows the
 * target, and attaches the overlay to the content root. Each invalidate re-reads the target's
 * global rectangle. onDraw then paints the overlay and clears that rectangle, shifted into local
 * coordinates. Touches inside the rectangle go to the content root's first child. A click
 * elsewhere removes the tint, the listener and the overlay, and isMasked keeps applyMask and
 * removeMask from running twice in a row.
 */
package com.solrotro.android.widget

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A helper class that masks/unmasks a given View
 */
class MaskView : View {
    companion object {
        /**
         * Alpha 127 of 255 makes black about half opaque.
         */
        private val defaultMaskColor = Color.argb(127, 0, 0, 0)


        /**
         * The target's context must be an Activity, or the cast throws ClassCastException;
         * focusedView and rootView are lateinit and must be set before applyMask or invalidate
         * reads them.
         */
        @JvmStatic
        fun mask(viewToMask: View, maskColor: Int): MaskView {
            val activity = viewToMask.context as Activity
            val rootView = activity.findViewById<ViewGroup>(android.R.id.content)

            val maskView = MaskView(activity)

            maskView.focusedView = viewToMask
            maskView.rootView = rootView
            maskView.maskColor = maskColor
            // The tint on the target and the full-screen overlay share one colour but are separate
            // drawables, so each keeps its own bounds.
            maskView.maskDrawable.color = maskColor
            maskView.overlayDrawable.color = maskColor

            // The tint is applied before the overlay is attached, so both appear in the same
            // frame.
            maskView.applyMask()
            // Keep the see-through area in sync with the masked view's position
            maskView.focusedView.addOnLayoutChangeListener(maskView.layoutListener)
            // No layout params are passed, so the container's defaults set the overlay's size, and
            // onSizeChanged stretches the overlay drawable to fit.
            maskView.rootView.addView(maskView)

            return maskView
        }
    }


    /**
     * True while maskDrawable is installed on the target's background.
     */
    private var isMasked = false
    /**
     * Left and top stay 0, and only right and bottom are set, in onSizeChanged.
     */
    private val backgroundBounds = Rect()
    /**
     * Target's rectangle in global coordinates, refreshed by invalidate and read by onDraw and
     * dispatchTouchEvent.
     */
    private val focusedRect = Rect()
    private val visibleRect = Rect()

    /**
     * Overlay's own top-left in the same global coordinates, used to shift focusedRect into local
     * space.
     */
    private val origin = Point()

    private var maskColor = defaultMaskColor
    private val maskDrawable = ColorDrawable(maskColor)
    private val overlayDrawable = ColorDrawable(maskColor)

    /**
     * Any relayout of the target redraws the overlay, and invalidate refreshes focusedRect on the
     * way.
     */
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        invalidate()
    }

    /**
     * CLEAR sets the covered pixels to transparent and ignores the paint colour; the paint is
     * created on first draw.
     */
    private val clearPaint by lazy {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = Color.BLACK
        p.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        return@lazy p
    }

    // Masked view
    private lateinit var focusedView: View

    // Root view on which MaskView is drawn
    private lateinit var rootView: ViewGroup

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A software layer gives this view its own bitmap, so CLEAR erases pixels there and the
        // content underneath shows through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        setWillNotDraw(false)

        setOnClickListener {
            // Dismiss the mask and detach the overlay
            removeMask()

            // The parent check stops a second click from detaching an overlay that is already
            // removed.
            if (parent != null) {
                focusedView.removeOnLayoutChangeListener(layoutListener)
                rootView.removeView(this)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A disabled overlay draws nothing, so the screen shows undimmed.
        if (!isEnabled) {
            return
        }

        // Draw masking view
        getGlobalVisibleRect(visibleRect)

        // Example: with the overlay's global visible rect at (0, 80, ...), origin becomes (0, 80).
        origin.set(visibleRect.left, visibleRect.top)

        overlayDrawable.draw(canvas)

        // Clear area underneath focused view to see through
        val viewLocation = Rect(focusedRect)
        // Example: focusedRect (100, 300, 400, 500) shifted by (0, 80) gives (100, 220, 400, 420)
        // in canvas space; the copy keeps focusedRect global.
        viewLocation.offset(-origin.x, -origin.y)

        canvas.drawRect(viewLocation, clearPaint)
    }

    /**
     * Returning true tells View this view applies alpha itself, through both drawables.
     */
    override fun onSetAlpha(alpha: Int): Boolean {
        maskDrawable.alpha = alpha
        overlayDrawable.alpha = alpha

        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Apply mask for the whole background
        backgroundBounds.right = w
        backgroundBounds.bottom = h

        // The overlay covers (0, 0, w, h), the whole view.
        overlayDrawable.bounds = backgroundBounds
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Forward events on masked view to masked view itself
        val activityRootView = (context as Activity).findViewById<ViewGroup>(android.R.id.content)

        // Raw coordinates are screen-relative and are compared directly with focusedRect.
        val touchX = event.rawX
        val touchY = event.rawY

        // All four edges are inclusive.
        val insideMaskedRegion = focusedRect.top <= touchY && focusedRect.bottom >= touchY &&
                                 focusedRect.left <= touchX && focusedRect.right >= touchX

        // Child 0 of the content root is the first view added there, not this overlay, which
        // mask() adds later; the event is reported as consumed whatever that child returns.
        return if (insideMaskedRegion) {
            // Route events to focused view
            activityRootView.getChildAt(0).dispatchTouchEvent(event)
            true
        } else if (isEnabled) {
            // This overlay view catches events but does not forward to any other view
            super.dispatchTouchEvent(event)
        } else {
            // This view is in disabled state, do not catch any calls with false
            false
        }

    }

    /**
     * focusedRect is refreshed after the redraw is scheduled, which is before onDraw runs.
     */
    override fun invalidate() {
        super.invalidate()

        focusedView.getGlobalVisibleRect(focusedRect)
    }

    /**
     * Enabling restores the tint and disabling removes it; onDraw and dispatchTouchEvent also
     * check isEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (enabled) {
            applyMask()
        } else {
            removeMask()
        }
    }

    private fun applyMask() {
        if (isMasked) {
            return
        }

        // Only ViewGroups get the tint, yet isMasked is set either way, so removeMask still runs
        // later.
        if (focusedView is ViewGroup) {
            val currentBackground = focusedView.background

            val newBackground: Drawable = if (currentBackground == null) {
                maskDrawable
            } else {
                // The existing background stays at layer 0 with maskDrawable on top at layer 1,
                // the layout that removeMask looks for.
                LayerDrawable(arrayOf(currentBackground, maskDrawable))
            }

            focusedView.background = newBackground
        }

        isMasked = true
    }

    private fun removeMask() {
        if (!isMasked) {
            return
        }

        val currentDrawable = focusedView.background

        // If layer 1 is maskDrawable, layer 0 (the original background) is restored. maskDrawable
        // alone leaves no background, and any other background is kept.
        val newBackground = if (currentDrawable != maskDrawable && currentDrawable is LayerDrawable) {
            if (currentDrawable.getDrawable(1) == maskDrawable) {
                currentDrawable.getDrawable(0)
            } else {
                currentDrawable
            }
        } else {
            if (currentDrawable == maskDrawable) null else currentDrawable
        }

        focusedView.background = newBackground

        isMasked = false
    }

}
