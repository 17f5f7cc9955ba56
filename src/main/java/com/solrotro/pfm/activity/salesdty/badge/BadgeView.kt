/*
 * A RelativeLayout that inflates a badge layout into itself and shows text in its TextView, either
 * with each word capitalized or exactly as given.
 */
package com.solrotro.pfm.activity.salesdty.badge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrotro.cepsubesi.R

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var textView: TextView

    init {
        textView = View.inflate(getContext(), R.layout.badge_component_view, this)
            .findViewById<TextView>(R.id.textView)
    }

    fun setText(value: String) {
        // Splits on single spaces, so "new offer" becomes "New Offer"; repeated spaces give empty
        // pieces that rejoin unchanged.
        textView.text = value.split(" ")
            .joinToString(" ") { it -> it.capitalize() }
    }

    fun setTitle(title: String?) {
        // Shows the text unchanged, and null clears it.
        textView.text = title
    }

}
