/*
 * A compound input view where the user types a gram amount and picks counts of quarter, half and
 * full gold from three dropdowns, then sees the combined weight and price. init inflates the
 * layout, binds the child views, reads optional styled attributes and connects both the text field
 * and the spinners to updateTotals. updateTotals rebuilds totalGram and the price from the typed
 * grams, the selected spinner items and the four GoldInfoOutput fields, so callers should fill
 * those fields and call setSpinnerItems before the totals are meaningful. getValue reports
 * totalGram, which onItemSelected refreshes just before validating.
 */
package com.solrotro.android.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import com.solrotro.android.utils.AmountFormatter
import com.solrotro.android.widget.material.GBEditText
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.regulargoldsaving.output.GoldInfoOutput
import app.core.AmountInputFilter
import app.core.AmountTextWatcher
import app.core.NumberFormatter
import com.solrotro.cepsubesi.R
import java.math.BigDecimal

/**
 * A view for entering an amount of gram gold and choosing counts of quarter, half and full gold,
 * showing the total grams and the total price.
 */
class GoldSelectorView : ViewWithErrorView, AdapterView.OnItemSelectedListener
{
    // Format string that setSpinnerItems applies to each count label; it is read in init, so
    // setSpinnerItems only picks it up when called after init, and null gives bare numbers.
    var dropdownText : String? = null
    private lateinit var textViewTitle : GBTextView
    lateinit var textViewGramGoldName : GBTextView
    lateinit var textViewGramGoldValue : GBTextView
    lateinit var editTextGramGoldCount : GBEditText
    lateinit var textViewGramCurrency : GBTextView
    lateinit var textViewQuarterGoldName : GBTextView
    lateinit var textViewQuarterGoldValue : GBTextView
    lateinit var spinnerQuarterGoldCount : GBSpinner
    lateinit var textViewHalfGoldName : GBTextView
    lateinit var textViewHalfGoldValue : GBTextView
    lateinit var spinnerHalfGoldCount : GBSpinner
    lateinit var textViewFullGoldName : GBTextView
    lateinit var textViewFullGoldValue : GBTextView
    lateinit var spinnerFullGoldCount : GBSpinner
    private lateinit var textViewTotalText : GBTextView
    private lateinit var textViewTotalGram : GBTextView
    private lateinit var textViewTotalPrice : GBTextView
    // Reset to zero and rebuilt from scratch on every updateTotals call; only this view can assign
    // it.
    var totalGram = BigDecimal.ZERO
        private set
    private lateinit var amountFormatter: AmountFormatter
    // Its currentBuyValue is the price per typed gram; when this is null the typed grams still
    // count toward weight but add nothing to the price.
    var gramGoldInfo : GoldInfoOutput? = null
    // When any of these three is null, or its grValue is null, the matching spinner is skipped
    // entirely in updateTotals, for both weight and price.
    var quarterGoldInfo : GoldInfoOutput? = null
    var halfGoldInfo : GoldInfoOutput? = null
    var fullGoldInfo : GoldInfoOutput? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getEditText(): EditText? = editTextGramGoldCount

    override fun getIconTextView(): EditText? = null

    override fun getBackgroundView(): View? = null

