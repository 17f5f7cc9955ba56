/*
 * Animates particle systems on a canvas: each onDraw takes the time since the previous frame,
 * advances every system's emitter and particles by it, draws visible particles, and prunes spent
 * particles and finished systems. Drawing keeps itself going through invalidate while any system
 * remains, and resets the frame clock once the list empties so a later start does not measure the
 * idle gap.
 */
package com.solrotro.widget.konfetti

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.solrotro.widget.konfetti.models.Shape
import o.ParticleListener
import o.RenderSystemHolder
import o.Vector2

class KonfettiView : View {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var listener: ParticleListener? = null

    /**
     * init as modifiable list.
     */
    val particleSystems: MutableList<RenderSystemHolder> = ArrayList()
    /**
     * Kept across frames; its stored timestamp is what makes each deltaTime the gap between
     * consecutive onDraw calls.
     */
    private val frameClock = FrameClock()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        frameClock.begin()
        // Measured once per frame; reading it again would reset the clock
        val deltaTime = frameClock.deltaTime
        // Both loops run backwards so removeAt on the current index leaves the lower, not yet
        // visited indices in place.
        for (lIndex in particleSystems.size - 1 downTo 0) {
            particleSystems[lIndex].apply {
                val system = renderSystem
                system.emitter.update(deltaTime)

                for (jIndex in system.particles.size - 1 downTo 0) {
                    system.particles[jIndex].apply p@{
                        // Gravity divided by mass is added to the stored acceleration, which feeds
                        // velocity; the per-frame displacement is velocity times speed times
                        // deltaTime.
                        this.acceleration.add(Vector2(
                            system.gravity.x / this.mass,
                            system.gravity.y / this.mass
                        ))
                        this.velocity.add(this.acceleration)
                        val calculatedVelocity = Vector2(
                            this.velocity.x * (this.speed * deltaTime),
                            this.velocity.y * (this.speed * deltaTime)
                        )
                        this.location.add(calculatedVelocity)

                        this.timeLeft.let {
                            // timeLeft counts down in milliseconds; once it reaches zero the
                            // particle either loses 5 * speed * deltaTime alpha per frame, clamped
                            // at 0, or vanishes at once.
                            if (it <= 0) {
                                if (this.fadeOut) {
                                    if (this.alpha - (5 * this.speed * deltaTime) < 0) {
                                        this.alpha = 0
                                    } else {
                                        this.alpha =
                                            this.alpha - (5 * this.speed * deltaTime).toInt()
                                    }
                                } else {
                                    this.alpha = 0
                                }
                            } else {
                                this.timeLeft = it - (deltaTime * 1000).toLong()
                            }
                        }

                        // One angle step drives both spin and flip: rotation wraps to 0 at 360,
                        // and flipPhase shrinks until negative, then restarts at size.
                        val lightness = (this.flipSpeed * deltaTime * this.speed)
                        this.rotation += lightness
                        if (this.rotation >= 360) this.rotation = 0f

                        this.flipPhase -= lightness
                        if (this.flipPhase < 0) this.flipPhase = this.size.toFloat()

                        // A particle below the bottom edge has its timer zeroed so it fades or
                        // disappears; one wholly past another edge is still updated but not drawn.
                        if (this@p.location.y > canvas.height) {
                            this@p.timeLeft = 0
                        } else if (
                            !(this@p.location.x > canvas.width
                                    || this@p.location.x + this@p.size < 0
                                    || this@p.location.y + this@p.size < 0)
                        ) {

                            // flipPhase sets the drawn width: with size 10 and flipPhase 3, left
                            // is x + 7 and right x + 3, swapped into a 4-wide box that narrows and
                            // widens as the phase moves.
                            var left = this@p.location.x + (this@p.size - this@p.flipPhase)
                            var right = this@p.location.x + this@p.flipPhase
                            if (left > right) left = right.also { right = left }

                            this@p.paint.alpha = this@p.alpha
                            this@p.bounds[left, this@p.location.y, right] = this@p.location.y + this@p.size
                            canvas.save()
                            canvas.rotate(
                                this@p.rotation,
                                this@p.bounds.centerX(),
                                this@p.bounds.centerY()
                            )
                            when (this@p.shape) {
                                Shape.CIRCLE -> {
                                    canvas.drawOval(this@p.bounds, this@p.paint)
                                }
                                Shape.RECT -> {
                                    canvas.drawRect(this@p.bounds, this@p.paint)
                                }
                            }
                            canvas.restore()
                        }

                        if (this@p.alpha <= 0) {
                            system.particles.removeAt(jIndex)
                        }
                    }
                }

                // A system is removed only once its emitter is finished and no particles remain,
                // so particles already emitted finish fading first.
                if (system.emitter.isFinished && system.particles.size == 0) {
                    particleSystems.removeAt(lIndex)
                }
            }
        }

        if (particleSystems.size == 0) {
            frameClock.reset()
        } else {
            invalidate()
        }
    }

    /**
     * A lastFrameTimeNanos of -1 marks no frame since creation or reset; begin then stores the
     * current time just before the delta is read, so that first deltaTime is close to zero.
     */
    class FrameClock {
        var lastFrameTimeNanos: Long = -1L

        fun begin() {
            if (lastFrameTimeNanos == -1L) {
                lastFrameTimeNanos = System.nanoTime()
            }
        }

        private val now: Long
            get() = System.nanoTime()
        /**
         * Reading this both returns the gap and moves lastFrameTimeNanos to now, so each read
         * consumes the interval.
         */
        private val deltaNanos: Long
            get() {
                val now = now
                val deltaNanos = now - lastFrameTimeNanos
                lastFrameTimeNanos = now
                return deltaNanos
            }

        fun reset() {
            lastFrameTimeNanos = -1L
        }

        val deltaTime: Float
            get() {
                // Nanoseconds become whole milliseconds by Long division before scaling to
                // seconds: 16,700,000 ns gives 16 ms, then 0.016 s.
                val dT = deltaNanos
                return dT / 1000000L / 1000f
            }
    }

}
