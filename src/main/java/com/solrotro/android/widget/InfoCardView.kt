/*
 * Shows a card with a title, explanation, action text and icon taken from an InfoCardOutput. The
 * action-text click listener is set during construction. onActionTextClick passes the output's
 * pageID to infoCardClickInterface only after both have been assigned, so the owner may call
 * setInfoCardFields and assign the interface in either order.
 */
package com.solrotro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.pfm.output.infocard.InfoCardOutput
import com.solrotro.android.widget.ActionTextClickListener
import com.solrotro.android.widget.InfoCardClickInterface
import com.solrotro.cepsubesi.R

class InfoCardView : LinearLayout {
    lateinit var output: InfoCardOutput
    lateinit var header: GBTextView
    lateinit var explanation: GBTextView
    lateinit var actionText: GBTextView
    lateinit var icon: ImageView
    /**
     * Until the owner assigns this, and output is set, action text clicks are ignored.
     */
    lateinit var infoCardClickInterface: InfoCardClickInterface

    constructor(context: Context?) : super(context!!) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val view = View.inflate(context, R.layout.info_card_view, this)
        header = view.findViewById(R.id.header)
        explanation = view.findViewById(R.id.explanation)
        actionText = view.findViewById(R.id.actionText)
        icon = view.findViewById(R.id.icon)
        // Set at construction, before output exists, so a tap can arrive before setInfoCardFields
        // has been called.
        setActionTextClick()
    }

    fun setActionTextClick() {
        actionText.setOnClickListener(ActionTextClickListener(this))
    }

    /**
     * Replaces any earlier output, so a later tap reports the new pageID.
     */
    fun setInfoCardFields(output: InfoCardOutput) {
        this.output = output
        header.text = output.title
        explanation.text = output.explanation
        actionText.text = output.actionText
        icon.setImageResource(output.icon)
    }

    companion object {
        @JvmStatic
        fun onActionTextClick(view: InfoCardView) {
            if (view::infoCardClickInterface.isInitialized && view::output.isInitialized) {
                view.infoCardClickInterface.onInfoCardClick(view.output.pageID)
            }
        }
    }
}
