/*
 * Draws a row of vertical bars centred on the view's horizontal midline, with heights following
 * the last value passed to setAmplitude. Init reads the styling from XML attributes once and sets
 * up the shared Paint. onDraw then places the row according to the chosen LineLocation, builds
 * each bar in the reused Path and draws it with fading alpha. onDraw ends by calling invalidate,
 * so the view redraws continuously and shows each new amplitude on the next frame.
 */
package com.solrotro.android.widget.ugi

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import com.solrotro.cepsubesi.R

class UgiSpeechLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var originX: Float = 0f
    private var centerY: Float = 0f

    private val defaultWaveCount = 5
    private val defaultPadding = 30f
    private val defaultLineWidth = 5f
    private val defaultBackgroundColor = Color.WHITE
    private val defaultLineColor = Color.BLACK
    private val defaultLocationIndex = 1

    private var amplitude = 3f
    private var spacing = 20f

    private val paint = Paint()
    private val path = Path()
    private val animating = AtomicBoolean(true)

    private var location = LineLocation.MID
    private var waveCount = 0
    private var padding = 0f
    private var lineWidth = 0f
    private var backgroundColor = 0
    private var lineColor = 0

    init {
        attrs?.let { a ->
            val attrArray: TypedArray = context.obtainStyledAttributes(a, R.styleable.UgiSpeechLineView)
            with(attrArray) {
                if (this != null) {
                    waveCount = getInt(R.styleable.UgiSpeechLineView_lineNumberOfWaves, defaultWaveCount)
                    padding = getFloat(R.styleable.UgiSpeechLineView_linePadding, defaultPadding)
                    lineWidth = getFloat(R.styleable.UgiSpeechLineView_lineWidth, defaultLineWidth)
                    backgroundColor = getColor(R.styleable.UgiSpeechLineView_lineBackgroundColor, defaultBackgroundColor)
                    lineColor = getColor(R.styleable.UgiSpeechLineView_lineColor, defaultLineColor)
                    // The integer attribute is used directly as an index into
                    // LineLocation.values(), and index 1 is used when the attribute is absent.
                    location = LineLocation.values()[getInt(
                        R.styleable.UgiSpeechLineView_lineLocation,
                        defaultLocationIndex
                    )]
                } else {
                    waveCount = defaultWaveCount
                    padding = defaultPadding
                    lineWidth = defaultLineWidth
                    backgroundColor = defaultBackgroundColor
                    lineColor = defaultLineColor
                    location = LineLocation.values()[defaultLocationIndex]
                }
            }
            paint.color = lineColor
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.strokeWidth = lineWidth
            paint.strokeJoin = Paint.Join.ROUND
            paint.strokeCap = Paint.Cap.ROUND
            paint.isAntiAlias = true
            paint.isDither = true
            attrArray.recycle()
        }
    }

    /**
     * Only stores the value, and the continuous redraw in onDraw uses it on the next frame.
     */
    fun setAmplitude(amplitude: Float) {
        this.amplitude = amplitude
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)

        when (location) {
            LineLocation.LEFT -> {
                originX = padding
            }
            LineLocation.MID -> {
                originX = width / 2f
            }
            LineLocation.RIGHT -> {
                // The sign is flipped only while spacing is positive, so later frames keep it
                // negative instead of switching it back.
                originX = width - padding
                // bars grow towards the left when anchored on the right edge
                spacing = if (spacing > 0) spacing * -1 else spacing
            }
            else -> {
            }
        }

        centerY = height / 2f

        // Bars are numbered from 1, so bar i sits at originX + spacing * i. With spacing 20 and
        // MID on a 400-pixel-wide view, they land at x = 220, 240, 260 and so on.
        for (i in 1..waveCount) {
            // Alpha drops by 40 per bar after the first, so five bars get 255, 215, 175, 135 and
            // 95.
            paint.alpha = if (i == 1) 255 else 255 - ((i - 1) * 40)
            path.reset()
            path.moveTo(originX + spacing * i, centerY)

            // When amplitude is exactly zero, each bar still reaches 2 pixels above and below
            // centerY, which leaves a short visible stroke instead of a zero-length one.
            val centerAxisAmplitudeOffset = if (amplitude == 0f) 2f else 0f

            if (i < 4) {

                // rem(15) wraps the amplitude, so 17 behaves like 2. With amplitude 5, bars 1 to 3
                // get half-heights of 5, 20 and 15, because even-numbered bars are doubled.
                val drawAmplitude = amplitude.rem(15).times(i)

                // Each bar is made of two strokes from centerY, one downward and one upward, so it
                // stays symmetric about the midline.
                if (i % 2 == 0) {
                    path.lineTo(originX + spacing * i, centerY + centerAxisAmplitudeOffset + drawAmplitude * 2)
                    path.moveTo(originX + spacing * i, centerY)
                    path.lineTo(originX + spacing * i, centerY - centerAxisAmplitudeOffset - drawAmplitude * 2)
                } else {
                    path.lineTo(originX + spacing * i, centerY + centerAxisAmplitudeOffset + drawAmplitude)
                    path.moveTo(originX + spacing * i, centerY)
                    path.lineTo(originX + spacing * i, centerY - centerAxisAmplitudeOffset - drawAmplitude)
                }
            } else {
                // From the fourth bar on, the scale is the number of bars still to the right. With
                // waveCount 5, bar 4 uses 1, doubled because 4 is even.
                val difference = waveCount - i

                // The last bar has a difference of 0, so its path holds only the moveTo and
                // nothing is drawn for it.
                if (difference > 0) {
                    val drawAmplitude = amplitude.rem(15).times(difference)

                    if (i % 2 == 0) {
                        path.lineTo(originX + spacing * i, centerY + centerAxisAmplitudeOffset + drawAmplitude * 2)
                        path.moveTo(originX + spacing * i, centerY)
                        path.lineTo(originX + spacing * i, centerY - centerAxisAmplitudeOffset - drawAmplitude * 2)
                    } else {
                        path.lineTo(originX + spacing * i, centerY + centerAxisAmplitudeOffset + drawAmplitude)
                        path.moveTo(originX + spacing * i, centerY)
                        path.lineTo(originX + spacing * i, centerY - centerAxisAmplitudeOffset - drawAmplitude)
                    }
                }
            }

            canvas.drawPath(path, paint)
        }

        invalidate()
    }
}
