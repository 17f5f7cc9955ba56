/*
 * Shows one key/value row. It inflates its layout into itself and keeps the two text views, which
 * setKeyValue fills. Both constructors inflate, so the views exist before any setter runs.
 */
package com.solrotro.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.cepsubesi.R

class ProductInfoCardRowView : ConstraintLayout {

    lateinit var keyItem: GBTextView
    lateinit var valueItem: GBTextView

    /**
     * The context must not be null, because the non-null assertion throws before any inflation.
     */
    constructor(context: Context?) : super(context!!) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context?) {
        val contentView = inflate(context, R.layout.product_info_card_row_view, this)
        keyItem = contentView.findViewById(R.id.keyItem)
        valueItem = contentView.findViewById(R.id.valueItem)
    }

    fun setKeyValue(key: String?, value: String?) {
        keyItem.text = key
        valueItem.text = value
    }
}
