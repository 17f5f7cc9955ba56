/*
 * Draws several stacked sine waves across the full width, each tapered to the baseline at both
 * edges, and animates them by advancing a shared phase every frame. Init reads the wave settings
 * from XML attributes and sets the common Paint colour and style. For each wave, onDraw picks a
 * stroke width and alpha, samples points into the reused Path and draws it. onDraw ends with
 * invalidate, so drawing repeats and picks up each setAmplitude value on the following frame.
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
import kotlin.math.pow
import kotlin.math.sin
import com.solrotro.cepsubesi.R

class UgiSpeechWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var phase = 0f

    private val defaultWaveCount = 3
    private val defaultFrequency = 2f
    private val defaultAmplitude = 0.15f
    private val defaultPhaseShift = -0.05f
    private val defaultDensity = 5f
    private val defaultPrimaryLineWidth = 3f
    private val defaultSecondaryLineWidth = 1f
    private val defaultBackgroundColor = Color.WHITE
    private val defaultWaveColor = Color.BLACK
    private val defaultXAxisMultiplier = 0.5f

    private val paint = Paint()
    private val path = Path()
    private val animating = AtomicBoolean(true)

    private var waveCount = 0
    private var frequency = 0f
    private var amplitude = 0f
    private var phaseShift = 0f
    private var density = 0f
    private var primaryLineWidth = 0f
    private var secondaryLineWidth = 0f
    private var backgroundColor = 0
    private var waveColor = 0
    private var xAxisMultiplier = 0f

    init {
        attrs?.let { a ->
            val attrArray: TypedArray = context.obtainStyledAttributes(a, R.styleable.UgiSpeechWaveView)
            with(attrArray) {
                if (this != null) {
                    waveCount =
                        getInt(R.styleable.UgiSpeechWaveView_waveNumberOfWaves, defaultWaveCount)
                    frequency =
                        getFloat(R.styleable.UgiSpeechWaveView_waveFrequency, defaultFrequency)
                    amplitude =
                        getFloat(R.styleable.UgiSpeechWaveView_waveAmplitude, defaultAmplitude)
                    phaseShift =
                        getFloat(R.styleable.UgiSpeechWaveView_wavePhaseShift, defaultPhaseShift)
                    density = getFloat(R.styleable.UgiSpeechWaveView_waveDensity, defaultDensity)
                    primaryLineWidth = getFloat(
                        R.styleable.UgiSpeechWaveView_wavePrimaryLineWidth,
                        defaultPrimaryLineWidth
                    )
                    secondaryLineWidth = getFloat(
                        R.styleable.UgiSpeechWaveView_waveSecondaryLineWidth,
                        defaultSecondaryLineWidth
                    )
                    backgroundColor = getColor(
                        R.styleable.UgiSpeechWaveView_waveBackgroundColor,
                        defaultBackgroundColor
                    )
                    waveColor = getColor(R.styleable.UgiSpeechWaveView_waveColor, defaultWaveColor)
                    xAxisMultiplier = getFloat(
                        R.styleable.UgiSpeechWaveView_waveXAxisPositionMultiplier,
                        defaultXAxisMultiplier
                    )
                    // The position multiplier is clamped to 0..1, so the baseline always stays
                    // within the view's height.
                    if (xAxisMultiplier < 0f) {
                        xAxisMultiplier = 0f
                    } else if (xAxisMultiplier > 1f) {
                        xAxisMultiplier = 1f
                    }
                } else {
                    waveCount = defaultWaveCount
                    frequency = defaultFrequency
                    amplitude = defaultAmplitude
                    phaseShift = defaultPhaseShift
                    density = defaultDensity
                    primaryLineWidth = defaultPrimaryLineWidth
                    secondaryLineWidth = defaultSecondaryLineWidth
                    backgroundColor = defaultBackgroundColor
                    waveColor = defaultWaveColor
                    xAxisMultiplier = defaultXAxisMultiplier
                }
            }
            paint.color = waveColor
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            attrArray.recycle()
        }
    }

    /**
     * Only stores the value. Amplitude scales each wave twice in onDraw, so wave height grows with
     * its square.
     */
    fun setAmplitude(amplitude: Float) {
        this.amplitude = amplitude
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)

        // This is the y coordinate of the baseline, the height times the multiplier; 0.5 puts it
        // at the vertical middle.
        val originXPoint = height.toFloat() * xAxisMultiplier
        val halfWidth = width.toFloat() / 2f

        for (i in 0 until waveCount) {

            with(paint) {
                strokeWidth = if (i == 0) primaryLineWidth else secondaryLineWidth
            }

            val relativeStep = i.toFloat().div(waveCount)

            // widthScalar falls linearly with the wave index. With three waves it is 1.0, 0.5 and
            // 0.0, so the last wave is flat.
            var widthScalar = 1.5f * (1f - relativeStep) - 0.5f

            widthScalar *= amplitude

            path.reset()

            // Each point's y is the baseline plus envelope × amplitude × widthScalar × sine. The
            // sine completes frequency full periods across the width, and the phase is multiplied
            // by i + 1 so later waves drift faster. With amplitude 20, the first wave peaks 400
            // pixels from the baseline at the centre.
            var x = 0f

            // Looping while x < width + density makes the last sample reach the right edge. Width
            // 100 and density 5 give 21 points, from 0 to 100.
            while (x < width + density) {

                // parabolic envelope pins the wave to the center line at both edges
                val y = ((1.0 - ((1f / halfWidth).toDouble() * (x - halfWidth)).pow(2)).toFloat() *
                    amplitude * widthScalar * sin(
                        2 * Math.PI * (x / width) * frequency + phase * (i + 1)
                    ) + originXPoint).toFloat()

                if (x == 0f) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
                x += density
            }

            // Alpha is 255 divided by the wave's position, giving 255, 127 and 85 for the first
            // three waves.
            paint.alpha = if (i == 0) 255 else 255 / (i + 1)

            canvas.drawPath(path, paint)
        }

        // Phase changes once per frame, after all the waves are drawn. The default shift of -0.05
        // makes it decrease, which moves the crests toward larger x.
        if (animating.get()) {
            phase += phaseShift
        }

        invalidate()
    }
}
