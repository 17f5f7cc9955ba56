/*
 * Shows an icon and an explanation built from an InfoCardIconWithExplOutput. setInfoCardFields
 * copies the output's fields into the views that initViews inflated at construction.
 */
package com.solrotro.android.widget

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solrotro.pfm.output.InfoCardIconWithExplOutput
import com.solrotro.cepsubesi.R

class InfoCardIconWithExplView : LinearLayout {
    lateinit var output: InfoCardIconWithExplOutput
    lateinit var explanation: GBTextView
    lateinit var icon: ImageView

    constructor(context: Context?) : super(context!!) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val view = View.inflate(context, R.layout.info_card_icon_with_expl_view, this)
        icon = view.findViewById(R.id.icon)
        explanation = view.findViewById(R.id.explanation)
    }

    fun setInfoCardFields(output: InfoCardIconWithExplOutput) {
        this.output = output
        // Parsed as HTML, so markup in the explanation shows as styled text rather than as literal
        // tags.
        explanation.text = Html.fromHtml(output.explanation)
        icon.setImageResource(output.icon)
        // iconColor is a color resource id resolved through ContextCompat, and SRC_IN tints only
        // the icon's opaque pixels, so the shape stays the same.
        icon.setColorFilter(ContextCompat.getColor(context, output.iconColor), PorterDuff.Mode.SRC_IN)
    }
}
