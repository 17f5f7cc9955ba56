/*
 * Inflates a card layout into this LinearLayout, reads two strings from its XML attributes, and in
 * setupView writes one line of text into the date view from those strings and the spending alert
 * data. Both constructors run initView, so the lateinit date view is bound before setupView can be
 * called.
 */
package com.solrotro.cepsubesi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.summary.financialhealth.data.model.SpendingAlertDataOutput

class PrepareSpendingAlertView : LinearLayout {
    private var categoryNameView: TextView? = null
    private var dateTextView: TextView? = null
    private var iconView: ImageView? = null
    private lateinit var dateText: GBTextView
    var titleText: String? = null
    var detailText: String? = null
    var buttonText: String? = null


    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context?, attrs: AttributeSet?) {
        val controlView = inflate(context, R.layout.my_plans_card_view, this)
        categoryNameView = controlView.findViewById(R.id.my_plan_category_name)
        dateTextView = controlView.findViewById(R.id.my_plan_date_text)
        iconView = controlView.findViewById(R.id.myPlanImage)
        // dateText is bound to the same view as dateTextView; setupView writes only through
        // dateText.
        dateText = controlView.findViewById(R.id.my_plan_date_text)
        if (attrs != null) {
            val a = context?.obtainStyledAttributes(attrs, R.styleable.PrepareSpendingAlertView)
            // Index 1 of the styleable fills titleText and index 0 fills detailText; both stay
            // null when the attribute is absent.
            titleText = a?.getString(1)
            detailText = a?.getString(0)
            a?.recycle()
        }
    }

    fun setupView(context: Context?, dataOutput: SpendingAlertDataOutput){
        // The detail text is shown prefixed with the category text
        if (detailText != null && detailText!!.trim { it <= ' ' } != ""){
            // No separator is added, so categoryText "Market" and detailText " limit" give "Market
            // limit".
            dateText.text = "${dataOutput.categoryText}$detailText"
        }
        // This check runs after the detail step, so a non-blank titleText replaces the combined
        // text and the title wins when both are set.
        if(titleText != null && titleText!!.trim { it <= ' ' } != "")
            dateText.text = titleText
    }
}
