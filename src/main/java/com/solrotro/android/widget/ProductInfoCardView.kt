/*
 * Renders a product info card from a ProductInfoCardOutput. Construction inflates the layout and
 * wires the detail button. setProductInfoCardData fills the title, the button text and the
 * optional badge, and adds one ProductInfoCardRowView per item. A tap on the button passes the
 * output's howToType to the click listener. Both the data and the listener must be set before the
 * button is tapped.
 */
package com.solrotro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.productinfocard.ProductInfoCardOutput

class ProductInfoCardView : ConstraintLayout {

    /**
     * This listener is read only when the button is tapped, so it can be assigned after
     * construction.
     */
    lateinit var iProductInfoCardViewClick: IProductInfoCardViewClick
    private lateinit var titleView: GBTextView
    private lateinit var linearLayout: LinearLayout
    private lateinit var buttonView: GBTextView
    private lateinit var badgeView: GBTextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val parentView =
            inflate(context, R.layout.product_info_card_view, this)
        titleView = parentView.findViewById(R.id.productInfoCardViewTitle)
        linearLayout = parentView.findViewById(R.id.productInfoCardViewList)
        buttonView = parentView.findViewById(R.id.productInfoCardViewDetail)
        badgeView = parentView.findViewById(R.id.productInfoCardViewBadge)
        setActionTextClick()
    }

    private lateinit var output: ProductInfoCardOutput
    fun setProductInfoCardData(output: ProductInfoCardOutput) {
        this.output = output
        titleView.text = output.title
        buttonView.text = output.buttonName
        val badge = output.badge
        // A null badge leaves the badge view's visibility as it was.
        if (badge != null) {
            badgeView.text = badge
            badgeView.visibility = VISIBLE
        }
        // Rows go after any rows already in the list, so each call appends its items.
        for (data in output.items) {
            val row = ProductInfoCardRowView(context)
            row.setKeyValue(data.displayName, data.displayValue)
            linearLayout.addView(row)
        }
    }

    fun setActionTextClick() {
        buttonView.setOnClickListener {
            iProductInfoCardViewClick.onClick(output.howToType)
        }
    }
}
