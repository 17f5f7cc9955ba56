/*
 * ProductCardWithAdvantage is a LinearLayout card that inflates its layout into itself and keeps
 * references to the name, description, advantage container and choose views. Callers set
 * HTML-formatted name and description text and append advantage labels one by one. They register a
 * ProductCardSelection, and tapping the choose view reports the card's index to it. setIndex and
 * setProductClick may be called in either order, because the listener reads index only at click
 * time.
 */
package com.solrotro.android.widget

import com.solrotro.cepsubesi.R

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Product card listing its advantages with a choose action.
 * */
class ProductCardWithAdvantage : LinearLayout {

    /**
     * Assigned in initViews during construction, so they are set once any constructor returns.
     */
    lateinit var productName: GBTextView
    lateinit var productDescription: GBTextView
    lateinit var productAdvantageField: LinearLayout
    private lateinit var productChoose: GBTextView
    private lateinit var productCardSelectionItem: ProductCardSelection
    /**
     * Stays -1 until setIndex runs, and that value is passed as is to onSelect.
     */
    private var index: Int = -1

    constructor(context: Context) : super(context) {
        initViews( context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews( context)
    }

    // set index for object
    fun setIndex( index: Int) {
        this.index = index
    }

    // initialise of views
    private fun initViews( context: Context) {
        // With this as root, the layout's views are attached under the card and the card itself is
        // returned, so the lookups search its subtree.
        val contentView = View.inflate(context, R.layout.product_card_with_advantage, this)

        productName = contentView.findViewById(R.id.productNameTextView)
        productDescription = contentView.findViewById(R.id.productDescriptionTextView)
        productAdvantageField = contentView.findViewById(R.id.productAdvantageField)
        productChoose = contentView.findViewById(R.id.productChooseTextView)
    }

    // set product name parsed from Html
    fun setProductName( name: String) {
        // HTML markup in name becomes styled spans, and plain text passes through unchanged.
        this.productName.text = Html.fromHtml(name)
    }

    // set product description parsed from Html
    fun setProductDescription( description: String) {
        this.productDescription.text = Html.fromHtml(description)
    }

    // set click listener of the choose button
    fun setProductClick( productCardSelection: ProductCardSelection) {
        productCardSelectionItem = productCardSelection
        // A later call replaces both the listener and the stored selection; index is read when the
        // click happens.
        productChoose.setOnClickListener { productCardSelectionItem.onSelect(index) }
    }

    // add advantage label
    fun addAdvantage( label: String) {
        // Each call appends a new label, so repeating a label shows it twice.
        val advantageLabel = AdvantageLabelWithInfo(context)
        advantageLabel.enableStaticInfo(context)
        advantageLabel.setLabelText(label)
        productAdvantageField.addView(advantageLabel)
    }

    // interface for click event
    interface ProductCardSelection {
        fun onSelect(index: Int)
    }
}
