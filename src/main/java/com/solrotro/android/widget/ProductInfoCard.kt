/*
 * ProductInfoCard is a LinearLayout card that inflates its layout into itself and keeps references
 * to its text views. setCardData writes the saving amount, the DK value and the total saving, each
 * followed by a space and the currency, and writes the pension date unchanged. setCardClick stores
 * a selection callback and an index, and tapping the detail view reports that index.
 */
package com.solrotro.android.widget

import com.solrotro.cepsubesi.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Product info card with constant item
 * */
class ProductInfoCard : LinearLayout {

    /**
     * Assigned in initViews during construction, so they are set once either constructor returns.
     */
    private lateinit var titleTextView: GBTextView
    private lateinit var savingAmountTextView: GBTextView
    private lateinit var dkTextView: GBTextView
    private lateinit var totalSavingTextView: GBTextView
    private lateinit var pensionDateTextView: GBTextView
    private lateinit var detailTextView: GBTextView
    private lateinit var detailSelection: ProductInfoCardDetailSelection
    /**
     * Stays -1 until setCardClick sets it.
     */
    private var index: Int = -1


    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    // initialise views
    private fun initViews(context: Context?) {
        // The layout is attached under this card, so the findViewById calls below search its
        // subtree.
        View.inflate(context, R.layout.product_info_card, this)

        titleTextView = findViewById(R.id.productInfoCardTitleTextView)
        savingAmountTextView = findViewById(R.id.productInfoSavingAmountTextView)
        dkTextView = findViewById(R.id.productInfoDKTextView)
        totalSavingTextView = findViewById(R.id.productInfoTotalSavingTextView)
        pensionDateTextView = findViewById(R.id.productInfoPensionDateTextView)
        detailTextView = findViewById(R.id.productInfoDetailTextView)
    }

    // click event
    fun setCardClick(productInfoCardDetailSelection: ProductInfoCardDetailSelection, index: Int) {
        this.detailSelection = productInfoCardDetailSelection
        this.index = index
        // The lambda calls the passed-in callback directly, and this.index is the card's field,
        // read at click time.
        detailTextView.setOnClickListener { productInfoCardDetailSelection.onSelect(this.index) }
    }

    // card data
    fun setCardData(
        savingAmount: String,
        DK: String,
        totalSaving: String,
        pensionDate: String,
        currency: String
    ) {
        // Example: savingAmount "1500" and currency "EUR" show "1500 EUR"; an empty currency
        // leaves a trailing space.
        savingAmountTextView.text = "$savingAmount $currency"
        dkTextView.text = "$DK $currency"
        totalSavingTextView.text = "$totalSaving $currency"
        // The pension date is shown without a currency.
        pensionDateTextView.text = pensionDate
    }

    // interface for click event and set click details
    interface ProductInfoCardDetailSelection {
        fun onSelect(index: Int)
    }
}