    override fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.gold_selector_view, this)

        textViewTitle = findViewById<GBTextView>(R.id.title)!!
        textViewGramGoldName = findViewById<GBTextView>(R.id.gram_gold_name)!!
        textViewGramGoldValue = findViewById<GBTextView>(R.id.gram_gold_value)!!
        editTextGramGoldCount = findViewById<GBEditText>(R.id.gram_gold_input)!!
        textViewGramCurrency = findViewById<GBTextView>(R.id.gram_gold_currency)!!

        textViewQuarterGoldName = findViewById<GBTextView>(R.id.quarter_gold_name)!!
        textViewQuarterGoldValue = findViewById<GBTextView>(R.id.quarter_gold_value)!!
        spinnerQuarterGoldCount = findViewById<GBSpinner>(R.id.quarter_gold_dropdown)!!

        textViewHalfGoldName = findViewById<GBTextView>(R.id.half_gold_name)!!
        textViewHalfGoldValue = findViewById<GBTextView>(R.id.half_gold_value)!!
        spinnerHalfGoldCount = findViewById<GBSpinner>(R.id.half_gold_dropdown)!!

        textViewFullGoldName = findViewById<GBTextView>(R.id.full_gold_name)!!
        textViewFullGoldValue = findViewById<GBTextView>(R.id.full_gold_value)!!
        spinnerFullGoldCount = findViewById<GBSpinner>(R.id.full_gold_dropdown)!!

        textViewTotalText = findViewById<GBTextView>(R.id.total_text)!!
        textViewTotalGram = findViewById<GBTextView>(R.id.total_gram)!!
        textViewTotalPrice = findViewById<GBTextView>(R.id.total_currency)!!

        // attrs is null when the one-argument constructor is used, so the title, total text and
        // dropdownText then keep their layout defaults or null.
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(it,
                R.styleable.GoldSelectorView
            )

            val title = typedArray.getString(R.styleable.GoldSelectorView_title_text)
            title?.let { textTitle ->
                textViewTitle.text = textTitle
            }

            val total_text = typedArray.getString(R.styleable.GoldSelectorView_total_text)
            total_text?.let { textTotalText ->
                textViewTotalText.text = textTotalText
            }

            dropdownText = typedArray.getString(R.styleable.GoldSelectorView_dropdown_text)

            // Recycled only after all three attributes are read; the TypedArray must not be used
            // afterwards.
            typedArray.recycle()
        }

        // Assigning filters replaces any filters already on the field, so this has to come before
        // the amount filter is added below.
        editTextGramGoldCount.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))

        // The maximum input length follows the two-decimal amount pattern
        val amountPattern = AmountFormatter.AmountPatterns.AMOUNT_PATTER_WITH_TWO_ZEROS
        // The amount filter's maximum length is the character length of the two-decimal pattern
        // string.
        val maxLengthWithDecimals = amountPattern.getAmountPattern().length

        val builder = AmountFormatter.Builder().apply {
            // Comma as decimal point and dot for grouping, so "1.234,50" means 1234.50 grams.
            decimalSeparator = ','
            groupingSeparator = '.'
            patterns = amountPattern
        }

        amountFormatter = builder.build()

        // Every edit of the gram field recomputes the totals; unlike a spinner change, it does not
        // call validate.
        editTextGramGoldCount.addTextChangedListener(AmountTextWatcher(
            editTextGramGoldCount,
            amountFormatter, AmountTextWatcher.AmountListener { updateTotals() }))
        addInputFilter(editTextGramGoldCount, AmountInputFilter(maxLengthWithDecimals, true))

        // Clear a lone "0" on focus and put it back when the field is left empty
        editTextGramGoldCount.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
            {
                if (editTextGramGoldCount.text.toString() == "0")
                    editTextGramGoldCount.setText("")
            }
            else
            {
                if (editTextGramGoldCount.text.toString().isEmpty())
                    editTextGramGoldCount.setText("0")
            }
        }

        spinnerQuarterGoldCount.onItemSelectedListener = this
        spinnerHalfGoldCount.onItemSelectedListener = this
        spinnerFullGoldCount.onItemSelectedListener = this

        // Runs last because getEditText returns a lateinit field that is only assigned above.
        super.init(context, attrs)
    }

    // Fills the spinner with count items whose values run from 0 to count - 1. For example, count
    // 3 and dropdownText "%s pcs" gives "0 pcs", "1 pcs", "2 pcs" with values 0, 1, 2, so the
    // first entry adds nothing to the totals.
    fun setSpinnerItems(spinner : GBSpinner, count : Int)
    {
        spinner.setDropdownTextLayout(R.layout.gb_simple_spinner_item)
        spinner.setTextLayout(R.layout.gold_spinner_text_layout)

        val quarterItems = ArrayList<SpinnerItem>(count)
        for (item in 0 until count)
        {
            // The count is passed to String.format as a string, so dropdownText needs a string
            // placeholder to show it.
            quarterItems.add(SpinnerItem(dropdownText?.let { String.format(it, item.toString()) } ?: item.toString(), BigDecimal(item)))
        }

        spinner.setData(quarterItems)
    }

    private fun updateTotals()
    {
        totalGram = BigDecimal.ZERO

        // An empty field is treated as zero grams.
        var textEditGramValue = editTextGramGoldCount.text.toString()
        if (textEditGramValue.isEmpty())
            textEditGramValue = "0"

        val intPartString = amountFormatter.getIntegerPart(textEditGramValue)
        val decimalPartString = amountFormatter.getDecimalPart(textEditGramValue, 2)

        // The integer and two-digit decimal parts are joined with '.' because BigDecimal's string
        // constructor accepts only a dot as decimal point, whatever separator the user sees.
        val editTextBigDecimal = BigDecimal(intPartString + '.' + decimalPartString)
        totalGram = totalGram.add(editTextBigDecimal)
        // Price of the typed grams is grams times the per-gram buy value, e.g. 2.50 g at 3000
        // gives 7500.
        var totalAmount = BigDecimal.ZERO.add(editTextBigDecimal.multiply(gramGoldInfo?.currentBuyValue ?: BigDecimal.ZERO))

        quarterGoldInfo?.grValue?.let {

            // The selected item's value is the chosen count; the cast assumes the spinner's data
            // was built by setSpinnerItems.
            val quarterBigDecimal = (spinnerQuarterGoldCount.selectedItem as SpinnerItem).value

            // Weight adds count times grValue while price adds count times the per-piece buy
            // value, e.g. 2 quarters with grValue 1.75 and buy value 5000 add 3.50 g and 10000.
            totalGram = totalGram.add(quarterBigDecimal.multiply(it))
            totalAmount = totalAmount.add(quarterBigDecimal.multiply(quarterGoldInfo?.currentBuyValue ?: BigDecimal.ZERO))
        }

        halfGoldInfo?.grValue?.let {

            val halfBigDecimal = (spinnerHalfGoldCount.selectedItem as SpinnerItem).value

            totalGram = totalGram.add(halfBigDecimal.multiply(it))
            totalAmount = totalAmount.add(halfBigDecimal.multiply(halfGoldInfo?.currentBuyValue ?: BigDecimal.ZERO))
        }

        fullGoldInfo?.grValue?.let {

            val fullBigDecimal = (spinnerFullGoldCount.selectedItem as SpinnerItem).value

            totalGram = totalGram.add(fullBigDecimal.multiply(it))
            totalAmount = totalAmount.add(fullBigDecimal.multiply(fullGoldInfo?.currentBuyValue ?: BigDecimal.ZERO))
        }

        // Both totals are shown rounded to two decimals, while totalGram keeps the full scale of
        // the multiplications, so getValue can return more digits than are displayed.
        textViewTotalGram.text =  NumberFormatter.format(totalGram, "###,###,###,###,##0.00") + " GR"
        textViewTotalPrice.text =  "(" + NumberFormatter.format(totalAmount, "###,###,###,###,##0.00") + " TL)"
    }

    /**
     * Returns the total grams as the input value of this view.
     *
     * @return the total grams as a String
     */
    override fun getValue(): String
    {
        return totalGram.toString()
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long)
    {
        // The totals are refreshed first so validate sees the current totalGram through
        // getValue.
        updateTotals()
        validate()
    }

    // With nothing selected the totals stay as last computed.
    override fun onNothingSelected(adapterView: AdapterView<*>?)
    {

    }

    override fun setFocusChangedListener() {
    }

    // A dropdown entry pairing the label shown for it with the count it stands for; toString
    // returns the label.
    class SpinnerItem(private val key : String, val value : BigDecimal)
    {
        override fun toString(): String {
            return key
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpinnerItem) return false

            // Equality needs both the label and the value to match, so two items with the same
            // count but different labels are unequal; hashCode combines the same two fields to
            // stay consistent with this.
            if (key != other.key) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

    }

}
