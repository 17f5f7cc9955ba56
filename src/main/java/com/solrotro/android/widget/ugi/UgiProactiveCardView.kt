/*
 * Shows a dismissible card whose content is bound to a UgiProactiveDataViewModel through data
 * binding. Tapping the action view or the close button plays the same scale animation, hides the
 * card when it ends and runs the matching optional callback. The callbacks run as soon as the
 * animation starts, not after the card is gone.
 */
package com.solrotro.android.widget.ugi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.databinding.UgiProactiveCardBinding
import app.core.UgiProactiveDataViewModel

class UgiProactiveCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = UgiProactiveCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Optional host callbacks; when null, a tap only animates and hides the card.
     */
    var proactiveAction: (() -> Unit)? = null
    var proactiveCloseAction: (() -> Unit)? = null

    fun setViewModel(ugiProactiveDataViewModel: UgiProactiveDataViewModel) {
        binding.ugiProactiveDataViewModel = ugiProactiveDataViewModel
    }

    /**
     * onFinishInflate runs after XML inflation, so cards created from a layout get these click
     * listeners while cards constructed in code do not.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.run {
            actionView.setOnClickListener { performAction(this@UgiProactiveCardView) }
            closeButton.setOnClickListener { performClose(this@UgiProactiveCardView) }
        }
    }

    companion object {
        /**
         * The card becomes GONE only in onAnimationEnd, while proactiveAction is invoked right
         * after startAnimation, so the callback runs while the card is still visible.
         */
        fun performAction(card: UgiProactiveCardView) {
            val animation = AnimationUtils.loadAnimation(card.context, R.anim.scale_proactive_card_in)
            animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) { }
                override fun onAnimationStart(p0: Animation?) { }
                override fun onAnimationEnd(p0: Animation?) {
                    card.visibility = GONE
                }

            })
            card.startAnimation(animation)
            card.proactiveAction?.let {
                it.invoke()
            }
        }

        /**
         * Follows the same sequence as performAction with the same animation resource, but invokes
         * proactiveCloseAction instead.
         */
        fun performClose(card: UgiProactiveCardView) {
            val animation = AnimationUtils.loadAnimation(card.context, R.anim.scale_proactive_card_in)
            animation.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) { }
                override fun onAnimationStart(p0: Animation?) { }
                override fun onAnimationEnd(p0: Animation?) {
                    card.visibility = GONE
                }

            })
            card.startAnimation(animation)
            card.proactiveCloseAction?.let {
                it.invoke()
            }
        }
    }
}
