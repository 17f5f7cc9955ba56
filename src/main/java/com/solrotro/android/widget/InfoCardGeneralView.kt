/*
 * Builds a card with a header, explanation, icon and action text. Each setter stores its value,
 * pushes it to its view and makes that view visible. The views are looked up once in initViews,
 * which both constructors call, so the setters work any time after construction. No method hides a
 * view again, so a part stays visible once it has been set.
 */
package com.solrotro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.cepsubesi.R

class InfoCardGeneralView : ConstraintLayout {
    /**
     * These stored copies are written by the setters but never read back in this class.
     */
    private var iconResource: Int? = null
    private var headerText: String? = null
    private var explanationText: String? = null
    private var actionLabel: String? = null

    lateinit var headerView: GBTextView
    lateinit var explanationView: GBTextView
    lateinit var actionTextView: GBTextView
    lateinit var iconView: ImageView
    /**
     * super(context!!) throws a NullPointerException when context is null, before initViews runs.
     */
    constructor(context: Context?) : super(context!!) {
        initViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val view = View.inflate(context, R.layout.info_card_general_view, this)
        headerView = view.findViewById(R.id.header)
        explanationView = view.findViewById(R.id.explanation)
        actionTextView = view.findViewById(R.id.actionText)
        iconView = view.findViewById(R.id.icon)
    }

    fun setHeader(header: String) {
        headerText = header
        headerView.text = headerText
        headerView.visibility = View.VISIBLE
    }

    fun setExplanation(explanation: String) {
        explanationText = explanation
        explanationView.text = explanationText
        explanationView.visibility = View.VISIBLE
    }

    fun setIcon(icon: Int) {
        iconResource = icon
        iconView.setImageResource(icon)
        iconView.visibility = View.VISIBLE
    }

    /**
     * The new listener replaces any earlier one on the action text, so only the last clickAction
     * gets taps.
     */
    fun setActionText(actionText: String, clickAction: View.OnClickListener) {
        actionLabel = actionText
        actionTextView.text = actionLabel
        actionTextView.setOnClickListener(clickAction)
        actionTextView.visibility = View.VISIBLE
    }
}
